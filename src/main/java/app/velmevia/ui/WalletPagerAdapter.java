/*
 * Builds the pages of a ViewPager2 for one tab group, picked once by tabType at construction.
 * getItemCount gives the page count for each group, and createFragment maps a page index to a new
 * fragment, often with an argument Bundle telling it which list to show. Any tabType outside 0 to
 * 5 falls through to balance history with two pages.
 */
package app.velmevia.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ko.BoostFragment;
import ko.ResultFragment;
import app.coupon.adapter.VoucherListFragment;
import app.points.PointHistoryFragment;
import app.orders.OrderListFragment;
import app.ui.transaction.BalanceHistoryFragment;

public final class WalletPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    /**
     * Fixed for the adapter's life; createFragment and getItemCount must agree on it, since the
     * indexes passed in run from 0 to getItemCount() - 1.
     */
    public final int tabType;

    public WalletPagerAdapter(androidx.fragment.app.FragmentActivity activity, int tabType) {
        super(activity);
        this.tabType = tabType;
    }

    @Override
    public final Fragment createFragment(int i) {
        switch (this.tabType) {
            case 0:
                return i == 0 ? new DataPlanFragment() : new AppPlanFragment();
            case 1:
                HistoryFragment historyFragment = new HistoryFragment();
                Bundle bundle = new Bundle();
                // Page 0 gets flow true and every other page gets flow false, so with two pages
                // index 1 is the false tab.
                boolean isFlow = true;
                if (i != 0) {
                    isFlow = false;
                }
                bundle.putBoolean("flow", isFlow);
                historyFragment.setArguments(bundle);
                return historyFragment;
            case 2:
                // Index 1 gives a ResultFragment; index 0 and any other index give a
                // BoostFragment.
                return i != 0 ? i != 1 ? new BoostFragment() : new ResultFragment() : new BoostFragment();
            case 3:
                if (i == 0) {
                    VoucherListFragment voucherListFragment = new VoucherListFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("couponStatus", "GET");
                    voucherListFragment.setArguments(bundle2);
                    return voucherListFragment;
                } else if (i != 1) {
                    VoucherListFragment voucherListFragment2 = new VoucherListFragment();
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("couponStatus", "EXPIRE");
                    voucherListFragment2.setArguments(bundle3);
                    return voucherListFragment2;
                } else {
                    VoucherListFragment voucherListFragment3 = new VoucherListFragment();
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("couponStatus", "USED");
                    voucherListFragment3.setArguments(bundle4);
                    return voucherListFragment3;
                }
            case 4:
                PointHistoryFragment pointHistoryFragment = new PointHistoryFragment();
                Bundle bundle5 = new Bundle();
                // The page index itself becomes the type argument, so tab positions and the
                // fragment's type values must stay in step.
                bundle5.putInt("type", i);
                pointHistoryFragment.setArguments(bundle5);
                return pointHistoryFragment;
            case 5:
                OrderListFragment orderListFragment = new OrderListFragment();
                Bundle bundle6 = new Bundle();
                bundle6.putInt("type", i);
                orderListFragment.setArguments(bundle6);
                return orderListFragment;
            default:
                // Index 0 maps to EXPENSE, 1 to RECHARGE and any higher index to ALL.
                String historyType = i != 0 ? i != 1 ? "ALL" : "RECHARGE" : "EXPENSE";
                BalanceHistoryFragment balanceHistoryFragment = new BalanceHistoryFragment();
                Bundle bundle7 = new Bundle();
                bundle7.putString("type", historyType);
                balanceHistoryFragment.setArguments(bundle7);
                return balanceHistoryFragment;
        }
    }

    @Override
    public final int getItemCount() {
        // Each count must match createFragment's index mapping; for example, group 3 returns 3 for
        // its GET, USED and EXPIRE lists, and group 5 returns 5, one per type index from 0 to 4.
        switch (this.tabType) {
            case 0:
                return 2;
            case 1:
                return 2;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 2;
            case 5:
                return 5;
            default:
                return 2;
        }
    }
}
