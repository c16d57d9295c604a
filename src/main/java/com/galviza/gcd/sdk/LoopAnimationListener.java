/*
 * Keeps SecurityTipDialog's icon animating: when the animation ends, onAnimationEnd starts the
 * same Animation object on tipIcon again. That object still carries this listener, so the cycle
 * repeats with no further setup.
 */
package com.galviza.gcd.sdk;

import android.view.animation.Animation;

/**
 * Restarts the animation on the dialog's icon whenever it ends.
 */
public class LoopAnimationListener implements Animation.AnimationListener {

  public final SecurityTipDialog dialog;

  public LoopAnimationListener(SecurityTipDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    dialog.tipIcon.startAnimation(animation);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
