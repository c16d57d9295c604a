package app.coupon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Adds no members to BRVAH's list adapter (bb.e_2 after R8); BaseRefreshFragment's lists are built
 * on it.
 */
public abstract class CouponAdapterBase extends BaseQuickAdapter<Object, BaseViewHolder> {
    public CouponAdapterBase(int layoutResId) {
        super(layoutResId, null);
    }
}
