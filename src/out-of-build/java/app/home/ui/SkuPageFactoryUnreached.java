/*
 * A no-argument function whose index chooses what it returns. Kind 0 builds a wn.m_2 instance and
 * registers one binder for each of three response classes. Clicks on SubCategoryTag and Sku items
 * are bound to the fragment's onAppsDetail and onSkuClick. Every other kind returns whether the
 * fragment's activity is a BaseActivity that reports online.
 */
package app.home.ui;

import app.adapter.TypeRegistry;
import app.coroutine.BoundDispatchFunction;
import app.coupon.adapter.CouponSkuItemBinder;
import app.coupon.adapter.MallSectionItemBinder;
import app.velmevia.ui.CategoryAdapter;

import com.welnorix.geniex.core.BaseActivity;
import com.welnorix.velmevia.api.response.CategoryTagX;
import com.welnorix.velmevia.api.response.Sku;
import com.welnorix.velmevia.api.response.SubCategoryTag;

final class SkuPageFactoryUnreached implements pp.a_2 {
    public final MallFragment owner;
public final int index;

SkuPageFactoryUnreached(MallFragment owner, int type) {
    this.index = type;
    this.owner = owner;
}

    @Override
    public final Object invoke() {
        switch (index) {
            case 0 -> {
                wn.m_2 adapter = new wn.m_2();
                // The two references differ only in method name, JVM signature and last argument,
                // 23 or 24, and both are bound to the same fragment.
                BoundDispatchFunction skuClickRef = new BoundDispatchFunction(1, owner, MallFragment.class, "onSkuClick", "onSkuClick(Lcom/welnorix/velmevia/api/response/Sku;)V", 0, 23);
                BoundDispatchFunction appsDetailRef = new BoundDispatchFunction(1, owner, MallFragment.class, "onAppsDetail", "onAppsDetail(Ljava/util/List;)V", 0, 24);

                // Registration is keyed by class, so each of CategoryTagX, SubCategoryTag and Sku
                // gets its own binder.
                TypeRegistry.register(adapter, CategoryTagX.class, new MallSectionItemBinder(3));

                TypeRegistry.register(adapter, SubCategoryTag.class, new CategoryAdapter(appsDetailRef));
                TypeRegistry.register(adapter, Sku.class, new CouponSkuItemBinder(skuClickRef));
                return adapter;
            }
            default -> {
                // When the fragment has no activity, instanceof is false, so the result is false.
                // The value is boxed because invoke returns Object.
                return Boolean.valueOf(owner.getActivity() instanceof BaseActivity base && base.isOnline());
            }
        }

    }
}
