/*
 * Returns one of MyCouponActivity's view model creation inputs, chosen by kind. Kind 0 returns the
 * default factory, kind 1 the view model store, and any other value the default creation extras.
 * Each value is read at invoke time.
 */
package app.coupon.adapter;

import com.welnorix.velmevia.coupon.MyCouponActivity;

import kotlin.jvm.functions.Function0;

public final class MyCouponViewModelProvider implements Function0 {
    public final int kind;
    public final MyCouponActivity activity;

    public MyCouponViewModelProvider(MyCouponActivity myCouponActivity, int i) {
        this.kind = i;
        this.activity = myCouponActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MyCouponActivity myCouponActivity = this.activity;
                return myCouponActivity.getDefaultViewModelProviderFactory();
            case 1:
                MyCouponActivity myCouponActivity2 = this.activity;
                return myCouponActivity2.getViewModelStore();
            // Kind 2 and any other value fall here.
            default:
                MyCouponActivity myCouponActivity3 = this.activity;
                return myCouponActivity3.getDefaultViewModelCreationExtras();
        }
    }
}
