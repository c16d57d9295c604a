/*
 * Rewrites the combined system-bar and display-cutout insets of a view according to the activity's
 * display rotation, then passes the result to the view's own inset handling. The combined insets
 * are read once from the incoming object, and each rotation branch builds a new object from them,
 * setting only the same combined type mask. A flag from LoadingConfig decides whether the
 * landscape side inset is kept or zeroed.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.Insets;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;

import view.traversal.InsetsCompat;

public final class WindowInsetsAdjuster implements View.OnApplyWindowInsetsListener
{
   /**
    * Supplies both the display whose rotation picks the branch and the context for the side-inset
    * flag.
    */
   public final Activity activity;

   public WindowInsetsAdjuster(Activity activity)
   {
      this.activity = activity;
   }

   @Override
   public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets)
   {
      int instance = android.view.WindowInsets.Type.systemBars() | android.view.WindowInsets.Type.displayCutout();
      // Read before any branch reassigns insets, so every branch takes its values from the
      // incoming insets.
      Insets insets2 = insets.getInsets(instance);
      Activity activity = this.activity;
      Display display = activity.getDisplay();
      // When true, the landscape side inset (right or left) is zeroed.
      boolean configuration = LoadingConfig.shouldIgnoreSideInsets(activity);
      if (display != null)
      {
         // Rotation 1 and 3 are the two landscape orientations
         if (display.getRotation() == 1)
         {
            WindowInsets.Builder builder = InsetsCompat.newBuilder(insets);
            int systemBars = android.view.WindowInsets.Type.systemBars();
            int displayCutout = android.view.WindowInsets.Type.displayCutout();
            // With top 80, right 120 and the flag true, topRight receives (80, 0); with the flag
            // false it receives (80, 120).
            Insets adjusted = InsetsCompat.topRight(insets2.top, configuration ? 0 : insets2.right);
            // Sets the same type mask that insets2 was read with, so the adjusted values replace
            // those types together.
            WindowInsets.Builder insets3builder = builder.setInsets(systemBars | displayCutout, adjusted);
            insets = insets3builder.build();
         }
         else if (display.getRotation() == 3)
         {
            WindowInsets.Builder builder = InsetsCompat.newBuilder(insets);
            int systemBars = android.view.WindowInsets.Type.systemBars();
            int displayCutout = android.view.WindowInsets.Type.displayCutout();
            // Mirrors the rotation-1 branch, with the left inset in place of the right.
            int left = configuration ? 0 : insets2.left;
            Insets adjusted = InsetsCompat.leftTop(left, insets2.top);
            WindowInsets.Builder otherbuilder = builder.setInsets(systemBars | displayCutout, adjusted);
            insets = otherbuilder.build();
         }
         else
         {
            // Portrait or upside down keeps only the top and bottom insets and drops both sides.
            WindowInsets.Builder builder = InsetsCompat.newBuilder(insets);
            int systemBars = android.view.WindowInsets.Type.systemBars();
            int displayCutout = android.view.WindowInsets.Type.displayCutout();
            Insets adjusted = InsetsCompat.topBottom(insets2.top, insets2.bottom);
            WindowInsets.Builder insets3builder = builder.setInsets(systemBars | displayCutout, adjusted);
            insets = insets3builder.build();
         }
      }
      // With no display, the insets are passed through unchanged. The view's own inset handling
      // still runs on the result.
      return view.onApplyWindowInsets(insets);
   }
}
