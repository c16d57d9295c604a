/*
 * Composes a themed empty-state block for a MultiItemAdapter. An outer call applies AppTheme
 * around an inner one, which builds a column with a sized first element and
 * CommonComponents.emptyView. The view's click runs ClickLambda code 29 on the adapter. The
 * adapter is the only state; it is captured at construction and passed on to the inner instance.
 */
package app.home4;

import app.ui.dispatch.o_2;
import app.ui.dispatch.r;

import app.velmevia.ui.MultiItemAdapter;

import app.compose.lambdas.CommonComponents;
import app.compose.lambdas.TextDefaults;

import app.theme.AppTheme;

import l0.b2_2;
import l0.g0_2;
import l0.j_2;
import l0.w_2;
import l0.x_2;

import app.runtime.changes.l1_2;
import app.runtime.changes.l_2;
import app.runtime.changes.q;

import app.router.ClickLambda;

/**
 * One class serves two bodies chosen by kind: id 0 wraps a new id-1 instance in AppTheme,
 * and any other id draws the column directly.
 */
public final class HomeScreenLambda implements pp.e_2 {
    public final int kind;
    public final MultiItemAdapter adapter;

    public HomeScreenLambda(MultiItemAdapter multiItemAdapter, int kind) {
        this.kind = kind;
        this.adapter = multiItemAdapter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                q composer = (q) obj;
                int changed = (Integer) obj2;
                // changed & 1 and the low-bit test are passed to composer.O, and when it returns
                // false composer.R runs instead of drawing.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    AppTheme.apply(false, u1.i_2.c(-54262170, new HomeScreenLambda(this.adapter, 1), composer), composer, 48);
                } else {
                    composer.R();
                }
                return ap.q.a;
            }
            default: {
                q composer = (q) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    g0_2 fillWidth = b2_2.c;
                    b2.g_2 horizontalAlignment = b2.d_2.n;
                    x_2 measurePolicy = w_2.a(j_2.c, horizontalAlignment, composer, 48);
                    // Long.hashCode folds composer.T into an int before it is passed to m1.r.s.
                    int keyHash = Long.hashCode(composer.T);
                    l1_2 localMap = composer.l();
                    r modifier = b2.a_2.c(fillWidth, composer);
                    a3.h_2.A.getClass();
                    a3.f_2 nodeFactory = a3.g_2.b;
                    composer.a0();
                    // Create the column node on first composition, reuse it otherwise.
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.k0();
                    }
                    m1.r.A(measurePolicy, composer, a3.g_2.f);
                    m1.r.A(localMap, composer, a3.g_2.e);
                    m1.r.s(composer, keyHash, a3.g_2.g);
                    m1.r.w(composer, a3.g_2.h);
                    m1.r.A(modifier, composer, a3.g_2.d);
                    // The first child, sized with 62 through b2_2.d, sits above the empty view.
                    l0.d_2.e(b2_2.d(o_2.b, 62), composer);
                    // Title, message and action texts come from TextDefaults called with false and
                    // empty strings, and their results are used as they are.
                    String title = TextDefaults.title(false, "", composer);
                    String message = TextDefaults.message(false, composer);
                    String action = TextDefaults.action(false, "", composer);
                    MultiItemAdapter adapter = this.adapter;
                    // The handler is rebuilt only when composer.h(adapter) is true or composer.L()
                    // returns the l_2.a marker. The new one is stored with composer.h0, so later
                    // passes reuse the same ClickLambda.
                    boolean adapterChanged = composer.h(adapter);
                    Object onClick = composer.L();
                    if (adapterChanged || onClick == l_2.a) {
                        onClick = new ClickLambda(29, adapter);
                        composer.h0(onClick);
                    }
                    CommonComponents.emptyView(null, title, message, action, (pp.a_2) onClick, composer, 0);
                    composer.p(true);
                } else {
                    composer.R();
                }
                return ap.q.a;
            }
        }
    }
}
