/*
 * Serves two callbacks for FreeCouponActivity, picked by kind. Kind 0 takes an Integer scroll
 * offset and sets the activity background's alpha in proportion to that offset over the activity's
 * scrollThreshold. Any other kind takes a Boolean, does not use its value, and calls
 * FreeCouponActivity.onScrollChanged.
 */
package app.coupon.adapter;

import android.graphics.drawable.ColorDrawable;

import com.welnorix.velmevia.coupon.FreeCouponActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FreeCouponAlphaCallback implements Function1 {
    public final int kind;
    public final FreeCouponActivity activity;

    public FreeCouponAlphaCallback(FreeCouponActivity freeCouponActivity, int kind) {
        this.kind = kind;
        this.activity = freeCouponActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                FreeCouponActivity freeCouponActivity = this.activity;
                Integer num = freeCouponActivity.scrollThreshold;
                // Nothing changes until the activity has set scrollThreshold, and nothing changes
                // while its background is null.
                if (num != null) {
                    if (intValue > num.intValue()) {
                        intValue = num.intValue();
                    }
                    // With threshold 400, offset 100 gives 100 / 400 * 255 = 63.75, which becomes
                    // alpha 63. Offset 600 is first clamped to 400 and gives 255.
                    float alpha = (float) intValue / num.intValue() * 255;
                    ColorDrawable colorDrawable = freeCouponActivity.background;
                    if (colorDrawable != null) {
                        colorDrawable.setAlpha(Math.min((int) alpha, 255));
                    }
                }
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).booleanValue();
                // The Boolean is unboxed only for the cast check; onScrollChanged is called for
                // either value.
                FreeCouponActivity.onScrollChanged(this.activity);
                return Unit.INSTANCE;
        }
    }
}
