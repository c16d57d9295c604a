/*
 * Lifecycle observer that, on ON_STOP, hands the stored view, window manager and handle to
 * FragmentHelper.removeOverlay.
 */
package app.overlay;

import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import window.WindowHandle;

// Removes the overlay view once its owner stops.
public final class WindowCleanupObserver implements LifecycleEventObserver {
   public final WindowHandle callback;
   public final View view;
   public final WindowManager windowManager;

   public WindowCleanupObserver(View view, WindowManager windowManager, WindowHandle callback) {
      this.view = view;
      this.windowManager = windowManager;
      this.callback = callback;
   }

   @Override
   public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
      // Any other event, ON_DESTROY included, leaves the view in place.
      if (event == Lifecycle.Event.ON_STOP) {
         WindowManager windowManager = this.windowManager;
         WindowHandle callback = this.callback;
         FragmentHelper.removeOverlay(this.view, windowManager, callback);
      }
   }
}
