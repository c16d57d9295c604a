/*
 * Draws three settings pages through direct Compose Composer calls: an about page with an icon, a
 * fixed version text and three link items; a setup page of switches and click items; and a SIM
 * slot chooser. Each page opens a restart group and folds the caller's changed bits into dirty
 * bits. It then either emits its nodes or skips to the group end, and last registers a callback
 * that can run it again. Click handlers are remembered per activity or context, and optional rows
 * sit in replace groups so the slots after them keep their positions.
 */
package app.message;

import app.balance.RouteAction;
import app.balance.SuspendDispatcher;

import android.content.Context;

import com.welnorix.geniex.App;
import com.welnorix.geniex.R;
import com.welnorix.geniex.settings.SetUpActivity;
import com.welnorix.geniex.settings.SimActivity;

import f1.SimSlotRecomposer;

import app.compose.lambdas.CommonComponents;

import app.util3.DownloadStarter;
import app.util3.ShopHeaderHelper;
import app.util3.StringResources;

import app.theme.ColorDefaults;

import i1.f2_2;
import i1.l2_2;

import app.account.RegionResolver;

import l0.b2_2;
import l0.u1_2;



import app.coroutine3.ScreenLambda;

public abstract class SettingsScreens {
    /**
     * Created once at class load by composableLambdaInstance around a ScreenLambda of kind 10.
     * Because the field is static and final, EmptyScreenLambda passes the same instance to e1_2.a
     * on every pass.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda cachedLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-695842555, false, new ScreenLambda(10));

    /**
     * Emits an outer column holding the icon row, the version text and a nested column of three
     * click items, each opening a RouteAction on context. columnScope is merged into the outer
     * column's modifier, and changed holds the caller's per-argument change bits.
     */
    public static final void AboutPage(Context context, androidx.compose.foundation.layout.PaddingValues columnScope, androidx.compose.runtime.Composer composer, int changed) {
        composer.startRestartGroup(-111505815);
        int dirty;
        // Bits 1–2 of changed describe context and bits 4–5 describe columnScope. Where the caller
        // left a field at 0, the composer is asked, setting 4 or 32 when the argument changed and
        // 2 or 16 when it is the same; a field the caller filled is kept as given.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changedInstance(context) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(columnScope) ? 32 : 16;
        }
        // 0x13 keeps bit 0 and the two 'same' bits. With changed 0 and both arguments unchanged,
        // dirty is 2|16 = 18, so the second argument is false and the page may be skipped. A new
        // context gives 4|16 = 20, and 20 & 0x13 = 16, so the body must run.
        if (app.message.ComposerCompatKt.shouldExecute(composer, (dirty & 0x13) != 18, dirty & 1)) {
            androidx.compose.ui.Modifier modifier = b2.o_2.b;
            androidx.compose.ui.Modifier columnModifier = l0.d_2.w(b2_2.c(modifier, 1.0F), columnScope);
            androidx.compose.ui.Alignment.Horizontal centerHorizontally = b2.d_2.n;
            androidx.compose.foundation.layout.Arrangement.Vertical verticalArrangement = l0.j_2.c;
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = l0.w_2.a(verticalArrangement, centerHorizontally, composer, 48);
            // Long.hashCode folds the 64-bit compound key into an int, the upper half XOR the
            // lower half, before it goes to the node.
            int keyHash = Long.hashCode(composer.getCompoundKeyHash());
            androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = b2.a_2.c(columnModifier, composer);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = a3.g_2.b;
            // Keep the composer.startReusableNode() and composer.endNode() counts equal. Three are opened in this
            // method and closed in reverse: by the row's p(true), then by the last two calls.
            composer.startReusableNode();
            // On the first composition of this position a node is built from nodeFactory; on later
            // passes the node already there is reused with useNode.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // Policy, locals, key hash and modifier go to the node just started, each paired with
            // its a3.g_2 function. These functions are held in locals because the row and the
            // items column below apply them to their own nodes too.
            kotlin.jvm.functions.Function2 setMeasurePolicy = a3.g_2.f;
            m1.r.A(columnPolicy, composer, setMeasurePolicy);
            kotlin.jvm.functions.Function2 setLocalMap = a3.g_2.e;
            m1.r.A(localMap, composer, setLocalMap);
            Integer boxedKeyHash = keyHash;
            kotlin.jvm.functions.Function2 setKeyHash = a3.g_2.g;
            m1.r.s(composer, boxedKeyHash, setKeyHash);
            kotlin.jvm.functions.Function1 reuse = a3.g_2.h;
            m1.r.w(composer, reuse);
            kotlin.jvm.functions.Function2 setModifier = a3.g_2.d;
            m1.r.A(materialized, composer, setModifier);
            androidx.compose.ui.Modifier rowModifier = n6.c_2.c(modifier, 60, composer, modifier, 1.0F);
            androidx.compose.ui.layout.MeasurePolicy rowPolicy = u1_2.a(l0.j_2.e, b2.d_2.j, composer, 6);
            int rowKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            androidx.compose.runtime.CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier rowMaterialized = b2.a_2.c(rowModifier, composer);
            // The icon row is opened while the outer column is still open, so it becomes the
            // column's first child.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            m1.r.A(rowPolicy, composer, setMeasurePolicy);
            m1.r.A(rowLocalMap, composer, setLocalMap);
            e1.o_2.p(rowKeyHash, composer, setKeyHash, composer, reuse);
            m1.r.A(rowMaterialized, composer, setModifier);
            CommonComponents.image(null, R.drawable.ic_about_app, "icon", null, null, null, 0.0F, false, composer, 384, 249);
            // Closes the icon row only; the version text and the items column still go into the
            // outer column.
            composer.endNode();
            androidx.compose.ui.Modifier versionModifier = n6.c_2.c(modifier, 10, composer, modifier, 1.0F);
            int appStable = App.$stable;
            ShopHeaderHelper.getInstance();
            androidx.compose.ui.text.TextStyle versionStyle = i1.MaterialJoinKt.getK(composer.consume(l2_2.a));
            // The version is a fixed literal, styled with ColorDefaults.versionText and the text
            // style read from the l2_2.a local at this point.
            f2_2.b("3.11.7.016", versionModifier, 0L, null, 0L, null, ColorDefaults.versionText, 0L, null, app.message.ComposerCompatKt.textAlign(3), 0L, 0, false, 0, 0, null,
                    versionStyle, composer, 48, 0, 129980);
            // The items column is a third node nested in the outer one, and its padding value
            // comes from ShopHeaderHelper.getHorizontalPadding().
            androidx.compose.ui.Modifier itemsModifier = l0.d_2.y(b2_2.c(modifier, 1.0F), ShopHeaderHelper.getInstance().getHorizontalPadding(), 0);
            androidx.compose.ui.layout.MeasurePolicy itemsPolicy = l0.w_2.a(verticalArrangement, b2.d_2.m, composer, 0);
            int itemsKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            androidx.compose.runtime.CompositionLocalMap itemsLocalMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier itemsMaterialized = b2.a_2.c(itemsModifier, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            m1.r.A(itemsPolicy, composer, setMeasurePolicy);
            m1.r.A(itemsLocalMap, composer, setLocalMap);
            e1.o_2.p(itemsKeyHash, composer, setKeyHash, composer, reuse);
            m1.r.A(itemsMaterialized, composer, setModifier);
            // 78 is passed for the space above the first item and 18 for the space between items.
            l0.d_2.e(b2_2.d(modifier, 78), composer);
            // The remembered handler is reused unless context is a different instance or the slot
            // still holds the empty marker m1.l_2.a; in that case a new RouteAction is made and
            // stored. Slots are read in call order, so the three blocks must run every time and in
            // this order, or a handler would be read from another item's slot.
            boolean privacyChanged = composer.changedInstance(context);
            Object privacyClick = composer.rememberedValue();
            Object empty = m1.l_2.a;
            if (privacyChanged || privacyClick == empty) {
                // All three items share context and differ only in the RouteAction code: 13 here,
                // then 14 and 15 below.
                privacyClick = new RouteAction(context, 13);
                composer.updateRememberedValue(privacyClick);
            }
            DownloadStarter.clickItem(0, R.string.about_privacy, 0, null, false, false, null, (kotlin.jvm.functions.Function0) privacyClick, composer, 0, 125);
            float itemGap = 18;
            l0.d_2.e(b2_2.d(modifier, itemGap), composer);
            boolean serviceChanged = composer.changedInstance(context);
            Object serviceClick = composer.rememberedValue();
            if (serviceChanged || serviceClick == empty) {
                serviceClick = new RouteAction(context, 14);
                composer.updateRememberedValue(serviceClick);
            }
            DownloadStarter.clickItem(0, R.string.about_service, 0, null, false, false, null, (kotlin.jvm.functions.Function0) serviceClick, composer, 0, 125);
            l0.d_2.e(b2_2.d(modifier, itemGap), composer);
            boolean balanceChanged = composer.changedInstance(context);
            Object balanceClick = composer.rememberedValue();
            if (balanceChanged || balanceClick == empty) {
                balanceClick = new RouteAction(context, 15);
                composer.updateRememberedValue(balanceClick);
            }
            DownloadStarter.clickItem(0, R.string.about_balance_privacy, 0, null, false, false, null, (kotlin.jvm.functions.Function0) balanceClick, composer, 0, 125);
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        // This is built from the caller's changed, not dirty, with code 23 and the same arguments.
        // Nothing is stored when composer.endRestartGroup() returns null.
        androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SuspendDispatcher(changed, 23, context, columnScope));
        }
    }

    /**
     * Emits one column with a floating-ball switch, an optional shortcut switch, an optional SIM
     * item and a theme item, each bound to a SetupAction on activity. The switch values are read
     * from the activity's state holders on every pass that runs the body.
     */
    public static final void SetUpPage(SetUpActivity activity, androidx.compose.foundation.layout.PaddingValues columnScope, androidx.compose.runtime.Composer composer, int changed) {
        composer.startRestartGroup(-685511043);
        int dirty;
        // Same dirty-bit scheme as AboutPage, with activity in bits 1–2 and columnScope in bits
        // 4–5.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(activity) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(columnScope) ? 32 : 16;
        }
        if (app.message.ComposerCompatKt.shouldExecute(composer, (dirty & 0x13) != 18, dirty & 1)) {
            androidx.compose.ui.Modifier paddedModifier = l0.d_2.w(b2_2.c, columnScope);
            int appStable = App.$stable;
            androidx.compose.ui.Modifier columnModifier = l0.d_2.y(paddedModifier, ShopHeaderHelper.getInstance().getHorizontalPadding(), 0);
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, composer, 0);
            int keyHash = Long.hashCode(composer.getCompoundKeyHash());
            androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = b2.a_2.c(columnModifier, composer);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = a3.g_2.b;
            // This is the only node started here, so every item is emitted straight into it and
            // the single endNode at the end closes it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            m1.r.A(columnPolicy, composer, a3.g_2.f);
            m1.r.A(localMap, composer, a3.g_2.e);
            m1.r.s(composer, keyHash, a3.g_2.g);
            m1.r.w(composer, a3.g_2.h);
            m1.r.A(materialized, composer, a3.g_2.d);
            // The value must be a Number. It is narrowed to long and boxed as Long for switchItem,
            // so a null value throws a NullPointerException here.
            Long uploadInterval = ((Number) activity.floatingBallTime.getValue()).longValue();
            boolean fxBallState = activity.floatingBallChecked.getValue();
            boolean floatingBallChanged = composer.changedInstance(activity);
            Object floatingBallClick = composer.rememberedValue();
            Object empty = m1.l_2.a;
            // Cached per activity as in AboutPage; SetupAction codes 0 to 3 go to the floating
            // ball, shortcut, SIM and theme items, in that order.
            if (floatingBallChanged || floatingBallClick == empty) {
                floatingBallClick = new SetupAction(activity, 0);
                composer.updateRememberedValue(floatingBallClick);
            }
            DownloadStarter.switchItem(R.string.floating_ball_title, R.string.floating_ball_summary, uploadInterval, fxBallState,
                    (kotlin.jvm.functions.Function0) floatingBallClick, composer, 0);
            // The shortcut switch is shown only when getVoiceCode() returns 500 or more; 499 takes
            // the else branch and opens an empty group.
            if (RegionResolver.INSTANCE.getVoiceCode() >= 500) {
                // Each branch opens a group under a key different from the other branch's. This
                // lets the composer tell when the branch flips and add or drop the shortcut's
                // slots without shifting the SIM and theme handlers that follow.
                composer.startReplaceGroup(-290504268);
                Long shortcutTime = ((Number) activity.shortcutTime.getValue()).longValue();
                boolean shortcutState = activity.shortcutChecked.getValue();
                boolean shortcutChanged = composer.changedInstance(activity);
                Object shortcutClick = composer.rememberedValue();
                if (shortcutChanged || shortcutClick == empty) {
                    shortcutClick = new SetupAction(activity, 1);
                    composer.updateRememberedValue(shortcutClick);
                }
                DownloadStarter.switchItem(R.string.settings_shortcut_title, R.string.settings_shortcut_summary, shortcutTime, shortcutState,
                        (kotlin.jvm.functions.Function0) shortcutClick, composer, 0);
            } else {
                composer.startReplaceGroup(-299546193);
            }
            // Both branches above call composer.X before this single composer.endReplaceGroup(). Any new
            // branch must do the same so the counts stay matched.
            composer.endReplaceGroup();
            // The SIM item is drawn unless isSimSettingsHidden() is true, and its replace group
            // keeps the theme handler's slot in place either way.
            if (!ShopHeaderHelper.getInstance().isSimSettingsHidden()) {
                composer.startReplaceGroup(-290157161);
                boolean simChanged = composer.changedInstance(activity);
                Object simClick = composer.rememberedValue();
                if (simChanged || simClick == empty) {
                    simClick = new SetupAction(activity, 2);
                    composer.updateRememberedValue(simClick);
                }
                DownloadStarter.clickItem(0, R.string.settings_sim_title, R.string.settings_sim_summary, null, false, false, null,
                        (kotlin.jvm.functions.Function0) simClick, composer, 0, 121);
            } else {
                composer.startReplaceGroup(-299546193);
            }
            composer.endReplaceGroup();
            // The theme item is always drawn, as the last child of the column.
            boolean themeChanged = composer.changedInstance(activity);
            Object themeClick = composer.rememberedValue();
            if (themeChanged || themeClick == empty) {
                themeClick = new SetupAction(activity, 3);
                composer.updateRememberedValue(themeClick);
            }
            DownloadStarter.clickItem(0, R.string.settings_theme_title, R.string.settings_theme_summary, null, false, false, null,
                    (kotlin.jvm.functions.Function0) themeClick, composer, 0, 121);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Registers the restart the same way as AboutPage, with code 24 and the activity in
            // place of the context.
            scope.updateScope(new SuspendDispatcher(changed, 24, activity, columnScope));
        }
    }

    /**
     * Draws the SIM choices only while loadingState holds true: an auto row when simSlotMultiple
     * is true, rows for SIM 1 and SIM 2, a divider and a hint row. Each row's selected mark comes
     * from its own state on activity, and clicks go to SimStyleAction codes 0, 1 and 2.
     */
    public static final void SimSlotPage(SimActivity activity, androidx.compose.foundation.layout.PaddingValues columnScope, boolean simSlotMultiple, androidx.compose.runtime.Composer composer, int changed) {
        composer.startRestartGroup(-1800316441);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(activity) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(columnScope) ? 32 : 16;
        }
        // simSlotMultiple uses bits 7–8: 256 when it changed, 128 when it did not.
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(simSlotMultiple) ? 256 : 128;
        }
        // 0x93 keeps bit 0 and the three 'same' bits 2, 16 and 128, which add up to 146. If only
        // simSlotMultiple changed, dirty is 2|16|256 = 274, and 274 & 0x93 = 18, so the body runs.
        if (app.message.ComposerCompatKt.shouldExecute(composer, (dirty & 0x93) != 146, dirty & 1)) {
            // The cast unboxes the state's value, so it must hold a non-null Boolean. When it is
            // false, only an empty group under a different key is emitted and nothing is drawn.
            if ((Boolean) activity.loadingState.getValue()) {
                composer.startReplaceGroup(-1970310763);
                androidx.compose.ui.Modifier modifier = b2.o_2.b;
                androidx.compose.ui.Modifier paddedModifier = l0.d_2.w(b2_2.c(modifier, 1.0F), columnScope);
                int appStable = App.$stable;
                float horizontalPadding = ShopHeaderHelper.getInstance().getHorizontalPadding();
                float zero = 0;
                androidx.compose.ui.Modifier columnModifier = l0.d_2.y(paddedModifier, horizontalPadding, zero);
                androidx.compose.ui.layout.MeasurePolicy columnPolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, composer, 0);
                int keyHash = Long.hashCode(composer.getCompoundKeyHash());
                androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier materialized = b2.a_2.c(columnModifier, composer);
                androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                kotlin.jvm.functions.Function0 nodeFactory = a3.g_2.b;
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                kotlin.jvm.functions.Function2 setMeasurePolicy = a3.g_2.f;
                m1.r.A(columnPolicy, composer, setMeasurePolicy);
                kotlin.jvm.functions.Function2 setLocalMap = a3.g_2.e;
                m1.r.A(localMap, composer, setLocalMap);
                Integer boxedKeyHash = keyHash;
                kotlin.jvm.functions.Function2 setKeyHash = a3.g_2.g;
                m1.r.s(composer, boxedKeyHash, setKeyHash);
                kotlin.jvm.functions.Function1 reuse = a3.g_2.h;
                m1.r.w(composer, reuse);
                kotlin.jvm.functions.Function2 setModifier = a3.g_2.d;
                m1.r.A(materialized, composer, setModifier);
                l0.d_2.e(b2_2.d(modifier, 8), composer);
                Object empty = m1.l_2.a;
                if (simSlotMultiple) {
                    // The auto row's remembered handler lives inside this group, so toggling
                    // simSlotMultiple adds or removes it without moving the SIM 1 and SIM 2
                    // handler slots.
                    composer.startReplaceGroup(317619867);
                    String autoTitle = StringResources.string(R.string.sim_slot_auto_title, composer);
                    String autoMessage = StringResources.string(R.string.sim_slot_auto_msg, composer);
                    boolean autoSelected = (Boolean) activity.unknownState.getValue();
                    boolean autoChanged = composer.changedInstance(activity);
                    Object autoClick = composer.rememberedValue();
                    if (autoChanged || autoClick == empty) {
                        autoClick = new SimStyleAction(activity, 0);
                        composer.updateRememberedValue(autoClick);
                    }
                    DownloadStarter.radioItem(R.drawable.ic_sim_auto, autoTitle, autoMessage, autoSelected, (kotlin.jvm.functions.Function0) autoClick, composer, 0);
                    l0.d_2.e(b2_2.d(modifier, 16), composer);
                } else {
                    composer.startReplaceGroup(312492746);
                }
                composer.endReplaceGroup();
                String sim1Title = activity.simTitle;
                String sim1Subtitle = activity.simSubtitle;
                // The three rows read separate states, and nothing in this method stops more than
                // one of them from showing as selected.
                boolean sim1Selected = (Boolean) activity.readyState.getValue();
                boolean sim1Changed = composer.changedInstance(activity);
                Object sim1Click = composer.rememberedValue();
                if (sim1Changed || sim1Click == empty) {
                    sim1Click = new SimStyleAction(activity, 1);
                    composer.updateRememberedValue(sim1Click);
                }
                DownloadStarter.radioItem(R.drawable.ic_sim_1, sim1Title, sim1Subtitle, sim1Selected, (kotlin.jvm.functions.Function0) sim1Click, composer, 0);
                float gap = 16;
                l0.d_2.e(b2_2.d(modifier, gap), composer);
                // SIM 2 takes its title from simHint and its subtitle from simMessage, while SIM 1
                // uses simTitle and simSubtitle.
                String sim2Title = activity.simHint;
                String sim2Subtitle = activity.simMessage;
                boolean sim2Selected = (Boolean) activity.absentState.getValue();
                boolean sim2Changed = composer.changedInstance(activity);
                Object sim2Click = composer.rememberedValue();
                if (sim2Changed || sim2Click == empty) {
                    sim2Click = new SimStyleAction(activity, 2);
                    composer.updateRememberedValue(sim2Click);
                }
                DownloadStarter.radioItem(R.drawable.ic_sim_2, sim2Title, sim2Subtitle, sim2Selected, (kotlin.jvm.functions.Function0) sim2Click, composer, 0);
                // One-pixel divider line before the hint row.
                l0.d_2.e(f0.n_2.e(b2_2.d(n6.c_2.c(modifier, gap, composer, modifier, 1.0F), 1), i1.MaterialJoinKt.getUpperB(composer.consume(i1.m_2.a)), i2.y_2.b), composer);
                float startPadding = 22;
                // The hint row's modifier reuses startPadding 22 and gap 16, and the row node
                // opened next holds the details icon and the hint text.
                androidx.compose.ui.Modifier hintModifier = l0.d_2.A(modifier, startPadding, 14, gap, zero);
                androidx.compose.ui.layout.MeasurePolicy rowPolicy = u1_2.a(l0.j_2.a, b2.d_2.j, composer, 0);
                int rowKeyHash = Long.hashCode(composer.getCompoundKeyHash());
                androidx.compose.runtime.CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier rowMaterialized = b2.a_2.c(hintModifier, composer);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                m1.r.A(rowPolicy, composer, setMeasurePolicy);
                m1.r.A(rowLocalMap, composer, setLocalMap);
                e1.o_2.p(rowKeyHash, composer, setKeyHash, composer, reuse);
                m1.r.A(rowMaterialized, composer, setModifier);
                CommonComponents.image(l0.d_2.A(modifier, zero, 2, zero, zero), R.drawable.ic_asset_details, null, null, null, null, 0.0F, false,
                        composer, 6, 252);
                String hint = StringResources.string(R.string.sim_slot_choose_hint, composer);
                androidx.compose.ui.text.TextStyle hintStyle = i1.MaterialJoinKt.getL(composer.consume(l2_2.a));
                f2_2.b(hint, l0.d_2.A(modifier, startPadding, zero, 4, zero), 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, hintStyle, composer, 48, 0, 131068);
                // These two calls pair with the row's and the column's composer.startReusableNode().
                composer.endNode();
                composer.endNode();
            } else {
                composer.startReplaceGroup(-1975284837);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Registers the restart through SimSlotRecomposer with all three arguments, the
            // caller's changed and code 2, so a later pass can call this page again with the same
            // values.
            scope.updateScope((kotlin.jvm.functions.Function2) new SimSlotRecomposer(activity, columnScope, simSlotMultiple, changed, 2));
        }
    }
}
