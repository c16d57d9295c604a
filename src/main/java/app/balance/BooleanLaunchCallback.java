/*
 * Reacts to a boolean change for one fragment, with the fragment and a branch number fixed at
 * construction. When the value is true, the branch for caseId casts the fragment to its expected
 * type and derives a value from it with w0_2.g. It then passes that value to aq.z_2.z, together
 * with a new action object built around the same fragment. A false value starts nothing.
 */
package app.balance;

import androidx.fragment.app.Fragment;

import app.home.ui.ActionContinuation;
import app.home.ui.MallFragment;
import app.home2.HomeFragment;
import app.home2.HomeSuspendAction;
import app.list.BaseListFragment;
import app.list.BaseRefreshFragment;
import app.overlay.BooleanCallback;
import app.points.PointMallFragment;

import androidx.lifecycle.w0_2;

public final class BooleanLaunchCallback implements BooleanCallback {
    /**
     * Selects the branch: 0 to 4 each expect one fragment type, and any other number, negative
     * ones included, falls to the default branch, which expects a PointMallFragment.
     */
    public final int caseId;
    /**
     * Must be an instance of the type that caseId's branch casts to, or onValueChanged throws
     * ClassCastException.
     */
    public final Fragment fragment;

    public BooleanLaunchCallback(Fragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void onValueChanged(boolean value) {
        switch (this.caseId) {
            case 0:
                if (value) {
                    // Case 0 casts only after checking value, so a false value skips the cast. The
                    // other cases cast first and throw on a wrong type even when value is false.
                    BalanceFragment balanceFragment = (BalanceFragment) this.fragment;
                    // Only this branch passes hq.d_2.c; branches 1 through default all pass
                    // fq.o_2.a in that position.
                    aq.z_2.z(w0_2.g(balanceFragment), hq.d_2.c, null, new RefreshCoroutine(balanceFragment, null, 1), 2);
                    break;
                }
                break;
            case 1:
                BaseListFragment baseListFragment = (BaseListFragment) this.fragment;
                if (value) {
                    // Branches 1 and 2 build the same action class and differ only in the fragment
                    // and its last argument, 15 versus 16.
                    aq.z_2.z(w0_2.g(baseListFragment), fq.o_2.a, null, new MultiScreenSuspendLambda(baseListFragment, null, 15), 2);
                    break;
                }
                break;
            case 2:
                BaseRefreshFragment baseRefreshFragment = (BaseRefreshFragment) this.fragment;
                if (value) {
                    aq.z_2.z(w0_2.g(baseRefreshFragment), fq.o_2.a, null, new MultiScreenSuspendLambda(baseRefreshFragment, null, 16), 2);
                    break;
                }
                break;
            case 3:
                HomeFragment homeFragment = (HomeFragment) this.fragment;
                if (value) {
                    aq.z_2.z(w0_2.g(homeFragment), fq.o_2.a, null, new HomeSuspendAction(homeFragment, null, 2), 2);
                    break;
                }
                break;
            case 4:
                MallFragment mallFragment = (MallFragment) this.fragment;
                if (value) {
                    aq.z_2.z(w0_2.g(mallFragment), fq.o_2.a, null, new p0.n0_2(mallFragment, null, 8), 2);
                    break;
                }
                break;
            default:
                PointMallFragment pointMallFragment = (PointMallFragment) this.fragment;
                if (value) {
                    aq.z_2.z(w0_2.g(pointMallFragment), fq.o_2.a, null, new ActionContinuation(pointMallFragment, null, 1), 2);
                    break;
                }
                break;
        }
    }
}
