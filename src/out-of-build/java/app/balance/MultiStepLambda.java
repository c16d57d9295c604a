/*
 * One Function2 class stands for four composable calls, selected by mode, which each constructor
 * fixes at a value from 0 to 3. Modes 0 to 2 forward captured arguments to ActionLabel,
 * RenderRewardRow or StatCard, with a composer and a flags value. Mode 3 builds a four-cell code
 * entry: a full-width container holding a clickable row of cells drawn from text, then a hidden
 * text field that feeds typed input to onValueChange. The six shared fields mean different things
 * per mode, so they must be read as the matching constructor stored them.
 */
package app.balance;

import app.background.WatchAdGuideDialog;
import app.coroutine3.AuthScreens;
import app.nav.ProfileScreen;
import app.router.ActionDispatcher;
import app.util3.BalanceComposablesKt;
import app.util3.ClickableModifier;
import app.util3.ShopHeaderHelper;
import com.welnorix.geniex.App;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiStepLambda implements Function2 {
    /**
     * Set only by the constructor. invoke treats any value other than 0, 1 or 2 as the code-entry
     * case.
     */
    public final int mode;
    public final Object state;
    public final int count;
    public final long value;
    public final String text;
    public final Object extra;

    public MultiStepLambda(b2.r accumulateTasks, int progress, String event, long receivedAd, Function0 onRewardClick, int icon) {
        this.mode = 0;
        this.state = accumulateTasks;
        this.count = progress;
        this.text = event;
        this.value = receivedAd;
        this.extra = onRewardClick;
    }

    public MultiStepLambda(WatchAdGuideDialog dialog, b2.r triggeredBy, String earnedReward, long isRecommended, int event) {
        this.mode = 1;
        this.extra = dialog;
        this.state = triggeredBy;
        this.text = earnedReward;
        this.value = isRecommended;
        this.count = event;
    }

    public MultiStepLambda(b2.r subTitle, int condition, long descriptionRes, String total, String startTime, int imeActionId) {
        this.mode = 2;
        this.state = subTitle;
        this.count = condition;
        this.value = descriptionRes;
        this.text = total;
        this.extra = startTime;
    }

    public MultiStepLambda(String onValueChange, Function1 label, g2.w_2 focusState, int isError, long modifier) {
        this.mode = 3;
        this.text = onValueChange;
        this.state = label;
        this.extra = focusState;
        this.count = isError;
        this.value = modifier;
    }

    @Override
    public final Object invoke(Object source, Object plugin) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                m1.q composer = (m1.q) source;
                int i2 = m1.r.D(1);
                BalanceComposablesKt.ActionLabel((b2.r) state, count, text, value, (Function0) extra, composer, i2);
                return unit;
            }
            case 1: {
                m1.q composer = (m1.q) source;
                // In mode 1, count holds the constructor's last int, which is ORed with 1 and used
                // as the call's flags rather than as data.
                int i2 = m1.r.D(count | 1);
                ((WatchAdGuideDialog) extra).RenderRewardRow((b2.r) state, text, value, composer, i2);
                return unit;
            }
            case 2: {
                m1.q composer = (m1.q) source;
                // 385 is a fixed flags value here, while count is passed to StatCard as a data
                // argument.
                int i2 = m1.r.D(385);
                ProfileScreen.StatCard((b2.r) state, count, value, text, (String) extra, composer, i2);
                return unit;
            }
            default: {
                Function1 onValueChange = (Function1) state;
                g2.w_2 focusState = (g2.w_2) extra;
                m1.q composer = (m1.q) source;
                // plugin is the changed-flags int. Content is emitted only when O accepts bit 0
                // and the test of whether the low two bits differ from 2, otherwise R() is called
                // and nothing is drawn.
                int i = (Integer) plugin;
                if (composer.O(i & 1, (i & 3) != 2)) {
                    b2.o_2 companion = b2.o_2.b;
                    // Full width is requested with fraction 1.0F. The measure policy, composition
                    // locals, key hash and modifier are then written through the a3.g_2 setter
                    // constants, in that order.
                    b2.r fillMaxWidth = l0.b2_2.c(companion, 1.0F);
                    y2.o0_2 boxMeasurePolicy = l0.p_2.d(b2.d_2.e, false);
                    int hashCode = Long.hashCode(composer.T);
                    m1.l1_2 currentCompositionLocalMap = composer.l();
                    b2.r materialized = b2.a_2.c(fillMaxWidth, composer);
                    a3.f_2 nodeFactory = a3.g_2.b;
                    composer.a0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.k0();
                    }
                    a3.e_2 setMeasurePolicy = a3.g_2.f;
                    m1.r.A(boxMeasurePolicy, composer, setMeasurePolicy);
                    a3.e_2 setLocalMap = a3.g_2.e;
                    m1.r.A(currentCompositionLocalMap, composer, setLocalMap);
                    Integer keyHash = hashCode;
                    a3.e_2 setKeyHash = a3.g_2.g;
                    m1.r.s(composer, keyHash, setKeyHash);
                    a3.d_2 keyHashUpdate = a3.g_2.h;
                    m1.r.w(composer, keyHashUpdate);
                    a3.e_2 setModifier = a3.g_2.d;
                    m1.r.A(materialized, composer, setModifier);
                    Object orMutableListOf = composer.L();
                    m1.e_2 empty = m1.l_2.a;
                    // The click action is built once: a new ActionDispatcher over focusState is
                    // stored only when the value read back equals empty, so later passes reuse the
                    // same instance.
                    if (orMutableListOf == empty) {
                        orMutableListOf = new ActionDispatcher(17, focusState);
                        composer.h0(orMutableListOf);
                    }
                    b2.r modifier2 = ClickableModifier.clickable(companion, (Function0) orMutableListOf, composer, 24582);
                    l0.w1_2 rowMeasurePolicy = l0.u1_2.a(l0.j_2.a, b2.d_2.j, composer, 0);
                    int hashCode2 = Long.hashCode(composer.T);
                    m1.l1_2 currentCompositionLocalMap2 = composer.l();
                    b2.r materialized2 = b2.a_2.c(modifier2, composer);
                    // The row repeats the outer sequence of create-or-reuse and then setters,
                    // reusing nodeFactory and the same setter constants.
                    composer.a0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.k0();
                    }
                    m1.r.A(rowMeasurePolicy, composer, setMeasurePolicy);
                    m1.r.A(currentCompositionLocalMap2, composer, setLocalMap);
                    e1.o_2.p(hashCode2, composer, setKeyHash, composer, keyHashUpdate);
                    m1.r.A(materialized2, composer, setModifier);
                    composer.X(328631796);
                    // One cell per code digit, with spacers between them
                    int i2 = 0;
                    // Exactly four cells are drawn whatever the length of text. For example, text
                    // "12" gives cells "1", "2", "", "", and only cell 2 gets true from
                    // text.length() == i2. With four or more characters, no cell gets true.
                    while (i2 < 4) {
                        Character charAtOrNull = yp.f_2.x(text, i2);
                        String str = "";
                        if (charAtOrNull != null) {
                            String valueOf = String.valueOf(charAtOrNull.charValue());
                            if (valueOf != null) {
                                str = valueOf;
                            }
                        }
                        AuthScreens.StatusMessage(str, text.length() == i2, value, composer, 0);
                        // Only cells 0 to 2 are followed by the sized element, which is 36 when
                        // isCompact() is true and 26 otherwise. Each branch opens a group with its
                        // own key, and the shared p(false) below closes it.
                        if (i2 < 3) {
                            composer.X(-544420301);
                            int i3 = App.defaultValue;
                            l0.d_2.e(l0.b2_2.m(companion, ShopHeaderHelper.getInstance().isCompact() ? 36 : 26), composer);
                        } else {
                            composer.X(-551812902);
                        }
                        composer.p(false);
                        i2++;
                    }
                    composer.p(false);
                    composer.p(true);
                    int length = text.length();
                    q3.y_2 fieldValue = new q3.y_2(l3.d0_2.b(length, length), text, 4);
                    boolean changed = composer.f(onValueChange);
                    Object onChange = composer.L();
                    // The change callback is rebuilt when composer.f on onValueChange returns true
                    // or the value read back is empty, so a newly passed onValueChange is the one
                    // wrapped by CallbackAdapter.
                    if (changed || onChange == empty) {
                        onChange = new CallbackAdapter(onValueChange, 7);
                        composer.h0(onChange);
                    }
                    // Invisible text field that receives the typed input
                    u0.i_2.b(fieldValue, (Function1) onChange, g2.d_2.j(f2.f_2.a(companion, 0.0F), focusState), false, null, new u0.q0_2(3, count, 115), null, false, 0, 0, null, null, null, null, composer, 0, 0, 65464);
                    composer.p(true);
                    return unit;
                }
                composer.R();
                return unit;
            }
        }
    }
}
