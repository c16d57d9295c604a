/*
 * Adapts a Kotlin no-argument function to Animator.AnimatorListener by running it from
 * onAnimationEnd, while start, repeat and cancel events do nothing.
 */
package app.overlay;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

// Runs the given action when the animation ends.
public final class CallbackAnimatorListener implements Animator.AnimatorListener {
   public final int kind;
   public final Function0 action;

   public CallbackAnimatorListener(int kind, Function0 action) {
      this.kind = kind;
      this.action = action;
   }

   private final void onFirstCancel(Animator animator) {
   }

   private final void onSecondCancel(Animator animator) {
   }

   private final void onFirstRepeat(Animator animator) {
   }

   private final void onSecondRepeat(Animator animator) {
   }

   private final void onFirstStart(Animator animator) {
   }

   private final void onSecondStart(Animator animator) {
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
      // No kind does any work on cancel.
      switch (this.kind) {
         case 0:
         case 1:
            return;
         default:
      }
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      // Both the 0 branch and the default invoke the action, so it runs on every end event
      // whatever the kind, including the end call that Animator delivers after a cancel.
      switch (this.kind) {
         case 0:
            this.action.invoke();
            break;
         default:
            this.action.invoke();
      }

   }

   @Override
   public final void onAnimationRepeat(Animator animator) {
      switch (this.kind) {
         case 0:
         case 1:
            return;
         default:
      }
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      switch (this.kind) {
         case 0:
         case 1:
            return;
         default:
      }
   }
}
