/*
 * Cancels a dialog when the user lifts a finger on the view this listener is attached to, but only
 * if the dialog is both cancelable and cancelable by an outside touch. The two flags and the
 * dialog are fixed at construction. When either flag is false, every touch passes through
 * unconsumed.
 */
package app.dialog;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

public final class OutsideTouchCanceller implements View.OnTouchListener
{
   public final boolean cancelable;
   public final boolean canceledOnTouchOutside;
   public final Dialog dialog;

   public OutsideTouchCanceller(boolean cancelable, boolean canceledOnTouchOutside, Dialog dialog)
   {
      this.cancelable = cancelable;
      this.canceledOnTouchOutside = canceledOnTouchOutside;
      this.dialog = dialog;
   }

   @Override
   public final boolean onTouch(View v, MotionEvent motionEvent)
   {
      boolean cancelable = this.cancelable;
      boolean canceledOutside = this.canceledOnTouchOutside;
      // Stays false when either flag is off, so the view handles the touch itself.
      boolean consumed = false;
      // Touches are consumed only when the dialog may be cancelled from outside
      if (cancelable && canceledOutside)
      {
         int action = motionEvent.getAction();

         // The dialog cancels when the finger lifts, not on press or move.
         if (action == MotionEvent.ACTION_UP)
         {

            // A null or already dismissed dialog is skipped, but the touch is still consumed
            // below.
            if (this.dialog != null)
            {
               boolean showing = this.dialog.isShowing();

               if (showing)
               {
                  this.dialog.cancel();
               }
            }
         }
         consumed = true;

      }
      return consumed;
   }
}
