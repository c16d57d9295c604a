/*
 * Returns one of the three inputs that androidx view model creation takes from
 * ApplicableSkuListActivity, chosen by kind. Kind 0 returns the default factory, kind 1 the view
 * model store, and any other value the default creation extras. Each value is read from the
 * activity when invoke runs, not when the instance is built.
 */
package app.coupon.adapter;

import com.welnorix.velmevia.coupon.ApplicableSkuListActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityViewModelProvider implements Function0 {
    public final int kind;
    public final ApplicableSkuListActivity activity;

    public ActivityViewModelProvider(ApplicableSkuListActivity applicableSkuListActivity, int i) {
        this.kind = i;
        this.activity = applicableSkuListActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ApplicableSkuListActivity applicableSkuListActivity = this.activity;
                return applicableSkuListActivity.getDefaultViewModelProviderFactory();
            case 1:
                ApplicableSkuListActivity applicableSkuListActivity2 = this.activity;
                return applicableSkuListActivity2.getViewModelStore();
            // Kind 2 and any other value fall here.
            default:
                ApplicableSkuListActivity applicableSkuListActivity3 = this.activity;
                return applicableSkuListActivity3.getDefaultViewModelCreationExtras();
        }
    }
}
