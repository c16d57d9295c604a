package app.coupon.adapter;

import android.view.View;

import binding.MyCouponItemBinding;

import com.welnorix.velmevia.api.response.Coupon;

/**
 * Same expand toggle as CouponExpandClickListener. This one looks up the captured coupon's
 * current position and applies no offset.
 */
public final class CouponItemClickListener implements View.OnClickListener {
    public final MyCouponAdapter adapter;
    public final Coupon coupon;
    public final MyCouponItemBinding itemBinding;
    public final int position;

    public CouponItemClickListener(MyCouponAdapter myCouponAdapter, int position, Coupon coupon, MyCouponItemBinding myCouponItemBinding) {
        this.adapter = myCouponAdapter;
        this.position = position;
        this.coupon = coupon;
        this.itemBinding = myCouponItemBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MyCouponAdapter myCouponAdapter = this.adapter;
        int current = -1;
        for (int i = 0; i < myCouponAdapter.getItemCount(); i++) {
            if (myCouponAdapter.peek(i) == this.coupon) {
                current = i;
                break;
            }
        }
        Coupon coupon = current >= 0 ? (Coupon) myCouponAdapter.peek(current) : null;
        // If the captured coupon is no longer in the list, nothing is toggled or notified.
        if (coupon != null) {
            coupon.setExpand(!coupon.getExpand());
            myCouponAdapter.notifyItemChanged(current, "expand");
        }
        // The arrow follows the captured coupon's flag: -180 degrees when expanded, 0 when
        // collapsed.
        boolean expanded = this.coupon.getExpand();
        MyCouponItemBinding myCouponItemBinding = this.itemBinding;
        if (expanded) {
            myCouponItemBinding.expandArrow.animate().rotation(-180.0f).start();
        } else {
            myCouponItemBinding.expandArrow.animate().rotation(0.0f).start();
        }
    }
}
