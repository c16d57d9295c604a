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
import i1.k2_2;
import i1.l2_2;

import app.account.RegionResolver;

import l0.b2_2;
import l0.o1_2;
import l0.u1_2;
import l0.w1_2;

import l3.m0_2;

import app.runtime.changes.l1_2;
import app.runtime.changes.p1_2;

import app.coroutine3.ScreenLambda;

public abstract class SettingsScreens {
    /**
     * This is built once when the class loads and is shared by the empty screen as a fixed slot.
     */
    public static final u1.d_2 cachedLambda = new u1.d_2(new ScreenLambda(10), false, -695842555);

    /**
     * Draws a full-width column with the app icon in a row, the version line, then three link
     * items. In changed, bits 1-2 carry the pair for context and bits 4-5 the pair for
     * columnScope.
     */
    public static final void AboutPage(Context context, o1_2 columnScope, m1.q composer, int changed) {
        composer.Y(-111505815);
        int dirty;
        // When the caller leaves a pair at zero, it is filled from the composer's checks: 4 or 2
        // for context, 32 or 16 for columnScope.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.h(context) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(columnScope) ? 32 : 16;
        }
        // 0x13 keeps bit 0 and the low bit of each pair. For example, changed 0 with both checks
        // false gives dirty 2 | 16 = 18, so the body is skipped unless bit 0 is set (19 != 18).
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            b2.o_2 modifier = b2.o_2.b;
            b2.r columnModifier = l0.d_2.w(b2_2.c(modifier, 1.0F), columnScope);
            b2.g_2 centerHorizontally = b2.d_2.n;
            l0.e_2 verticalArrangement = l0.j_2.c;
            l0.x_2 columnPolicy = l0.w_2.a(verticalArrangement, centerHorizontally, composer, 48);
            int keyHash = Long.hashCode(composer.T);
            l1_2 localMap = composer.l();
            b2.r materialized = b2.a_2.c(columnModifier, composer);
            // The column, the row and the item column are all created from this one nodeFactory
            // and the same five setters.
            a3.h_2.A.getClass();
            a3.f_2 nodeFactory = a3.g_2.b;
            // Keep the composer.a0() and composer.p(true) counts equal. Three are opened in this
            // method and closed in reverse: by the row's p(true), then by the last two calls.
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.k0();
            }
            a3.e_2 setMeasurePolicy = a3.g_2.f;
            m1.r.A(columnPolicy, composer, setMeasurePolicy);
            a3.e_2 setLocalMap = a3.g_2.e;
            m1.r.A(localMap, composer, setLocalMap);
            Integer boxedKeyHash = keyHash;
            a3.e_2 setKeyHash = a3.g_2.g;
            m1.r.s(composer, boxedKeyHash, setKeyHash);
            a3.d_2 reuse = a3.g_2.h;
            m1.r.w(composer, reuse);
            a3.e_2 setModifier = a3.g_2.d;
            m1.r.A(materialized, composer, setModifier);
            b2.r rowModifier = n6.c_2.c(modifier, 60, composer, modifier, 1.0F);
            w1_2 rowPolicy = u1_2.a(l0.j_2.e, b2.d_2.j, composer, 6);
            int rowKeyHash = Long.hashCode(composer.T);
            l1_2 rowLocalMap = composer.l();
            b2.r rowMaterialized = b2.a_2.c(rowModifier, composer);
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.k0();
            }
            m1.r.A(rowPolicy, composer, setMeasurePolicy);
            m1.r.A(rowLocalMap, composer, setLocalMap);
            e1.o_2.p(rowKeyHash, composer, setKeyHash, composer, reuse);
            m1.r.A(rowMaterialized, composer, setModifier);
            CommonComponents.image(null, R.drawable.ic_about_app, "icon", null, null, null, 0.0F, false, composer, 384, 249);
            composer.p(true);
            b2.r versionModifier = n6.c_2.c(modifier, 10, composer, modifier, 1.0F);
            int appStable = App.$stable;
            ShopHeaderHelper.getInstance();
            m0_2 versionStyle = ((k2_2) composer.j(l2_2.a)).k;
            f2_2.b("3.11.7.016", versionModifier, 0L, null, 0L, null, ColorDefaults.versionText, 0L, null, new w3.k_2(3), 0L, 0, false, 0, 0, null,
                    versionStyle, composer, 48, 0, 129980);
            b2.r itemsModifier = l0.d_2.y(b2_2.c(modifier, 1.0F), ShopHeaderHelper.getInstance().getHorizontalPadding(), 0);
            l0.x_2 itemsPolicy = l0.w_2.a(verticalArrangement, b2.d_2.m, composer, 0);
            int itemsKeyHash = Long.hashCode(composer.T);
            l1_2 itemsLocalMap = composer.l();
            b2.r itemsMaterialized = b2.a_2.c(itemsModifier, composer);
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.k0();
            }
            m1.r.A(itemsPolicy, composer, setMeasurePolicy);
            m1.r.A(itemsLocalMap, composer, setLocalMap);
            e1.o_2.p(itemsKeyHash, composer, setKeyHash, composer, reuse);
            m1.r.A(itemsMaterialized, composer, setModifier);
            l0.d_2.e(b2_2.d(modifier, 78), composer);
            // Each item's handler is rebuilt only when the check on context is true or the stored
            // value is the m1.l_2.a marker. Otherwise the earlier RouteAction is passed on with
            // its identity kept.
            boolean privacyChanged = composer.h(context);
            Object privacyClick = composer.L();
            m1.e_2 empty = m1.l_2.a;
            if (privacyChanged || privacyClick == empty) {
                // Codes 13, 14 and 15 go with the privacy, service and balance-privacy items, in
                // that order. Each item must keep its own code.
                privacyClick = new RouteAction(context, 13);
                composer.h0(privacyClick);
            }
            DownloadStarter.clickItem(0, R.string.about_privacy, 0, null, false, false, null, (pp.a_2) privacyClick, composer, 0, 125);
            float itemGap = 18;
            l0.d_2.e(b2_2.d(modifier, itemGap), composer);
            boolean serviceChanged = composer.h(context);
            Object serviceClick = composer.L();
            if (serviceChanged || serviceClick == empty) {
                serviceClick = new RouteAction(context, 14);
                composer.h0(serviceClick);
            }
            DownloadStarter.clickItem(0, R.string.about_service, 0, null, false, false, null, (pp.a_2) serviceClick, composer, 0, 125);
            l0.d_2.e(b2_2.d(modifier, itemGap), composer);
            boolean balanceChanged = composer.h(context);
            Object balanceClick = composer.L();
            if (balanceChanged || balanceClick == empty) {
                balanceClick = new RouteAction(context, 15);
                composer.h0(balanceClick);
            }
            DownloadStarter.clickItem(0, R.string.about_balance_privacy, 0, null, false, false, null, (pp.a_2) balanceClick, composer, 0, 125);
            composer.p(true);
            composer.p(true);
        } else {
            com.welnorix.geniex.R();
        }
        // This is built from the caller's changed, not dirty, with code 23 and the same arguments.
        // Nothing is stored when composer.r() returns null.
        p1_2 scope = composer.r();
        if (scope != null) {
            scope.d = new SuspendDispatcher(changed, 23, context, columnScope);
        }
    }

    /**
     * Same bit layout as AboutPage: activity in bits 1-2, columnScope in bits 4-5. The column
     * holds the floating-ball switch, an optional shortcut switch, an optional SIM item and the
     * theme item.
     */
    public static final void SetUpPage(SetUpActivity activity, o1_2 columnScope, m1.q composer, int changed) {
        composer.Y(-685511043);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(activity) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(columnScope) ? 32 : 16;
        }
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            b2.r paddedModifier = l0.d_2.w(b2_2.c, columnScope);
            int appStable = App.$stable;
            b2.r columnModifier = l0.d_2.y(paddedModifier, ShopHeaderHelper.getInstance().getHorizontalPadding(), 0);
            l0.x_2 columnPolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, composer, 0);
            int keyHash = Long.hashCode(composer.T);
            l1_2 localMap = composer.l();
            b2.r materialized = b2.a_2.c(columnModifier, composer);
            a3.h_2.A.getClass();
            a3.f_2 nodeFactory = a3.g_2.b;
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.k0();
            }
            m1.r.A(columnPolicy, composer, a3.g_2.f);
            m1.r.A(localMap, composer, a3.g_2.e);
            m1.r.s(composer, keyHash, a3.g_2.g);
            m1.r.w(composer, a3.g_2.h);
            m1.r.A(materialized, composer, a3.g_2.d);
            Long uploadInterval = ((Number) activity.floatingBallTime.getValue()).longValue();
            boolean fxBallState = (Boolean) activity.floatingBallChecked.getValue();
            boolean floatingBallChanged = composer.h(activity);
            Object floatingBallClick = composer.L();
            m1.e_2 empty = m1.l_2.a;
            if (floatingBallChanged || floatingBallClick == empty) {
                // SetUpItemLambda ids 0 to 3 go with the floating-ball, shortcut, SIM and theme
                // items. Each item keeps its own id.
                floatingBallClick = new SetUpItemLambda(activity, 0);
                composer.h0(floatingBallClick);
            }
            DownloadStarter.switchItem(R.string.floating_ball_title, R.string.floating_ball_summary, uploadInterval, fxBallState,
                    (pp.a_2) floatingBallClick, composer, 0);
            // The shortcut switch is shown only when the voice code is 500 or more.
            if (RegionResolver.INSTANCE.getVoiceCode() >= 500) {
                composer.X(-290504268);
                Long shortcutTime = ((Number) activity.shortcutTime.getValue()).longValue();
                boolean shortcutState = (Boolean) activity.shortcutChecked.getValue();
                boolean shortcutChanged = composer.h(activity);
                Object shortcutClick = composer.L();
                if (shortcutChanged || shortcutClick == empty) {
                    shortcutClick = new SetUpItemLambda(activity, 1);
                    composer.h0(shortcutClick);
                }
                DownloadStarter.switchItem(R.string.settings_shortcut_title, R.string.settings_shortcut_summary, shortcutTime, shortcutState,
                        (pp.a_2) shortcutClick, composer, 0);
            } else {
                composer.X(-299546193);
            }
            // Both branches above call composer.X before this single composer.p(false). Any new
            // branch must do the same so the counts stay matched.
            composer.p(false);
            // The SIM item is left out whenever isSimSettingsHidden() returns true.
            if (!ShopHeaderHelper.getInstance().isSimSettingsHidden()) {
                composer.X(-290157161);
                boolean simChanged = composer.h(activity);
                Object simClick = composer.L();
                if (simChanged || simClick == empty) {
                    simClick = new SetUpItemLambda(activity, 2);
                    composer.h0(simClick);
                }
                DownloadStarter.clickItem(0, R.string.settings_sim_title, R.string.settings_sim_summary, null, false, false, null,
                        (pp.a_2) simClick, composer, 0, 121);
            } else {
                composer.X(-299546193);
            }
            composer.p(false);
            boolean themeChanged = composer.h(activity);
            Object themeClick = composer.L();
            if (themeChanged || themeClick == empty) {
                themeClick = new SetUpItemLambda(activity, 3);
                composer.h0(themeClick);
            }
            DownloadStarter.clickItem(0, R.string.settings_theme_title, R.string.settings_theme_summary, null, false, false, null,
                    (pp.a_2) themeClick, composer, 0, 121);
            composer.p(true);
        } else {
            com.welnorix.geniex.R();
        }
        p1_2 scope = composer.r();
        if (scope != null) {
            // Same pattern as AboutPage, with code 24 and the caller's unmodified changed.
            scope.d = new SuspendDispatcher(changed, 24, activity, columnScope);
        }
    }

    /**
     * Adds a third pair, simSlotMultiple in bits 7-8 (256 or 128). 0x93 keeps bit 0 and each
     * pair's low bit. With all three checks false, dirty is 2 | 16 | 128 = 146, which skips the
     * body.
     */
    public static final void SimSlotPage(SimActivity activity, o1_2 columnScope, boolean simSlotMultiple, m1.q composer, int changed) {
        composer.Y(-1800316441);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(activity) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(columnScope) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.g(simSlotMultiple) ? 256 : 128;
        }
        if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
            // While loadingState is false, the else branch only calls composer.X and nothing is
            // drawn.
            if ((Boolean) activity.loadingState.getValue()) {
                composer.X(-1970310763);
                b2.o_2 modifier = b2.o_2.b;
                b2.r paddedModifier = l0.d_2.w(b2_2.c(modifier, 1.0F), columnScope);
                int appStable = App.$stable;
                float horizontalPadding = ShopHeaderHelper.getInstance().getHorizontalPadding();
                float zero = 0;
                b2.r columnModifier = l0.d_2.y(paddedModifier, horizontalPadding, zero);
                l0.x_2 columnPolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, composer, 0);
                int keyHash = Long.hashCode(composer.T);
                l1_2 localMap = composer.l();
                b2.r materialized = b2.a_2.c(columnModifier, composer);
                a3.h_2.A.getClass();
                a3.f_2 nodeFactory = a3.g_2.b;
                composer.a0();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.k0();
                }
                a3.e_2 setMeasurePolicy = a3.g_2.f;
                m1.r.A(columnPolicy, composer, setMeasurePolicy);
                a3.e_2 setLocalMap = a3.g_2.e;
                m1.r.A(localMap, composer, setLocalMap);
                Integer boxedKeyHash = keyHash;
                a3.e_2 setKeyHash = a3.g_2.g;
                m1.r.s(composer, boxedKeyHash, setKeyHash);
                a3.d_2 reuse = a3.g_2.h;
                m1.r.w(composer, reuse);
                a3.e_2 setModifier = a3.g_2.d;
                m1.r.A(materialized, composer, setModifier);
                l0.d_2.e(b2_2.d(modifier, 8), composer);
                m1.e_2 empty = m1.l_2.a;
                // The auto item and the 16-unit spacer after it appear only when simSlotMultiple
                // is true.
                if (simSlotMultiple) {
                    composer.X(317619867);
                    String autoTitle = StringResources.string(R.string.sim_slot_auto_title, composer);
                    String autoMessage = StringResources.string(R.string.sim_slot_auto_msg, composer);
                    // Selection comes from three separate states: unknownState, readyState and
                    // absentState. Nothing here stops more than one from being true.
                    boolean autoSelected = (Boolean) activity.unknownState.getValue();
                    boolean autoChanged = composer.h(activity);
                    Object autoClick = composer.L();
                    if (autoChanged || autoClick == empty) {
                        // SimSlotLambda ids 0, 1 and 2 go with the auto, SIM 1 and SIM 2 items.
                        autoClick = new SimSlotLambda(activity, 0);
                        composer.h0(autoClick);
                    }
                    DownloadStarter.radioItem(R.drawable.ic_sim_auto, autoTitle, autoMessage, autoSelected, (pp.a_2) autoClick, composer, 0);
                    l0.d_2.e(b2_2.d(modifier, 16), composer);
                } else {
                    composer.X(312492746);
                }
                composer.p(false);
                String str = activity.simTitle;
                String str2 = activity.simSubtitle;
                boolean sim1Selected = (Boolean) activity.readyState.getValue();
                boolean sim1Changed = composer.h(activity);
                Object sim1Click = composer.L();
                if (sim1Changed || sim1Click == empty) {
                    sim1Click = new SimSlotLambda(activity, 1);
                    composer.h0(sim1Click);
                }
                DownloadStarter.radioItem(R.drawable.ic_sim_1, str, str2, sim1Selected, (pp.a_2) sim1Click, composer, 0);
                float gap = 16;
                l0.d_2.e(b2_2.d(modifier, gap), composer);
                String str3 = activity.simHint;
                String str4 = activity.simMessage;
                boolean sim2Selected = (Boolean) activity.absentState.getValue();
                boolean sim2Changed = composer.h(activity);
                Object sim2Click = composer.L();
                if (sim2Changed || sim2Click == empty) {
                    sim2Click = new SimSlotLambda(activity, 2);
                    composer.h0(sim2Click);
                }
                DownloadStarter.radioItem(R.drawable.ic_sim_2, str3, str4, sim2Selected, (pp.a_2) sim2Click, composer, 0);
                // One-pixel divider line before the hint row.
                l0.d_2.e(f0.n_2.e(b2_2.d(n6.c_2.c(modifier, gap, composer, modifier, 1.0F), 1), ((i1.l_2) composer.j(i1.m_2.a)).B, i2.y_2.b), composer);
                // The same 22 is used as the start inset of both the row and the hint text.
                float startPadding = 22;
                b2.r hintModifier = l0.d_2.A(modifier, startPadding, 14, gap, zero);
                w1_2 rowPolicy = u1_2.a(l0.j_2.a, b2.d_2.j, composer, 0);
                int rowKeyHash = Long.hashCode(composer.T);
                l1_2 rowLocalMap = composer.l();
                b2.r rowMaterialized = b2.a_2.c(hintModifier, composer);
                composer.a0();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.k0();
                }
                m1.r.A(rowPolicy, composer, setMeasurePolicy);
                m1.r.A(rowLocalMap, composer, setLocalMap);
                e1.o_2.p(rowKeyHash, composer, setKeyHash, composer, reuse);
                m1.r.A(rowMaterialized, composer, setModifier);
                CommonComponents.image(l0.d_2.A(modifier, zero, 2, zero, zero), R.drawable.ic_asset_details, null, null, null, null, 0.0F, false,
                        composer, 6, 252);
                String hint = StringResources.string(R.string.sim_slot_choose_hint, composer);
                m0_2 hintStyle = ((k2_2) composer.j(l2_2.a)).l;
                f2_2.b(hint, l0.d_2.A(modifier, startPadding, zero, 4, zero), 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, hintStyle, composer, 48, 0, 131068);
                // These two calls pair with the row's and the column's composer.a0().
                composer.p(true);
                composer.p(true);
            } else {
                composer.X(-1975284837);
            }
            composer.p(false);
        } else {
            com.welnorix.geniex.R();
        }
        p1_2 scope = composer.r();
        if (scope != null) {
            // Uses SimSlotRecomposer, which also carries simSlotMultiple, together with the
            // caller's unmodified changed.
            scope.d = new SimSlotRecomposer(activity, columnScope, simSlotMultiple, changed, 2);
        }
    }
}
