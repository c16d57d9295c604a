/*
 * Coroutine body that builds and shows a small rounded dialog reading "+coins". It makes a dialog
 * with no title and a transparent window that does not dim the screen behind it. It inflates an
 * AdHelper binding, uses the primary view as the content with a translucent black background, and
 * puts the coin count in the secondary TextView. The dialog is added to the owner's lifecycle,
 * then shown, then passed on to z_2.z; the method returns the dialog itself.
 */
package app.traffic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.k0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.w0_2;
import androidx.lifecycle.x_2;
import androidx.room.s0_2;

import accumulate.ui.AccumulateUi;
import app.ads.AdHelper;
import app.ui.compose.w_2;
import app.ui.compose.z_2;
import drawable.DrawableFactory;
import app.util3.f0_2;
import savedstate.DismissObserver;

public final class CoinToast extends gp.j_2 implements pp.e_2 {
    public final Context $context;
    public final long $coins;
    public final x_2 $owner;

    public CoinToast(Context context, long coins, x_2 owner, ep.c_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$coins = coins;
        this.$owner = owner;
    }

    @Override
    public final ep.c_2 create(Object obj, ep.c_2 continuation) {
        // Copies the captured context, coin count and owner into a new instance bound to the given
        // continuation.
        return new CoinToast(this.$context, this.$coins, this.$owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation runs invokeSuspend on a freshly created copy, so calls never share
        // state.
        return ((CoinToast) create((w_2) obj, (ep.c_2) obj2)).invokeSuspend(ap.q.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        fp.a_2 coroutineSingletons = fp.a_2.COROUTINE_SUSPENDED;
        f0_2.c(obj);
        Context context = this.$context;
        k0_2 dialog = new k0_2(context, 0);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView
        // is called further down.
        dialog.supportRequestWindowFeature(1);
        Window window = dialog.getWindow();
        if (window != null) {
            // Flag 2 is FLAG_DIM_BEHIND, so clearing it leaves the screen behind the dialog
            // undimmed; the null check is needed because getWindow may return null.
            window.clearFlags(2);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        AdHelper binding = AdHelper.inflate(LayoutInflater.from(context));
        ConstraintLayout root = (ConstraintLayout) binding.primary;
        // #CC000000 is black with alpha 0xCC, which is 204 of 255, or about 80% opaque.
        int tooltipColor = Color.parseColor("#CC000000");
        GradientDrawable tooltipBackground = DrawableFactory.create(0);
        // Converts 10 dp to pixels so that the corner radius scales with screen density.
        tooltipBackground.setCornerRadius(AccumulateUi.dpToPx((float) 10));
        tooltipBackground.setColor(tooltipColor);
        root.setBackground(tooltipBackground);
        dialog.setContentView(root);
        TextView textView = (TextView) binding.secondary;
        // The text is built by plain concatenation, so a coin count of 5 shows as +5 and -3 shows
        // as +-3.
        textView.setText("+" + this.$coins);
        x_2 owner = this.$owner;
        // The DismissObserver holding the dialog is added before show, so it is already registered
        // on the owner's lifecycle when the dialog appears.
        owner.getLifecycle().a(new DismissObserver(3, dialog));
        dialog.show();
        z_2.z(w0_2.g(owner), null, null, new s0_2(dialog, null, 25), 3);
        return dialog;
    }
}
