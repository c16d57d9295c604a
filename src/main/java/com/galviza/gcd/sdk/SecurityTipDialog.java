/*
 * Dialog showing a security tip with a looping icon. initViews inflates the layout, then posts
 * startLoopAnimation to the icon's queue so it runs on a later pass of the main thread rather than
 * inside initViews. LoopAnimationListener restarts the gcd_loop animation each time it ends.
 */
package com.galviza.gcd.sdk;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class SecurityTipDialog extends BaseDialog {

  public Context context2;
  public ImageView tipIcon;

  public SecurityTipDialog(Context context) {
    super(context);

    this.context2 = context;
  }


  @Override
  public void initViews() {
    setContentView(R.layout.gcd_security_tip_dialog_layout);
    tipIcon = (ImageView) this.findViewById(R.id.gcd_loop);
    tipIcon.post(
        () -> {
          SecurityTipDialog.this.startLoopAnimation();
        });
  }

  /**
   * A new listener bound to this dialog is attached before starting, so each end restarts the
   * animation on tipIcon.
   */
  private void startLoopAnimation() {
    Animation anim = AnimationUtils.loadAnimation(context2, R.anim.gcd_loop);
    anim.setAnimationListener(new LoopAnimationListener(this));
    tipIcon.startAnimation(anim);
  }

}
