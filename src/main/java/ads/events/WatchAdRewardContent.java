/*
 * Draws the watch-ad reward screen. The $id value picks the role: 0 wraps a new instance with id 1
 * in AppThemeWrapper, and any other id draws the page body. The body reads the view model's login
 * state three times. An error replaces the reward screen with a title bar and alert, loading adds
 * a progress indicator on top of either branch, and a remembered flag decides whether the
 * no-internet dialog is shown. That flag is set by the reward screen's callback and cleared by the
 * dialog's dismiss action.
 */
package ads.events;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.welnorix.geniex.advertise.reward.WatchAdRewardFlowActivity;
import com.welnorix.geniex.core.api.response.AdvertiseRewardResponse;

import app.account.ApiException;
import app.account2.LoadStatus;
import app.balance.SwitchedAction;
import app.compose.lambdas.CommonComponents;
import app.dispatch.SwitchLambda;
import app.theme.AppTheme;
import app.util3.fb_2;

import l0.w_2;

import m1.ComposerJoinKt;
import m1.r;

public final class WatchAdRewardContent implements Function2 {

    public final int $id;
    public final WatchAdRewardFlowActivity activity;

    public WatchAdRewardContent(WatchAdRewardFlowActivity watchAdRewardFlowActivity, int i) {
        this.$id = i;
        this.activity = watchAdRewardFlowActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        WatchAdRewardFlowActivity res = activity;
        switch ($id) {
            case 0:
                Composer resource = (Composer) obj;
                int num = ((Number) obj2).intValue();
                int num2 = WatchAdRewardFlowActivity.initialValue;
                // The body runs only when ComposerJoinKt.O accepts the low bit and the check that
                // the low two bits are not 2. Otherwise the group is skipped and nothing is drawn.
                if (ComposerJoinKt.O(resource, num & 1, (num & 3) != 2)) {
                    // The inner instance has id 1, which falls to the default case, so the themed
                    // content is the page body below.
                    AppTheme.AppThemeWrapper(false, (Function2) u1.i_2.c(565355260, new WatchAdRewardContent(res, 1), resource), resource, 48);
                } else {
                    resource.skipToGroupEnd();
                }
                return unit;
            default:
                Composer resource2 = (Composer) obj;
                int num3 = ((Number) obj2).intValue();
                int num4 = WatchAdRewardFlowActivity.initialValue;
                if (ComposerJoinKt.O(resource2, num3 & 1, (num3 & 3) != 2)) {

                    State loginState = fb_2.b(res.getViewModel().getLoginState(), resource2);
                    AdvertiseRewardResponse rewardResponse = res.getViewModel().getRewardResponse();

                    // The remembered slot holds Composer's empty marker only on first composition.
                    // The dialog flag is therefore created once, starts false, and keeps its value
                    // across recompositions.
                    Object x5 = resource2.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (x5 == empty) {
                        x5 = r.u(Boolean.FALSE);
                        resource2.updateRememberedValue(x5);
                    }
                    MutableState dialogState = (MutableState) x5;

                    LoadStatus status = (LoadStatus) loginState.getValue();
                    // The error branch takes priority: when err is set, the reward screen is not
                    // drawn in this pass.
                    if ((status != null ? status.err : null) != null) {
                        // Each branch uses its own replace-group key so Compose keeps the error
                        // layout and the reward screen apart when the state flips.
                        resource2.startReplaceGroup(2140535077);

                        Modifier modifier = l0.d_2.r(l0.d_2.C(b2.o_2.b));
                        MeasurePolicy measurePolicy = w_2.a(l0.j_2.c, b2.d_2.m, resource2, 0);

                        int i1 = Long.hashCode(ComposerJoinKt.getT(resource2));
                        CompositionLocalMap map2 = resource2.getCurrentCompositionLocalMap();
                        Modifier composedModifier = b2.a_2.c(modifier, resource2);
                        ComposeUiNode.Companion.getClass();
                        Function0<ComposeUiNode> factory = a3.g_2.b;

                        // A node is created on first insertion and reused afterwards. Its measure
                        // policy, locals, hash key and modifier are applied before children are
                        // emitted, and the matching endNode is after AlertContent.
                        resource2.startReusableNode();
                        if (resource2.getInserting()) {
                            resource2.createNode(factory);
                        } else {
                            resource2.useNode();
                        }
                        r.A(measurePolicy, resource2, a3.g_2.f);
                        r.A(map2, resource2, a3.g_2.e);
                        r.s(resource2, i1, a3.g_2.g);
                        r.w(resource2, a3.g_2.h);
                        r.A(composedModifier, resource2, a3.g_2.d);

                        CommonComponents.TopTitleBar(null, null, null, 0L, null, null, resource2, 0, 63);
                        LoadStatus loadStatus = (LoadStatus) loginState.getValue();
                        ApiException aPIException4;
                        String errorMessage;
                        // The message falls back to "" when the status, the exception or its
                        // message is null, so AlertContent always gets a string.
                        if (loadStatus == null || (aPIException4 = loadStatus.err) == null
                                || (errorMessage = aPIException4.getErrorMessage()) == null) {
                            errorMessage = "";
                        }
                        CommonComponents.AlertContent(null, errorMessage, null, null, null, resource2, 0, 29);

                        resource2.endNode();
                        resource2.endReplaceGroup();
                    } else {
                        resource2.startReplaceGroup(2140542735);

                        // The callback is rebuilt only when the activity instance changes or the
                        // slot is empty. Otherwise the same lambda is passed, so showRewardScreen
                        // is not handed a new object on every recomposition.
                        boolean h = resource2.changedInstance(res);

                        Object rememberedValue15 = resource2.rememberedValue();
                        if (h || rememberedValue15 == empty) {
                            rememberedValue15 = new SwitchLambda(4, res, dialogState);
                            resource2.updateRememberedValue(rememberedValue15);
                        }
                        AdRewardScreens.showRewardScreen(rewardResponse, (Function0) rememberedValue15, resource2, AdvertiseRewardResponse.$stable);

                        resource2.endReplaceGroup();
                    }
                    LoadStatus loadStatus3 = (LoadStatus) loginState.getValue();
                    // Loading is checked separately from err, so the indicator can appear over the
                    // error layout as well as over the reward screen.
                    if (loadStatus3 != null && loadStatus3.loading) {
                        resource2.startReplaceGroup(1932829327);
                        CommonComponents.ProgressIndicator(
                                0, resource2
                        );
                    } else {
                        // An empty group with a fixed key keeps the group structure balanced when
                        // nothing is drawn. The endReplaceGroup after the if/else closes whichever
                        // group was opened.
                        resource2.startReplaceGroup(1927505542);
                    }
                    resource2.endReplaceGroup();
                    if ((Boolean) dialogState.getValue()) {
                        resource2.startReplaceGroup(1932927566);
                        // The dismiss action is remembered once with no change check, because it
                        // only holds dialogState, which is itself remembered.
                        Object rememberedValue18 = resource2.rememberedValue();
                        if (rememberedValue18 == empty) {
                            rememberedValue18 = new SwitchedAction(dialogState, 2);
                            resource2.updateRememberedValue(rememberedValue18);
                        }
                        res.renderNoInternetDialog((Function0) rememberedValue18, resource2, 6);
                        resource2.endReplaceGroup();
                    } else {
                        resource2.startReplaceGroup(1927505542);
                        resource2.endReplaceGroup();
                    }
                } else {
                    resource2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
