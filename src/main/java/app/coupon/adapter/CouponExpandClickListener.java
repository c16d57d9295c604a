/*
 * Toggles whether a coupon row in a binder-based list is expanded. On a click, it maps the
 * holder's adapter position to an index in the adapter's data. It flips that coupon's expand flag
 * and notifies the change with an "expand" payload. Then it rotates the row's arrow to match the
 * coupon captured when the listener was built.
 */
package app.coupon.adapter;

import android.view.View;

import binding.CouponItemBinding;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.welnorix.velmevia.api.response.Coupon;

public final class CouponExpandClickListener implements View.OnClickListener {
    /**
     * The item binder whose owning adapter supplies both the data list and the header check.
     */
    public final CouponSkuItemBinder adapter;
    public final Coupon coupon;
    public final CouponItemBinding itemBinding;
    /**
     * Gives the row's current position at click time, so rows that moved since binding still
     * resolve to the right index.
     */
    public final QuickViewBindingItemBinder.BinderVBHolder holder;

    public CouponExpandClickListener(CouponSkuItemBinder couponSkuItemBinder, QuickViewBindingItemBinder.BinderVBHolder vbHolder, Coupon coupon, CouponItemBinding couponItemBinding) {
        this.adapter = couponSkuItemBinder;
        this.holder = vbHolder;
        this.coupon = coupon;
        this.itemBinding = couponItemBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int bindingAdapterPosition = this.holder.getBindingAdapterPosition();
        CouponSkuItemBinder couponSkuItemBinder = this.adapter;
        com.chad.library.adapter.base.BaseBinderAdapter adapter = couponSkuItemBinder.getAdapter();
        int headerCount = 0;
        // The header takes one adapter position ahead of the data. So with a header, position 3
        // reads data index 2, and without one it reads index 3.
        if (this.adapter.getAdapter().hasHeaderLayout()) {
            headerCount = 1;
        }
        Object item = adapter.getData().get(bindingAdapterPosition - headerCount);
        // A non-Coupon item at that index is skipped: no flag is flipped and no notify is sent.
        Coupon coupon = item instanceof Coupon ? (Coupon) item : null;
        if (coupon != null) {
            coupon.setExpand(!coupon.getExpand());
            // Passes "expand" as the payload, so the rebind can tell this change apart from a full
            // rebind.
            couponSkuItemBinder.getAdapter().notifyItemChanged(bindingAdapterPosition, "expand");
        }
        // The arrow follows the captured coupon. When it is the same object as the one just
        // toggled, the arrow turns to -180 degrees after expanding and back to 0 after collapsing.
        boolean expanded = this.coupon.getExpand();
        CouponItemBinding couponItemBinding = this.itemBinding;
        if (expanded) {
            couponItemBinding.expandArrow.animate().rotation(-180.0f).start();
        } else {
            couponItemBinding.expandArrow.animate().rotation(0.0f).start();
        }
    }
}
