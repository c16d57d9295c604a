/*
 * Reacts to LiveData updates for several screens, with kind selecting both the expected target
 * type and the reaction. One kind copies details of a selected account into the balance transfer
 * view model. Three kinds finish their activity when the value is true. Two kinds launch
 * view-model work, and two refresh a list adapter, when given bits or an exact value appear. One
 * kind forwards the value into a holder. Each case casts target and newValue to the types it
 * expects, so a mismatched pairing throws ClassCastException.
 */
package app.recharge.ui;

import androidx.lifecycle.Observer;

import ads.events.SuspendBlock;

import app.balance.SuspendTask;

import app.coupon.adapter.MyCouponAdapter;
import app.coupon.adapter.VoucherListFragment;

import app.list.BaseViewModel;

import app.orders.OrderListAdapter;
import app.orders.OrderListFragment;

import com.welnorix.balance.transfer.BalanceTransferActivity;
import com.welnorix.geniex.account.AccountActivity;
import com.welnorix.geniex.core.api.response.OtherAccountInfo;
import com.welnorix.velmevia.activities.ActivityDetailedActivity;
import com.welnorix.velmevia.code.RedeemActivity;
import com.welnorix.velmevia.coupon.ApplicableSkuListActivity;
import com.welnorix.velmevia.coupon.FreeVoucherFragment;

import java.util.List;

// Observers for several screens, selected by kind.
public final class TransferResultObserverUnreached implements Observer {
    /**
     * Fixed at construction; target must be of the type its case casts to, or onChanged throws.
     */
    public final int kind;
    public final Object target;

    public TransferResultObserverUnreached(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object newValue) {
        OtherAccountInfo otherAccountInfo = null;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                BalanceTransferActivity balanceTransferActivity = (BalanceTransferActivity) target;
                // The value is an index into the selectedChannel list; if there is no list or no
                // entry is found, otherAccountInfo stays null and nothing is updated.
                int intValue = ((Integer) newValue).intValue();
                int flag = BalanceTransferActivity.DEFAULT_FLAG;
                RechargeViewModel viewModel = balanceTransferActivity.getViewModel();
                List value = (List) viewModel.selectedChannel.getValue();
                if (value != null) {
                    otherAccountInfo = (OtherAccountInfo) bp.n_2.K(intValue, value);
                }
                if (otherAccountInfo != null) {
                    // Example: skyroamId "12345" sets regionName to "12345" and both stepIndex and
                    // maxCount to 5; a null id gives "", 0 and 0.
                    String str = otherAccountInfo.skyroamId;
                    if (str == null) {
                        str = "";
                    }
                    viewModel.regionName.setValue(str);
                    String skyroamId = otherAccountInfo.skyroamId;
                    viewModel.stepIndex.setValue(Integer.valueOf(skyroamId != null ? skyroamId.length() : 0));
                    String skyroamIdAgain = otherAccountInfo.skyroamId;
                    viewModel.maxCount.setValue(Integer.valueOf(skyroamIdAgain != null ? skyroamIdAgain.length() : 0));
                    return;
                }
                return;
            }
            case 1: {
                ActivityDetailedActivity activityDetailedActivity = (ActivityDetailedActivity) target;
                int intValue = ((Integer) newValue).intValue();
                int flag = ActivityDetailedActivity.DEFAULT_FLAG;
                // Bit 0 test: values 1 and 3 launch the block, while 2 and 4 do nothing.
                if ((intValue & 1) > 0) {
                    BaseViewModel viewModel = activityDetailedActivity.getViewModel();
                    viewModel.launch(new SuspendBlock(viewModel, null, 4), true);
                    return;
                }
                return;
            }
            case 2: {
                RedeemActivity redeemActivity = (RedeemActivity) target;
                // Unboxing a null Boolean here throws NullPointerException; false is ignored.
                boolean booleanValue = ((Boolean) newValue).booleanValue();
                int flag = RedeemActivity.DEFAULT_FLAG;
                if (booleanValue) {
                    redeemActivity.finish();
                    return;
                }
                return;
            }
            case 3: {
                ApplicableSkuListActivity applicableSkuListActivity = (ApplicableSkuListActivity) target;
                boolean booleanValue = ((Boolean) newValue).booleanValue();
                int flag = ApplicableSkuListActivity.DEFAULT_FLAG;
                if (booleanValue) {
                    applicableSkuListActivity.finish();
                    return;
                }
                return;
            }
            case 4: {
                FreeVoucherFragment freeVoucherFragment = (FreeVoucherFragment) target;
                // Bit 2 test: values such as 4, 5 and 12 launch the task, while 3 and 8 do not.
                if ((((Integer) newValue).intValue() & 4) > 0) {
                    BaseViewModel viewModel = freeVoucherFragment.getViewModel();
                    viewModel.launch(new SuspendTask(viewModel, null, 5), true);
                    return;
                }
                return;
            }
            case 5: {
                VoucherListFragment voucherListFragment = (VoucherListFragment) target;
                if ((((Integer) newValue).intValue() & 4) > 0) {
                    // Only the GET and USED lists react; getCouponStatus must not return null, or
                    // equals throws.
                    if (voucherListFragment.getCouponStatus().equals("GET") || voucherListFragment.getCouponStatus().equals("USED")) {
                        MyCouponAdapter myCouponAdapter = (MyCouponAdapter) voucherListFragment.adapter;
                        // The adapter may still be unset, so it is checked for null before use.
                        if (myCouponAdapter != null) {
                            myCouponAdapter.c();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 6: {
                AccountActivity accountActivity = (AccountActivity) target;
                boolean booleanValue = ((Boolean) newValue).booleanValue();
                int flag = AccountActivity.NO_FLAGS;
                if (booleanValue) {
                    accountActivity.finish();
                    return;
                }
                return;
            }
            case 7:
                ((m1.w0_2) target).setValue(newValue);
                return;
            default: {
                OrderListFragment orderListFragment = (OrderListFragment) target;
                // Only the exact value 256 reacts; 257 and 768 do not, unlike the bit tests above.
                if (((Integer) newValue).intValue() == 256) {
                    OrderListAdapter orderListAdapter = (OrderListAdapter) orderListFragment.adapter;
                    if (orderListAdapter != null) {
                        orderListAdapter.c();
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
