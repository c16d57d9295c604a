/*
 * Function0 that removes an overlay view from its WindowManager, either right away or, for kind 0,
 * by first scheduling a copy of itself on the view.
 */
package app.overlay;

import android.view.View;
import android.view.WindowManager;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import window.WindowHandle;

public final class WindowTaskAction implements Function0 {
   // 0 schedules a removal on the view; any other value removes the overlay directly.
   public final int kind;
   public final WindowHandle handle;
   public final View view;
   public final WindowManager windowManager;

   public WindowTaskAction(View view, WindowManager windowManager, WindowHandle handle, int kind) {
      this.kind = kind;
      this.handle = handle;
      this.view = view;
      this.windowManager = windowManager;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            View view = this.view;
            // The scheduled copy carries kind 2, which lands in the default branch and removes the
            // overlay, so it does not schedule again.
            FragmentHelper.scheduleOnView(view, new WindowTaskAction(view, this.windowManager, this.handle, 2));
            break;
         case 1:
            FragmentHelper.removeOverlay(this.view, this.windowManager, this.handle);
            break;
         default:
            FragmentHelper.removeOverlay(this.view, this.windowManager, this.handle);
      }

      // Returns Unit so Kotlin callers of Function0 receive a value.
      return Unit.INSTANCE;
   }
}
