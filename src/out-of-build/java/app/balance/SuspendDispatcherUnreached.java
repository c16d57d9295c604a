package app.balance;

import android.content.Context;

import app.balance4.UnfreezeState;
import app.compose.lambdas.CommonComponents;
import app.freedata.ui.RedeemScreen;
import app.velmevia.ui.AdvertiseEntry;
import app.velmevia.ui.PlanComposables;
import app.home2.FreeDataViewModel;
import app.home3.FreeDataScreenKt;
import app.home3.HomeComponents;
import app.home3.HomeScreenKt;
import app.home3.SwitchScreenKt;
import app.message.CouponCountLoader;
import app.message.SettingsScreens;
import app.nav.ProfileScreen;
import app.points.PointsScreenState;
import app.reward.RedeemViewModel;
import app.ui.transaction.TransactionDetailKt;
import app.util3.BalanceComposablesKt;
import app.util3.ExchangeDetailComposablesKt;
import app.util3.PointExchangeScreens;
import app.util3.RedeemResultKt;
import accumulate.ui.AccumulateUi;
import ads.events.AdRewardScreens;
import com.welnorix.geniex.core.api.response.AdvertiseItem;
import com.welnorix.geniex.core.api.response.AdvertiseRewardResponse;
import com.welnorix.geniex.core.api.response.Asset;
import com.welnorix.geniex.core.api.response.DirectAsset;
import com.welnorix.geniex.core.api.response.ExpenseDetailData;
import com.welnorix.geniex.core.api.response.Ladder;
import com.welnorix.geniex.core.api.response.PointExchangeItem;
import com.welnorix.geniex.core.api.response.QueryAccumulateTaskResponse;
import com.welnorix.geniex.core.api.response.RedeemDetail;
import com.welnorix.geniex.core.api.response.Reward;
import com.welnorix.geniex.settings.SetUpActivity;
import com.welnorix.velmevia.api.response.ExchangeCommodityDetail;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Shared restart lambda for many composables; caseId selects which composable is re-invoked.
public final class SuspendDispatcherUnreached implements Function2 {

    /**
     * Selects the branch in invoke. Any value above 28 or below 0 falls to the default branch,
     * which expects ExpenseDetailData and an Integer.
     */
    public final int caseId;
    /**
     * Most branches set bit 0 of this value before passing it to D. Branches 13, 14, 16 and 20
     * instead pass it as a plain leading argument and give D the constant 1.
     */
    public final int flags;
    public final Object arg1;
    public final Object arg2;

    /**
     * arg1 and arg2 must have the types the chosen caseId casts them to. A mismatch is not caught
     * here; invoke throws ClassCastException when it first runs.
     */
    public SuspendDispatcherUnreached(int n, int i, Object obj, Object obj2) {
        this.caseId = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.flags = n;
    }

    /**
     * Always builds case 0, the TaskEntry branch.
     */
    public SuspendDispatcherUnreached(QueryAccumulateTaskResponse taskResponse, Function2 function2, int n) {
        this.caseId = 0;
        this.arg1 = taskResponse;
        this.arg2 = function2;
        this.flags = n;
    }

    /**
     * Always builds case 20, where flags becomes ConfirmDialog's leading argument.
     */
    public SuspendDispatcherUnreached(int n, Function1 function1, Function2 function2, int i) {
        this.caseId = 20;
        this.flags = n;
        this.arg1 = function1;
        this.arg2 = function2;
    }

    /**
     * Always builds case 15. The provider goes to arg1 and obj to arg2, the reverse of the
     * parameter order.
     */
    public SuspendDispatcherUnreached(int n, Object obj, p0.x_2 itemProvider) {
        this.caseId = 15;
        this.arg1 = itemProvider;
        this.flags = n;
        this.arg2 = obj;
    }

    /**
     * The last int chooses the case. Of the branches here, only 15 casts arg1 to p0.x_2.
     */
    public SuspendDispatcherUnreached(p0.x_2 itemProvider, int n, Object obj, int i, int i2) {
        this.caseId = i2;
        this.arg1 = itemProvider;
        this.flags = n;
        this.arg2 = obj;
    }

    @Override
    public final Object invoke(Object a2, Object a3) {
        // Every branch casts a2 to the composer and unboxes a3, even where the value is then
        // ignored. A non-Integer a3 throws ClassCastException, and a null a3 throws
        // NullPointerException.
        switch (this.caseId) {
            case 0:
                m1.q composer = (m1.q) a2;
                ((Integer) a3).intValue();
                // flags | 1 sets the lowest bit before D. For example, flags 6 becomes 7, and
                // flags 7 stays 7.
                BalanceComposablesKt.TaskEntry(b2.o_2.b, (QueryAccumulateTaskResponse) this.arg1, (Function2) this.arg2, composer, m1.r.D(this.flags | 1));
                break;
            case 1:
                m1.q composer2 = (m1.q) a2;
                ((Integer) a3).intValue();
                AdRewardScreens.showRewardScreen((AdvertiseRewardResponse) this.arg1, (Function0) this.arg2, composer2, m1.r.D(this.flags | 1));
                break;
            case 2:
                m1.q composer3 = (m1.q) a2;
                ((Integer) a3).intValue();
                ((d0.l1_2) this.arg1).a(this.arg2, composer3, m1.r.D(this.flags | 1));
                break;
            case 3:
                m1.q composer4 = (m1.q) a2;
                ((Integer) a3).intValue();
                PlanComposables.showAssetCard((Asset) this.arg1, (Function1) this.arg2, composer4, m1.r.D(this.flags | 1));
                break;
            case 4:
                m1.q composer5 = (m1.q) a2;
                ((Integer) a3).intValue();
                PlanComposables.showDirectAssetCard((DirectAsset) this.arg1, (Function1) this.arg2, composer5, m1.r.D(this.flags | 1));
                break;
            case 5:
                m1.q composer6 = (m1.q) a2;
                ((Integer) a3).intValue();
                PlanComposables.showAdCard((AdvertiseEntry) this.arg1, (Function1) this.arg2, composer6, m1.r.D(this.flags | 1));
                break;
            case 6:
                m1.q composer7 = (m1.q) a2;
                ((Integer) a3).intValue();
                f0.n_2.a((b2.r) this.arg1, (Function1) this.arg2, composer7, m1.r.D(this.flags | 1));
                break;
            case 7:
                m1.q composer8 = (m1.q) a2;
                ((Integer) a3).intValue();
                CommonComponents.NoNetworkView((b2.r) this.arg1, (Function0) this.arg2, composer8, m1.r.D(this.flags | 1));
                break;
            case 8:
                m1.q composer9 = (m1.q) a2;
                ((Integer) a3).intValue();
                ProfileScreen.WalletSection((UnfreezeState) this.arg1, (CouponCountLoader) this.arg2, composer9, m1.r.D(this.flags | 1));
                break;
            case 9:
                m1.q composer10 = (m1.q) a2;
                ((Integer) a3).intValue();
                m1.r.a((androidx.appcompat.widget.r) this.arg1, (Function2) this.arg2, composer10, m1.r.D(this.flags | 1));
                break;
            case 10:
                m1.q composer11 = (m1.q) a2;
                ((Integer) a3).intValue();
                m1.r.b((androidx.appcompat.widget.r[]) this.arg1, (Function2) this.arg2, composer11, m1.r.D(this.flags | 1));
                break;
            case 11:
                m1.q composer12 = (m1.q) a2;
                ((Integer) a3).intValue();
                RedeemResultKt.showRedeemContent((l0.o1_2) this.arg1, (RedeemViewModel) this.arg2, composer12, m1.r.D(this.flags | 1));
                break;
            case 12:
                m1.q composer13 = (m1.q) a2;
                ((Integer) a3).intValue();
                ExchangeDetailComposablesKt.CollectBar((ExchangeCommodityDetail) this.arg1, (Function0) this.arg2, composer13, m1.r.D(this.flags | 1));
                break;
            case 13:
                m1.q composer14 = (m1.q) a2;
                ((Integer) a3).intValue();
                ((n0.k_2) this.arg1).d(this.flags, this.arg2, composer14, m1.r.D(1));
                break;
            case 14:
                m1.q composer15 = (m1.q) a2;
                ((Integer) a3).intValue();
                ((o0.h_2) this.arg1).d(this.flags, this.arg2, composer15, m1.r.D(1));
                break;
            case 15:
                m1.q composer16 = (m1.q) a2;
                int n17 = ((Integer) a3).intValue();
                // Only this branch reads a3. The second argument is false only when the low two
                // bits are binary 10: a3 of 2 or 6 gives false, while 3 or 4 gives true. When O
                // returns false, R runs instead of the body.
                if (composer16.O(n17 & 1, (n17 & 3) != 2)) {
                    ((p0.x_2) this.arg1).d(this.flags, this.arg2, composer16, 0);
                    break;
                }
                composer16.R();
                break;
            case 16:
                m1.q composer17 = (m1.q) a2;
                ((Integer) a3).intValue();
                ((q0.r) this.arg1).d(this.flags, this.arg2, composer17, m1.r.D(1));
                break;
            case 17:
                m1.q composer18 = (m1.q) a2;
                ((Integer) a3).intValue();
                HomeScreenKt.drawAdvertiseHeader((AdvertiseItem) this.arg1, (FreeDataViewModel) this.arg2, composer18, m1.r.D(this.flags | 1));
                break;
            case 18:
                m1.q composer19 = (m1.q) a2;
                ((Integer) a3).intValue();
                FreeDataScreenKt.expiryRow((b2.r) this.arg1, (FreeDataViewModel) this.arg2, composer19, m1.r.D(this.flags | 1));
                break;
            case 19:
                m1.q composer20 = (m1.q) a2;
                ((Integer) a3).intValue();
                SwitchScreenKt.SwitchErrorSubtext((Integer) this.arg1, (Function1) this.arg2, composer20, m1.r.D(this.flags | 1));
                break;
            case 20:
                m1.q composer21 = (m1.q) a2;
                ((Integer) a3).intValue();
                // flags is passed as ConfirmDialog's first argument, so D receives only the
                // constant 1.
                HomeComponents.ConfirmDialog(this.flags, (Function1) this.arg1, (Function2) this.arg2, composer21, m1.r.D(1));
                break;
            case 21:
                m1.q composer22 = (m1.q) a2;
                ((Integer) a3).intValue();
                u0.c_2.a((l3.g_2) this.arg1, (List) this.arg2, composer22, m1.r.D(this.flags | 1));
                break;
            case 22:
                m1.q composer23 = (m1.q) a2;
                ((Integer) a3).intValue();
                ((u1.d_2) this.arg1).e(this.arg2, composer23, m1.r.D(this.flags) | 1);
                break;
            case 23:
                m1.q composer24 = (m1.q) a2;
                ((Integer) a3).intValue();
                SettingsScreens.AboutPage((Context) this.arg1, (l0.o1_2) this.arg2, composer24, m1.r.D(this.flags | 1));
                break;
            case 24:
                m1.q composer25 = (m1.q) a2;
                ((Integer) a3).intValue();
                SettingsScreens.SetUpPage((SetUpActivity) this.arg1, (l0.o1_2) this.arg2, composer25, m1.r.D(this.flags | 1));
                break;
            case 25:
                m1.q composer26 = (m1.q) a2;
                ((Integer) a3).intValue();
                AccumulateUi.RewardItem((Reward) this.arg1, (Function1) this.arg2, composer26, m1.r.D(this.flags | 1));
                break;
            case 26:
                m1.q composer27 = (m1.q) a2;
                ((Integer) a3).intValue();
                AccumulateUi.RewardDialog((Ladder) this.arg1, (Function0) this.arg2, composer27, m1.r.D(this.flags | 1));
                break;
            case 27:
                m1.q composer28 = (m1.q) a2;
                ((Integer) a3).intValue();
                PointExchangeScreens.showItemDetail((PointExchangeItem) this.arg1, (RedeemDetail) this.arg2, composer28, m1.r.D(this.flags | 1));
                break;
            case 28:
                m1.q composer29 = (m1.q) a2;
                ((Integer) a3).intValue();
                RedeemScreen.redeemContent((b2.r) this.arg1, (PointsScreenState) this.arg2, composer29, m1.r.D(this.flags | 1));
                break;
            default:
                m1.q composer30 = (m1.q) a2;
                ((Integer) a3).intValue();
                TransactionDetailKt.ExpenseDetails((ExpenseDetailData) this.arg1, (Integer) this.arg2, composer30, m1.r.D(this.flags | 1));
                break;
        }
        // Returns Unit whichever branch ran.
        return Unit.INSTANCE;
    }
}
