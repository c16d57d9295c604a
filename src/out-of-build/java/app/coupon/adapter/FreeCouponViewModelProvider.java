/*
 * Returns one of FreeCouponActivity's view model creation inputs, chosen by kind. Kind 0 returns
 * the default factory, kind 1 the view model store, and any other value the default creation
 * extras. Each value is read when invoke runs.
 */
package app.coupon.adapter;

import com.welnorix.velmevia.coupon.FreeCouponActivity;

import kotlin.jvm.functions.Function0;

public final class FreeCouponViewModelProvider implements Function0 {
    public final int kind;
    public final FreeCouponActivity activity;

    public FreeCouponViewModelProvider(FreeCouponActivity freeCouponActivity, int i) {
        this.kind = i;
        this.activity = freeCouponActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                FreeCouponActivity freeCouponActivity = this.activity;
                return freeCouponActivity.getDefaultViewModelProviderFactory();
            case 1:
                FreeCouponActivity freeCouponActivity2 = this.activity;
                return freeCouponActivity2.getViewModelStore();
            // Kind 2 and any other value fall here.
            default:
                FreeCouponActivity freeCouponActivity3 = this.activity;
                return freeCouponActivity3.getDefaultViewModelCreationExtras();
        }
    }
}
