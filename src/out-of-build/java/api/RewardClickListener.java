/*
 * Handles row clicks for three list adapters, choosing the adapter and item types by kind: balance
 * and game redeem clicks go to the adapter's listener with the item and position, and coupon
 * clicks toggle the expanded state in place.
 */
package api;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.CouponAdapter;
import androidx.recyclerview.widget.RecyclerView;

import capture.ContentCaptureHelperResult;

import com.welnorix.geniex.core.api.response.BalanceRewardRecordItem;
import com.welnorix.geniex.core.api.response.QueryGameRedeemResponse;
import com.welnorix.velmevia.api.response.Coupon;

import app.points.GameRedeemAdapter;

import app.task2.FlowHandlerBase;

public final class RewardClickListener implements View.OnClickListener {
   // 0: balance reward row, 1: coupon expand toggle, otherwise: game redeem row.
   public final int kind;
   public final RecyclerView.Adapter adapter;
   public final int position;
   public final Object item;

   /**
    * Coupon rows always use kind 1 and carry the row binding as the item so the arrow icon can be
    * animated.
    */
   public RewardClickListener(CouponAdapter adapter, int position, ContentCaptureHelperResult binding) {
      this.kind = 1;
      this.adapter = adapter;
      this.position = position;
      this.item = binding;
   }

   /**
    * The adapter must be a BalanceRewardAdapter for kind 0 and a GameRedeemAdapter for any other
    * kind, or the cast in onClick throws.
    */
   public RewardClickListener(FlowHandlerBase adapter, Object item, int position, int kind) {
      this.kind = kind;
      this.adapter = adapter;
      this.item = item;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            BalanceRewardAdapter balanceAdapter = (BalanceRewardAdapter)this.adapter;
            BalanceRewardRecordItem rewardItem = (BalanceRewardRecordItem)this.item;
            balanceAdapter.clickListener.invoke(rewardItem, this.position);
            break;
         case 1:
            CouponAdapter couponAdapter = (CouponAdapter)this.adapter;
            ContentCaptureHelperResult binding = (ContentCaptureHelperResult)this.item;
            Coupon coupon = (Coupon)couponAdapter.data;
            // Flips the flag on the adapter's data object, then notifies with the expand payload
            // so only that row rebinds.
            coupon.setExpand(!coupon.getExpand());
            couponAdapter.notifyItemChanged(this.position, "expand");
            // The flag is read after the toggle, so expanding turns the arrow to -180 degrees and
            // collapsing returns it to 0.
            if (((Coupon)couponAdapter.data).getExpand()) {
               ((ImageView)binding.arrowIcon).animate().rotation(-180.0F).start();
            } else {
               ((ImageView)binding.arrowIcon).animate().rotation(0.0F).start();
            }
            break;
         default:
            GameRedeemAdapter redeemAdapter = (GameRedeemAdapter)this.adapter;
            QueryGameRedeemResponse.Record record = (QueryGameRedeemResponse.Record)this.item;
            redeemAdapter.itemClickListener.invoke(record, this.position);
      }
   }
}
