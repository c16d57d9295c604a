/*
 * Composes the ThemeActivity page in two layers. Id 0 wraps an id 1 instance in the app theme. Any
 * other id emits one layout node containing a title bar, three option rows labelled dark, light
 * and system, and a trailing element. Each row compares the activity's themeMode value with 1, 2
 * or 3 to decide whether it shows selected. Each row's click action is a ThemeOptionLambda with id
 * 0, 1 or 2, remembered and checked against the activity instance.
 */
package app.message;

import app.compose.lambdas.CommonComponents;
import app.theme.AppTheme;
import app.widget.TitleBars;
import ap.Unit;
import com.welnorix.geniex.R;
import com.welnorix.geniex.settings.ThemeActivity;
import l0.b2_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemeContentLambda implements Function2 {
    public final int id;
    public final ThemeActivity activity;

    public ThemeContentLambda(ThemeActivity themeActivity, int id) {
        this.id = id;
        this.activity = themeActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object o1, Object o2) {
        int id = this.id;
        // Returned from both branches whether the layer ran or skipped.
        kotlin.Unit unit = Unit.a;
        switch (id) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                    int intValue = (Integer) o2;
                    if (app.message.ComposerCompatKt.shouldExecute(composer, (intValue & 3) != 2, intValue & 1)) {
                        // Key 210409638 pairs with the id 1 instance built fresh on each run of
                        // this branch.
                        AppTheme.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) u1.i_2.c(210409638, new ThemeContentLambda(this.activity, 1), composer), composer, 48);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Any id except 0 builds the page; the only such id constructed here is 1.
            default:
                {
                    ThemeActivity themeActivity = this.activity;
                    // themeMode is read through getIntValue during composition, so each of the
                    // three comparisons below sees the current mode.
                    androidx.compose.runtime.MutableIntState themeMode = themeActivity.themeMode;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                    int intValue = (Integer) o2;
                    if (app.message.ComposerCompatKt.shouldExecute(composer, (intValue & 3) != 2, intValue & 1)) {
                        androidx.compose.ui.Modifier modifier = f0.n_2.e(b2_2.c, i1.MaterialJoinKt.getN(composer.consume(i1.m_2.a)), i2.y_2.b);
                        androidx.compose.ui.layout.MeasurePolicy measurePolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, composer, 0);
                        // The compound key hash, the current composition locals and the
                        // materialized modifier are gathered before the node starts, so they
                        // describe this node's position and context.
                        int hashCode = Long.hashCode(composer.getCompoundKeyHash());
                        androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier materializedModifier = b2.a_2.c(modifier, composer);
                        androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                        kotlin.jvm.functions.Function0 nodeFactory = a3.g_2.b;
                        // startReusableNode opens the node that endNode closes at the bottom.
                        // Every child emitted between the two calls belongs to this node, so no
                        // child may move outside the pair.
                        composer.startReusableNode();
                        // getInserting is true on first composition, when there is no existing
                        // node to reuse. Later passes take useNode instead.
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        m1.r.A(measurePolicy, composer, a3.g_2.f);
                        m1.r.A(localMap, composer, a3.g_2.e);
                        m1.r.s(composer, hashCode, a3.g_2.g);
                        m1.r.w(composer, a3.g_2.h);
                        m1.r.A(materializedModifier, composer, a3.g_2.d);
                        // This title bar passes an explicit color and flag 3072 with mask 39,
                        // whereas the setup and SIM screens pass 0L with 0 and 47.
                        TitleBars.TopTitleBar(null, null, null, i2.GraphicsJoinKt.getI(androidx.compose.ui.graphics.Color.Companion), themeActivity, null, composer, 3072, 39);
                        androidx.compose.ui.Modifier baseModifier = b2.o_2.b;
                        // The dark label call gets 8 as its float argument. The light and system
                        // calls get 16, which is kept in spacing and reused at the end.
                        String darkLabel = a0.k_2.n(baseModifier, 8, composer, R.string.settings_theme_dark, composer);
                        boolean darkSelected = themeMode.getIntValue() == 1;
                        // changedInstance compares by identity, so the remembered
                        // ThemeOptionLambda is replaced only when a different ThemeActivity object
                        // arrives or the slot is empty. The three rows use three consecutive slots
                        // in this order.
                        boolean darkChanged = composer.changedInstance(themeActivity);
                        Object darkAction = composer.rememberedValue();
                        // Holding the empty marker in one local lets all three rows test against
                        // the same object.
                        Object empty = m1.l_2.a;
                        if (darkChanged || darkAction == empty) {
                            // The dark row uses id 0, while light and system use 1 and 2. A row's
                            // id is therefore always one less than the themeMode value that marks
                            // it selected.
                            darkAction = new ThemeOptionLambda(themeActivity, 0);
                            composer.updateRememberedValue(darkAction);
                        }
                        // Each row tests a distinct value, so at most one row shows selected. A
                        // themeMode outside 1 to 3, such as 0, leaves all three unselected.
                        CommonComponents.OptionRow(0, darkLabel, null, darkSelected, (Function0) darkAction, composer, 390);
                        float spacing = 16;
                        String lightLabel = a0.k_2.n(baseModifier, spacing, composer, R.string.settings_theme_light, composer);
                        boolean lightSelected = themeMode.getIntValue() == 2;
                        boolean lightChanged = composer.changedInstance(themeActivity);
                        Object lightAction = composer.rememberedValue();
                        if (lightChanged || lightAction == empty) {
                            lightAction = new ThemeOptionLambda(themeActivity, 1);
                            composer.updateRememberedValue(lightAction);
                        }
                        CommonComponents.OptionRow(0, lightLabel, null, lightSelected, (Function0) lightAction, composer, 390);
                        String systemLabel = a0.k_2.n(baseModifier, spacing, composer, R.string.settings_theme_system, composer);
                        boolean systemSelected = themeMode.getIntValue() == 3;
                        boolean systemChanged = composer.changedInstance(themeActivity);
                        Object systemAction = composer.rememberedValue();
                        if (systemChanged || systemAction == empty) {
                            systemAction = new ThemeOptionLambda(themeActivity, 2);
                            composer.updateRememberedValue(systemAction);
                        }
                        CommonComponents.OptionRow(0, systemLabel, null, systemSelected, (Function0) systemAction, composer, 390);
                        // This is the last child emitted before endNode; it reuses spacing, which
                        // is 16.
                        l0.d_2.e(b2_2.d(baseModifier, spacing), composer);
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
