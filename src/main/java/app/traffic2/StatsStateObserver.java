/*
 * Reacts to NetStatsActivity data either as a Kotlin Function1 or as a lifecycle Observer, with
 * onChanged forwarding to invoke. Kind 0 takes a LoadStatus and, once loading has stopped,
 * dismisses the activity's loading dialog if there is one. Any other kind takes a Boolean and,
 * when it is false, sets the view model's consumeTotal to null.
 */
package app.traffic2;

import androidx.appcompat.app.AppCompatDialog;

import ap.q;

import app.account2.LoadStatus;

import com.welnorix.geniex.stats.NetStatsActivity;

public final class StatsStateObserver implements kotlin.jvm.functions.Function1, androidx.lifecycle.Observer {
   public final NetStatsActivity activity;
   public final int kind;

   public StatsStateObserver(NetStatsActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   /** The live data's observer form: the same step as invoke. */
   @Override
   public final void onChanged(Object value) {
      invoke(value);
   }

   @Override
   public final Object invoke(Object value) {
      int kind = this.kind;
      kotlin.Unit unit = q.a;
      NetStatsActivity activity = this.activity;
      switch(kind) {
      case 0: {
         LoadStatus status = (LoadStatus)value;
         int defaultFlag = NetStatsActivity.$stable;
         if (!status.loading) {
            // On the first load with an error the dialog closes but the first-load flag stays set,
            // so a later error-free result still goes to the else branch as the first. Any other
            // finished load clears the flag.
            if (activity.isFirstLoad() && status.err != null) {
               AppCompatDialog dialog = activity.loadingDialog;
               if (dialog != null) {
                  dialog.dismiss();
               }
            } else {
               activity.setFirstLoad(false);
               AppCompatDialog dialog = activity.loadingDialog;
               if (dialog != null) {
                  dialog.dismiss();
               }
            }
         }

         return unit;
      }
      default: {
         boolean visible = (Boolean)value;
         int defaultFlag = NetStatsActivity.$stable;
         if (!visible) {
            activity.getViewModel().consumeTotal.setValue(null);
         }

         return unit;
      }
      }
   }
}
