package app.balance;

import java.util.List;

import app.runtime.changes.Composer;
import app.runtime.changes.ComposerCompanion;
import app.runtime.changes.ComposerEmpty;
import app.runtime.changes.ComposerKt;
import app.runtime.changes.CompositionLocalMap;
import app.runtime.changes.MutableState2;
import app.runtime.changes.State;
import app.ui.ComposeStateSetter;
import app.ui.ContentHost;
import app.ui.dispatch.Alignments;
import app.ui.dispatch.LayoutHelper;
import app.ui.dispatch.Modifier2;
import app.internal.ComposeNodeFactories;
import app.internal.ComposeNodeFactory;
import app.internal.ComposeNodes;
import app.account.ui.LoginUiModel;
import app.activity.BuyGiftItem;
import app.activity.CommodityViewsKt;
import app.coroutine3.AuthScreens;
import app.velmevia.ui.DataPlanFragment;
import app.velmevia.ui.PlanComposables;
import app.home3.SwitchScreenKt;
import app.support2.ToastUtils2;
import app.util3.BenefitScreenKt;
import app.util3.CoroutineUtil;
import app.util3.ExchangeDetailComposablesKt;
import animation.AnimationParams;
import composable.ComposableLambda;
import constraint.ConstraintReferences;
import constraint.ConstraintScope;
import foundation.BoxLayoutHelper;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import lang.Unit;
import layout.BoxMeasureResult;
import layout.LayoutModifiers;
import reflect.ComposeFunction;

/**
 * Eleven kinds share four Object slots whose types depend on kind. Each constructor fixes the slot
 * order, so a slot filled with the wrong type fails with a ClassCastException only when that kind
 * renders. Any kind above 9 draws ToastContent.
 */
public final class ScreenRenderLambdaUnreached implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ScreenRenderLambdaUnreached(Modifier2 modifier2, MutableState2 mutableState2, ComposableLambda composableLambda, ContentHost contentHost) {
        this.kind = 1;
        this.first = modifier2;
        this.second = mutableState2;
        this.third = composableLambda;
        this.fourth = contentHost;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Modifier2 modifier2 = (Modifier2) this.first;
                String str = (String) this.second;
                String str2 = (String) this.third;
                Function0 function0 = (Function0) this.fourth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Slots are passed in order: modifier, two strings, callback.
                BenefitScreenKt.ClaimScreen(modifier2, str, str2, function0, composer, ComposerKt.updateChangedFlags(1));
                break;
            case 1:
                Modifier2 modifier22 = (Modifier2) this.first;
                MutableState2 mutableState2 = (MutableState2) this.second;
                ComposableLambda composableLambda = (ComposableLambda) this.third;
                ContentHost contentHost = (ContentHost) this.fourth;
                Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Runs only when the changed flags call for it. Otherwise the whole group is
                // skipped.
                if (composer2.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    Object objL = composer2.rememberedValue();
                    ComposerEmpty composerEmpty = ComposerCompanion.EMPTY;
                    // Remembered without a key, so the state setter is built on first composition
                    // only.
                    if (objL == composerEmpty) {
                        objL = new ComposeStateSetter(mutableState2, 0);
                        composer2.updateRememberedValue(objL);
                    }
                    // The remembered setter becomes the positioning callback of the box.
                    Modifier2 modifier2V = LayoutModifiers.onPositioned(modifier22, (Function1) objL);
                    BoxMeasureResult boxMeasureResultD = BoxLayoutHelper.boxMeasurePolicy(Alignments.DEFAULT, true);
                    // The compound key hash is folded to an int before it is stored on the node.
                    int i10 = Long.hashCode(composer2.compoundKeyHash);
                    CompositionLocalMap compositionLocalMapL = composer2.currentLocalMap();
                    Modifier2 modifier2C = LayoutHelper.materializeModifier(modifier2V, composer2);
                    ComposeNodes.Companion.getClass();
                    ComposeNodeFactory composeNodeFactory = ComposeNodeFactories.CONSTRUCTOR;
                    composer2.startReusableNode();
                    // A new node is created only while inserting. On recomposition the existing
                    // node is reused.
                    if (composer2.inserting) {
                        composer2.createNode(composeNodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    // Measure policy, locals, key hash, init and modifier are applied in this
                    // order. This must happen after the node exists and before any child composes.
                    ComposerKt.set(boxMeasureResultD, composer2, ComposeNodeFactories.SET_MEASURE_POLICY);
                    ComposerKt.set(compositionLocalMapL, composer2, ComposeNodeFactories.SET_LOCALS);
                    ComposerKt.setCompositeKeyHash(composer2, i10, ComposeNodeFactories.SET_KEY_HASH);
                    ComposerKt.reconcile(composer2, ComposeNodeFactories.INIT_NODE);
                    ComposerKt.set(modifier2C, composer2, ComposeNodeFactories.SET_MODIFIER);
                    // Children compose inside the box, ahead of the host content.
                    composableLambda.invoke(composer2, 0);
                    Object objL2 = composer2.rememberedValue();
                    // Also remembered without a key, so it keeps the state object from first
                    // composition.
                    if (objL2 == composerEmpty) {
                        objL2 = new SwitchedAction(mutableState2, 1);
                        composer2.updateRememberedValue(objL2);
                    }
                    // Rendered before the node is closed, so the host's output belongs to the same
                    // box.
                    contentHost.renderContent((Function0) objL2, composer2, 6);
                    // Closes the node opened by startReusableNode above. Each start needs exactly
                    // one end.
                    composer2.end(true);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            case 2:
                // Kind 2 keeps the Long in first, but it is passed third, after the two strings.
                String str3 = (String) this.second;
                String str4 = (String) this.third;
                Long l10 = (Long) this.first;
                Function0 function02 = (Function0) this.fourth;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                PlanComposables.showTrafficSummary(str3, str4, l10, function02, composer3, ComposerKt.updateChangedFlags(1));
                break;
            case 3:
                String str5 = (String) this.second;
                DataPlanFragment dataPlanFragment = (DataPlanFragment) this.first;
                State state = (MutableState2) this.third;
                State state2 = (MutableState2) this.fourth;
                Composer composer4 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Both states and trafficUsage are read during composition, so this block runs
                    // again when any of them changes.
                    String str6 = (String) state.getValue();
                    String str7 = (String) state2.getValue();
                    Long l11 = (Long) dataPlanFragment.getViewModel().trafficUsage.getValue();
                    boolean z10 = composer4.changed(dataPlanFragment);
                    Object objL3 = composer4.rememberedValue();
                    // The gotoUsageDetail reference is rebuilt only when the fragment instance
                    // changes or nothing is stored yet.
                    if (z10 || objL3 == ComposerCompanion.EMPTY) {
                        objL3 = new ActionReference(0, dataPlanFragment, DataPlanFragment.class, "gotoUsageDetail", "gotoUsageDetail()V", 0, 11);
                        composer4.updateRememberedValue(objL3);
                    }
                    PlanComposables.showTrafficSummaryDetail(str6, str7, str5, l11, (Function0) ((ComposeFunction) objL3), composer4, 0);
                } else {
                    composer4.skipToGroupEnd();
                }
                break;
            case 4:
                Modifier2 modifier23 = (Modifier2) this.first;
                BuyGiftItem buyGiftItem = (BuyGiftItem) this.second;
                Function1 function1 = (Function1) this.third;
                Function1 function12 = (Function1) this.fourth;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                // 3073 = 2048 + 1024 + 1.
                CommodityViewsKt.showGiftGroupItem(modifier23, buyGiftItem, function1, function12, composer5, ComposerKt.updateChangedFlags(3073));
                break;
            case 5:
                String str8 = (String) this.second;
                String str9 = (String) this.third;
                String str10 = (String) this.first;
                String str11 = (String) this.fourth;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Slots are passed as second, third, first, fourth.
                CommodityViewsKt.showInfoRow(str8, str9, str10, str11, composer6, ComposerKt.updateChangedFlags(1));
                break;
            case 6:
                ConstraintScope constraintScope = (ConstraintScope) this.first;
                ConstraintReferences constraintReferences = (ConstraintReferences) this.second;
                ConstraintReferences constraintReferences2 = (ConstraintReferences) this.third;
                ConstraintReferences constraintReferences3 = (ConstraintReferences) this.fourth;
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).getClass();
                // 9 = 8 + 1.
                ExchangeDetailComposablesKt.ServiceContactRow(constraintScope, constraintReferences, constraintReferences2, constraintReferences3, composer7, ComposerKt.updateChangedFlags(9));
                break;
            case 7:
                Modifier2 modifier24 = (Modifier2) this.first;
                AnimationParams animationParams = (AnimationParams) this.third;
                ComposableLambda composableLambda2 = (ComposableLambda) this.fourth;
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).getClass();
                // 24577 = 16384 + 8192 + 1. The second slot holds the untyped value and is passed
                // first.
                CoroutineUtil.Content(this.second, modifier24, animationParams, composableLambda2, composer8, ComposerKt.updateChangedFlags(24577));
                break;
            case 8:
                Modifier2 modifier25 = (Modifier2) this.first;
                LoginUiModel loginUiModel = (LoginUiModel) this.second;
                Function0 function03 = (Function0) this.fourth;
                Function0 function04 = (Function0) this.third;
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).getClass();
                // fourth and third are swapped back here, so LoginPanel receives the callbacks in
                // constructor order.
                AuthScreens.LoginPanel(modifier25, loginUiModel, function03, function04, composer9, ComposerKt.updateChangedFlags(1));
                break;
            case 9:
                Modifier2 modifier26 = (Modifier2) this.first;
                List list = (List) this.second;
                Integer num = (Integer) this.third;
                Function1 function13 = (Function1) this.fourth;
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).getClass();
                // 49 = 32 + 16 + 1.
                SwitchScreenKt.OptionList(modifier26, list, num, function13, composer10, ComposerKt.updateChangedFlags(49));
                break;
            default:
                String str12 = (String) this.first;
                String str13 = (String) this.second;
                String str14 = (String) this.third;
                Function0 function05 = (Function0) this.fourth;
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The two strings in second and third come first, then the string in first.
                ToastUtils2.ToastContent(str13, str14, str12, function05, composer11, ComposerKt.updateChangedFlags(1));
                break;
        }
        return unit;
    }

    /**
     * Kind 8: the first Function0 goes to fourth and the second to third.
     */
    public ScreenRenderLambdaUnreached(Modifier2 modifier2, LoginUiModel loginUiModel, Function0 function0, Function0 function02, int i10) {
        this.kind = 8;
        this.first = modifier2;
        this.second = loginUiModel;
        this.fourth = function0;
        this.third = function02;
    }

    /**
     * Kind 7: the untyped value goes to second and the modifier to first.
     */
    public ScreenRenderLambdaUnreached(Object obj, Modifier2 modifier2, AnimationParams animationParams, ComposableLambda composableLambda, int i10) {
        this.kind = 7;
        this.second = obj;
        this.first = modifier2;
        this.third = animationParams;
        this.fourth = composableLambda;
    }

    /**
     * Kind 3: the fragment in first, the label in second, and the two states in third and fourth.
     */
    public ScreenRenderLambdaUnreached(String str, DataPlanFragment dataPlanFragment, MutableState2 mutableState2, MutableState2 mutableState22) {
        this.kind = 3;
        this.second = str;
        this.first = dataPlanFragment;
        this.third = mutableState2;
        this.fourth = mutableState22;
    }

    /**
     * Slots are filled in argument order, and the caller picks the kind.
     */
    public ScreenRenderLambdaUnreached(Object obj, Object obj2, Object obj3, Object obj4, int i10, int i11) {
        this.kind = i11;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    /**
     * The two strings go to second and third, and the remaining objects to first and fourth. This
     * matches kinds 2 and 5 and the toast kind.
     */
    public ScreenRenderLambdaUnreached(String str, String str2, Object obj, Object obj2, int i10, int i11) {
        this.kind = i11;
        this.second = str;
        this.third = str2;
        this.first = obj;
        this.fourth = obj2;
    }
}
