/*
 * Shows the daily sign-in popup: a non-cancelable, centered dialog whose content card scales in
 * from zero on show and back to zero on dismiss. The constructor inflates the layout, checks that
 * the required views exist, and wires the close and grab buttons. It also fills a 4-column grid
 * with daily and bonus sign-in items. The adapter must be assigned before the grid lays out,
 * because GridSpanLookup reads its item count. One AnimatorSet serves both directions: show starts
 * it and dismiss reverses it.
 */
package app.background;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.graphics.DrawableFactory;
import accumulate.ui.AccumulateUi;
import app.balance.ClickRouter;
import app.velmevia.ui.ItemTypeRegistry;
import app.velmevia.ui.MultiItemAdapter;
import app.list2.BonusSignInItem;
import app.overlay.AnimatorDismissListener;
import app.overlay.DialogGuard;
import app.points.PointsCallback;
import app.points2.DailySignIn;
import app.router.ActionDispatcher;
import app.util3.ViewFinder;
import baseadapter.TypeRegistry;
import com.galviza.gcd.sdk.ui.view.e_2;
import com.welnorix.geniex.R;
import workmanager.UiUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SignInDialog extends AppCompatDialog {
    public final ItemTypeRegistry adapter;
    public final AnimatorSet animatorSet;
    /**
     * Optional hook run by dismiss as soon as the reverse animation starts, not when the window
     * closes. Null means no hook.
     */
    public ActionDispatcher onDismissCallback;

    public SignInDialog(Context context, PointsCallback pointsRepository) {
        super(context, 0);
        // Feature 1 is Window.FEATURE_NO_TITLE. With both cancel flags off, neither an outside
        // touch nor the base back handling closes the dialog.
        supportRequestWindowFeature(1);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            // Flag 2 is FLAG_DIM_BEHIND, so the screen behind the dialog is not dimmed.
            window.clearFlags(2);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_point_daily_check_in, null, false);
        // missingId always holds the ID being checked next, so a failed lookup makes the exception
        // below name exactly that view.
        int missingId = R.id.iv_close;
        ImageView imageView = (ImageView) ViewFinder.findChildView(R.id.iv_close, view);
        if (imageView != null) {
            missingId = R.id.iv_grab_now;
            TextView textView = (TextView) ViewFinder.findChildView(R.id.iv_grab_now, view);
            if (textView != null) {
                missingId = R.id.ll_content;
                LinearLayout content = (LinearLayout) ViewFinder.findChildView(R.id.ll_content, view);
                if (content != null) {
                    missingId = R.id.rv_daily_sign;
                    RecyclerView root = (RecyclerView) ViewFinder.findChildView(R.id.rv_daily_sign, view);
                    if (root != null) {
                        missingId = R.id.tv_available_coins_notice;
                        // The coins notice is only checked for existence; it is not kept.
                        if ((TextView) ViewFinder.findChildView(R.id.tv_available_coins_notice, view) != null) {
                            setContentView((FrameLayout) view);
                            UiUtils.setThrottledClickListener(imageView, new ClickRouter(16, this));
                            ItemTypeRegistry itemTypeRegistry = new ItemTypeRegistry();
                            TypeRegistry.addItemBinder(itemTypeRegistry, DailySignIn.class, new MultiItemAdapter(5));
                            TypeRegistry.addItemBinder(itemTypeRegistry, BonusSignInItem.class, new MultiItemAdapter(4));
                            this.adapter = itemTypeRegistry;
                            UiUtils.setThrottledClickListener(textView, new e_2(1, pointsRepository, this));
                            GradientDrawable drawable = DrawableFactory.newGradientDrawable(0);
                            drawable.setCornerRadius(AccumulateUi.dpToPx(16));
                            drawable.setColor(context.getColor(R.color.white));
                            root.setBackground(drawable);
                            GridSpanLookup spanLookup = new GridSpanLookup(0, this);
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                            gridLayoutManager.setSpanSizeLookup(spanLookup);
                            root.setLayoutManager(gridLayoutManager);
                            root.setAdapter(itemTypeRegistry);
                            Window window2 = getWindow();
                            if (window2 != null) {
                                // The window background is removed. The window spans the full
                                // width (-1, match_parent), wraps its content in height (-2,
                                // wrap_content), is centered, and uses its own window animation
                                // style.
                                window2.setBackgroundDrawable(null);
                                WindowManager.LayoutParams attributes = window2.getAttributes();
                                attributes.width = -1;
                                attributes.height = -2;
                                attributes.gravity = Gravity.CENTER;
                                attributes.windowAnimations = R.style.SignInDialogAnim;
                                window2.setAttributes(attributes);
                            }
                            AnimatorSet animatorSet = new AnimatorSet();
                            ObjectAnimator duration = ObjectAnimator.ofFloat(content, "scaleX", new float[]{0.0f, 1.0f});
                            ObjectAnimator duration2 = ObjectAnimator.ofFloat(content, "scaleY", new float[]{0.0f, 1.0f});
                            animatorSet.setDuration(300L);
                            animatorSet.playTogether(duration, duration2);
                            this.animatorSet = animatorSet;
                            return;
                        }
                    }
                }
            }
        }
        // Reached when a required view is missing; the message carries the full resource name of
        // the first absent ID.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Dismisses without running the exit animation.
    public static final void dismissWithoutAnimation(SignInDialog dialog) {
        // Goes straight to the base dismiss, which skips this class's override and with it both
        // the reverse animation and onDismissCallback.
        dialog.superDismiss();
    }

    @Override
    public final void dismiss() {
        // Does nothing when the dialog is not showing. This override never closes the window
        // itself; it only reverses the scale and attaches an AnimatorDismissListener to the set.
        if (isShowing()) {
            AnimatorDismissListener listener =
                    new AnimatorDismissListener(1, this);
            AnimatorSet animatorSet = this.animatorSet;
            animatorSet.addListener(listener);
            animatorSet.reverse();
            ActionDispatcher actionDispatcher = onDismissCallback;
            if (actionDispatcher != null) {
                // The hook runs right after the reverse starts, while the card is still shrinking.
                actionDispatcher.invoke();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Because the dialog is not cancelable, the base back handling does not close it, so
        // dismiss then runs the animated close.
        super.onBackPressed();
        dismiss();
    }

    @Override
    public final void show() {
        super.show();
        this.animatorSet.start();
        AtomicBoolean atomicBoolean = DialogGuard.flag;
        // Records this dialog in DialogGuard through a weak reference, so the record does not keep
        // a closed dialog alive.
        DialogGuard.activeDialog = new WeakReference(this);
    }

    private void superDismiss() {
        // Bridge to the base dismiss, needed because the static dismissWithoutAnimation cannot
        // call super.
        super.dismiss();
    }
}
