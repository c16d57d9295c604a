/*
 * Reward pop-up dialog that builds its view from a layout, wires a confirm button and a close
 * button to optional callbacks, and runs looping animations while shown. The constructor creates
 * the light rotation, the scale-in animation and the button pulse. show and onAttachedToWindow
 * start them, while dismiss and onDetachedFromWindow cancel them and clear the DialogGuard showing
 * flag. dismiss plays the scale-in backwards, and the dismissing flag stops it from starting twice
 * until show resets it.
 */
package app.guide;

import app.overlay.AnimatorDismissListener;
import app.overlay.DialogGuard;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import accumulate.ui.AccumulateUi;

import app.router.ActionDispatcher;

import callback.CloseCallback;

import drawable.DrawableFactory;

import app.util3.ViewFinder;

import effect.ShimmerAnimState;

import bindings.FreeVoucherFragmentBinding;

import workmanager.UiUtils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welnorix.geniex.R;

import app.background.NavClickListener;

public final class RewardDialog extends Dialog {

    public final FreeVoucherFragmentBinding binding;

    /**
     * Both callbacks are optional; DialogButtonClickListener checks each for null before calling
     * it.
     */
    public ActionDispatcher onConfirm;
    public CloseCallback onClose;

    public final ObjectAnimator lightRotator;
    public final AnimatorSet showAnimator;
    public final AnimatorSet pulseAnimator;

    /**
     * True from the first dismiss until the next show, so later dismiss calls only cancel
     * animations.
     */
    public boolean dismissing;

    public static final int DEFAULT_FLAG = 0;

    public RewardDialog(AppCompatActivity ctx) {
        super(ctx, R.style.Dialog2);

        View root = LayoutInflater.from(ctx).inflate(R.layout.layout_reward_2303, null, false);
        int idGift = R.id.iv_gift;
        int idLight = R.id.iv_light;
        int idNoticeButton = R.id.fl_accept;
        int idNoticeButtonText = R.id.iv_accept;
        int idClose = R.id.iv_close;
        int idPointsReward = R.id.tv_2;
        int idCongrat = R.id.iv_congrat;
        int idBadge = R.id.v_white;
        int  icon = R.id.sfl_accept;
        // 记录当前查找的 ID，用于缺失时报错
        int missingId = idNoticeButton;
        FrameLayout flNoticeButton = (FrameLayout) ViewFinder.findView(idNoticeButton, root);
        TextView ivNoticeButtonText;
        ImageView ivClose;
        TextView ivCongrat;
        ImageView ivLight;
        ImageView ivGift;
        ShimmerFrameLayout sflNoticeButton;
        TextView rewardPointsText;
        View badge;

        // Each lookup stores its ID in missingId before calling findView. When the chain stops at
        // a null, missingId names the first view not found, and the exception below reports it.
        if (flNoticeButton != null
                && (ivNoticeButtonText = (TextView) ViewFinder.findView(missingId = idNoticeButtonText, root)) != null
                && (ivClose = (ImageView) ViewFinder.findView(missingId = idClose, root)) != null
                && (ivCongrat = (TextView) ViewFinder.findView(missingId = idCongrat, root)) != null
                && (ivGift = (ImageView) ViewFinder.findView(missingId = idGift, root)) != null
                && (ivLight = (ImageView) ViewFinder.findView(missingId = idLight, root)) != null
                && (sflNoticeButton = (ShimmerFrameLayout) ViewFinder.findView(missingId = icon, root)) != null
                && (rewardPointsText = (TextView) ViewFinder.findView(missingId = idPointsReward, root)) != null
                && (badge = ViewFinder.findView(missingId = idBadge, root)) != null
        ) {

            this.binding = new FreeVoucherFragmentBinding(
                    (FrameLayout)root,
                    flNoticeButton,
                    ivNoticeButtonText,
                    ivClose,
                    ivGift,
                    ivLight,
                    sflNoticeButton,
                    rewardPointsText,
                    badge
            );

            setContentView((FrameLayout)root);

            root.setOnClickListener(new NavClickListener(1));

            // The text view takes the confirm path (mode 0) and the close icon the close path
            // (mode 1).
            UiUtils.setThrottledClickListener(ivNoticeButtonText, new DialogButtonClickListener(this, 0));
            UiUtils.setThrottledClickListener(ivClose, new DialogButtonClickListener(this, 1));

            // 背景
            GradientDrawable badgeDrawable = DrawableFactory.newGradientDrawable(DEFAULT_FLAG);
            // The radius is converted from dp, so the corners keep their size across screen
            // densities.
            badgeDrawable.setCornerRadius(AccumulateUi.dpToPx(23.5f));
            badgeDrawable.setColor(Color.WHITE);
            badge.setBackground(badgeDrawable);

            // 使用 ObjectAnimator 实现旋转
            lightRotator = ObjectAnimator.ofFloat(ivLight, "rotation", 0f, 360f);
            lightRotator.setInterpolator(new LinearInterpolator());
            lightRotator.setDuration(4000);  // 4秒转一圈
            lightRotator.setRepeatCount(ObjectAnimator.INFINITE);

            // Scales the whole root from nothing to full size in 375 ms; the overshoot passes 1.0
            // briefly before settling. dismiss plays this same set backwards.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(root, "scaleX", 0.0f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(root, "scaleY", 0.0f, 1.0f);
            showAnimator = new AnimatorSet();
            showAnimator.playTogether(scaleX, scaleY);
            showAnimator.setDuration(375);
            showAnimator.setInterpolator(new OvershootInterpolator());

            // 定义脉冲缩放动画
            pulseAnimator = new AnimatorSet();
            ValueAnimator pulseX = ObjectAnimator.ofFloat(flNoticeButton, "scaleX", 1.0f, 0.9f, 1.1f, 1.0f);
            pulseX.setRepeatCount(ValueAnimator.INFINITE);

            ValueAnimator pulseY = ObjectAnimator.ofFloat(flNoticeButton, "scaleY", 1.0f, 0.9f, 1.1f, 1.0f);
            pulseY.setRepeatCount(ValueAnimator.INFINITE);

            pulseAnimator.playTogether(pulseX, pulseY);
            // The set's duration is applied to both children, so each pulse cycle takes 1300 ms,
            // about 433 ms per keyframe segment. The pulse repeats until pulseAnimator is
            // cancelled.
            pulseAnimator.setDuration(1300); // 1.3秒

            return;

        }

        String resName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    // 跳过退出动画，直接关闭
    public static final void dismissImmediately(RewardDialog dialog) {
        // Goes through superDismiss to Dialog.dismiss, skipping this class's override, so no
        // reverse animation or teardown runs.
        dialog.superDismiss();
    }

    /**
     * Starts the shimmer only if its animator exists, is not yet running and has a callback
     * attached, then starts the pulse. Called from both show and onAttachedToWindow.
     */
    public final void startAnimations() {
        ShimmerAnimState shimmer = ((ShimmerFrameLayout) binding.shimmerLayout).b;
        ValueAnimator animator = shimmer.valueAnimator;
        if (animator != null && !animator.isStarted() && shimmer.getCallback() != null) {
            shimmer.valueAnimator.start();
        }

        pulseAnimator.start();
    }

    @Override
    public void dismiss() {
        AnimatorSet anim = showAnimator;
        try {
            lightRotator.cancel();
            DialogGuard.showing.set(false);
            DialogGuard.onDialogClosed();
            ShimmerAnimState shimmer = ((ShimmerFrameLayout) binding.shimmerLayout).b;
            ValueAnimator animator = shimmer.valueAnimator;
            if (animator != null && animator.isStarted()) {
                shimmer.valueAnimator.cancel();
            }
            pulseAnimator.cancel();
            // The teardown above runs on every call; only the first call after show goes on to the
            // reverse animation.
            if (dismissing) return;
            dismissing = true;
            // Clearing the listeners first leaves exactly one AnimatorDismissListener on the set,
            // so show/dismiss cycles don't stack listeners.
            anim.removeAllListeners();
            anim.addListener(new AnimatorDismissListener(4, this));
            // Shrinks the root back toward 0; this method itself never calls Dialog.dismiss.
            anim.reverse();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        lightRotator.start();
        startAnimations();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Repeats the teardown done in dismiss, so the endless rotation and pulse stop once the
        // window is gone, even when the dialog was closed without dismiss.
        lightRotator.cancel();
        DialogGuard.showing.set(false);
        DialogGuard.onDialogClosed();
        ShimmerAnimState shimmer = ((ShimmerFrameLayout) binding.shimmerLayout).b;
        ValueAnimator shimmerAnimator = shimmer.valueAnimator;
        if (shimmerAnimator != null && shimmerAnimator.isStarted()) {
            shimmer.valueAnimator.cancel();
        }
        pulseAnimator.cancel();
    }

    @Override
    public void show() {
        try {
            super.show();
            lightRotator.start();
            startAnimations();
            FreeVoucherFragmentBinding b = binding;
            ((ImageView) b.image).setAlpha(0f);
            // Resetting the flag lets the next dismiss animate. Removing the listeners drops the
            // dismiss listener an earlier reverse left on showAnimator, so the forward play
            // doesn't trigger it.
            dismissing = false;
            showAnimator.removeAllListeners();
            showAnimator.start();
            ((FrameLayout) b.frame).setAlpha(1f);
            ((ImageView) b.image).setAlpha(1f);
        } catch (Throwable ignored) {
        }
    }

    private void superDismiss() {
        super.dismiss();
    }
}
