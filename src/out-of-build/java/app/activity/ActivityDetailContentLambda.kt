/*
 * Draws one of two constrained card layouts, chosen by variant, as a two-argument function invoked
 * with a composer and an int flag. Each branch writes Unit to loadingState and records
 * dataState.b, then calls dataState.e(). It takes four refs from the scope object and places an
 * image, a badge or a view, the description or footer text, and, in the second layout, a coin
 * image, each constrained against a ref placed earlier. Constraint lambdas are passed to h0 when
 * L() returns m1.l_2.a or, if they capture a ref or text, when composer.f reports that value
 * changed. After composer.p(false), onAction goes to m1.r.h only if dataState.b changed.
 */
package app.activity

import app.constraint.RefConstraintLambda
import app.image.ResourceImage
import app.layout.TextStyleLambda
import app.theme.ColorDefaults
import app.util3.BadgeKt
import app.view.ViewUpdateLambda
import app.widget.WidgetLambdas
import com.welnorix.geniex.R
import kotlin.jvm.internal.Lambda

/**
 * A variant of 0 selects the first layout; any other value, such as 1 or -1, takes the else
 * branch.
 */
class ActivityDetailContentLambda(
    val loadingState: m1.w0_2,
    val dataState: e4.l_2,
    val onAction: Function0<Unit>,
    val title: String,
    val buttonText: String,
    val description: String,
    val footer: String,
    val variant: Int,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    /**
     * The low two bits of p2 are tested: with p2 = 6, 6 and 3 is 2, so if composer.A() is also
     * true only composer.R() runs and nothing is drawn; with p2 = 7 the result is 3 and the layout
     * is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (variant) {
            0 -> {
                val composer = p1 as m1.q
                if ((p2 as Number).toInt() and 3 == 2 && composer.A()) {
                    composer.R()
                } else {
                    loadingState.value = Unit
                    // Read before dataState.e() so that the end of the branch can tell whether
                    // dataState.b changed during drawing.
                    val dataChanged = dataState.b
                    dataState.e()
                    composer.X(1461705314)
                    val dataScope = dataState.d()
                    val refs = dataScope.b as e4.l_2
                    // The four refs are taken in order. Here ref1 holds the image, ref2 the badge,
                    // ref4 the description and ref3 the footer.
                    val ref1 = refs.c()
                    val ref2 = refs.c()
                    val ref3 = refs.c()
                    val ref4 = refs.c()
                    val color1 = m2.b_2(i2.y_2.d(4282732385L))
                    val color2 = m2.b_2(i2.y_2.d(4282732385L))
                    val mod1 = l0.b2_2.j(
                        f2.f_2.b(b2.o_2.b, t0.e_2.a(8)),
                        60
                    )
                    // The shared imageConstraints lambda captures no ref, so it is passed to h0
                    // only when L() returns m1.l_2.a; otherwise whatever L() returned is used as
                    // the constraint lambda.
                    var v = composer.L()
                    if (v == m1.l_2.a) {
                        v = ActivityDetailLambdas.imageConstraints
                        composer.h0(v)
                    }
                    val mod2 = e4.l_2.b(mod1, ref1, v as Function1<Any?, Unit>)
                    q8.k_2.c(
                        title, "", mod2,
                        color2, color1, null, composer, 36912, 6, 31712
                    )
                    // This lambda captures ref1, so besides the m1.l_2.a case it is rebuilt
                    // whenever composer.f(ref1) reports a change; otherwise a stale ref would be
                    // used.
                    val changedRef1 = composer.f(ref1)
                    var v1 = composer.L()
                    if (changedRef1 || v1 == m1.l_2.a) {
                        v1 = TextStyleLambda(ref1, 24)
                        composer.h0(v1)
                    }
                    val mod3 = e4.l_2.b(b2.o_2.b, ref2, v1 as Function1<Any?, Unit>)
                    val textStyles = (composer.j(i1.l2_2.a) as i1.k2_2).k
                    BadgeKt.Badge(
                        mod3,
                        false,
                        buttonText,
                        12,
                        0L,
                        0L,
                        0L,
                        0L,
                        2,
                        false,
                        2,
                        null,
                        textStyles,
                        composer,
                        24960,
                        180194
                    )
                    val boxColor = i2.y_2.d(4294720337L)
                    val boxStyle = ColorDefaults.textWeight
                    val changedRef2 = composer.f(ref2)
                    var v2 = composer.L()
                    if (changedRef2 || v2 == m1.l_2.a) {
                        v2 = TextStyleLambda(ref2, 25)
                        composer.h0(v2)
                    }
                    // The description sits on ref4 with a constraint built from ref2, and the
                    // footer below sits on ref3 with one built from ref4, so each text is
                    // positioned against the element placed before it.
                    val mod4 = e4.l_2.b(b2.o_2.b, ref4, v2 as Function1<Any?, Unit>)
                    i1.f2_2.b(
                        description, mod4, boxColor, null,
                        0L, null, boxStyle, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 384, 0, 262072
                    )
                    // The footer's style is built by l3.m0_2.a from the l field of the same
                    // composer.j(i1.l2_2.a) result, reusing boxStyle.
                    val secondary = l3.m0_2.a(
                        (composer.j(i1.l2_2.a) as i1.k2_2).l,
                        0L, 0L, boxStyle, null, 0L, 0, 0, 0L, null, null, 16777211
                    )
                    val changedRef4 = composer.f(ref4)
                    var v3 = composer.L()
                    if (changedRef4 || v3 == m1.l_2.a) {
                        v3 = TextStyleLambda(ref4, 26)
                        composer.h0(v3)
                    }
                    val mod5 = e4.l_2.b(b2.o_2.b, ref3, v3 as Function1<Any?, Unit>)
                    i1.f2_2.b(
                        footer, mod5, 0L, null, 0L, null, null, 0L,
                        w3.l_2.d, null, 0L, 0, false, 0, 0, null, secondary,
                        composer, 805306368, 0, 130556
                    )
                    composer.p(false)
                    // onAction is handed to m1.r.h only when dataState.b now differs from the
                    // value read before dataState.e(). This check runs after composer.p(false)
                    // closes the group opened with X.
                    if (dataState.b != dataChanged) {
                        m1.r.h(onAction, composer)
                    }
                }
                return Unit
            }
            else -> {
                val composer = p1 as m1.q
                if ((p2 as Number).toInt() and 3 == 2 && composer.A()) {
                    composer.R()
                } else {
                    loadingState.value = Unit
                    val dataChanged = dataState.b
                    dataState.e()
                    // The group key here differs from the first layout's, so the two layouts never
                    // share a group.
                    composer.X(-111490026)
                    val dataScope = dataState.d()
                    val refs = dataScope.b as e4.l_2
                    val ref1 = refs.c()
                    val ref2 = refs.c()
                    val ref3 = refs.c()
                    val ref4 = refs.c()
                    val color1 = m2.b_2(i2.y_2.d(4282469473L))
                    val color2 = m2.b_2(i2.y_2.d(4282469473L))
                    val mod1 = f2.f_2.b(l0.b2_2.k(b2.o_2.b, 110, 80), t0.e_2.a(12))
                    var v = composer.L()
                    if (v == m1.l_2.a) {
                        // As in the first layout, these shared lambdas capture nothing and are
                        // passed to h0 only on the m1.l_2.a case.
                        v = WidgetLambdas.imageConstraints
                        composer.h0(v)
                    }
                    val mod2 = e4.l_2.b(mod1, ref1, v as Function1<Any?, Unit>)
                    q8.k_2.c(
                        title, "", mod2,
                        color1, color2, null, composer, 36912, 6, 31712
                    )
                    val changedRef1 = composer.f(ref1)
                    var v1 = composer.L()
                    if (changedRef1 || v1 == m1.l_2.a) {
                        // Places the element on ref2 against ref1, the image; the lambda is
                        // rebuilt when ref1 changes.
                        v1 = RefConstraintLambda(ref1, 19)
                        composer.h0(v1)
                    }
                    val mod3 = e4.l_2.b(b2.o_2.b, ref2, v1 as Function1<Any?, Unit>)
                    var v2 = composer.L()
                    if (v2 == m1.l_2.a) {
                        v2 = WidgetLambdas.viewFactory
                        composer.h0(v2)
                    }
                    val factory = v2 as Function1<Any?, Any?>
                    // Both strings are read so either change refreshes the view update block
                    val changedTexts = composer.f(buttonText) or composer.f(description)
                    var v3 = composer.L()
                    if (changedTexts || v3 == m1.l_2.a) {
                        // The update lambda captures buttonText and description, so a change in
                        // either builds a new one before b4.j_2.a receives it together with the
                        // fixed factory.
                        v3 = ViewUpdateLambda(6, buttonText, description)
                        composer.h0(v3)
                    }
                    b4.j_2.a(factory, mod3, v3 as Function1<Any?, Unit>, composer, 6, 0)
                    val baseStyle = (composer.j(i1.l2_2.a) as i1.k2_2).h
                    // A three-colour gradient is built with pc.g_2.i and used as the footer's
                    // foreground in place of the base style's colour.
                    val gradient = pc.g_2.i(
                        listOf(
                            i2.s_2(i2.y_2.d(4294926386L)),
                            i2.s_2(i2.y_2.d(4294524709L)),
                            i2.s_2(i2.y_2.d(4294389280L))
                        )
                    )
                    // Copy of the base style with the gradient brush as foreground
                    val alpha = baseStyle.a.a.a()
                    val spanStyle = baseStyle.a
                    val paragraphStyle = baseStyle.b
                    val platformStyle = baseStyle.c
                    // Every span field from b to o is copied unchanged; only the first two are
                    // replaced, by the gradient and by the alpha read above. The paragraph fields
                    // are copied except the fifth, which comes from platformStyle?.a and is null
                    // when platformStyle is null.
                    val gradientStyle = l3.m0_2(
                        l3.e0_2(
                            gradient, alpha, spanStyle.b, spanStyle.c, spanStyle.d, spanStyle.e,
                            spanStyle.f, spanStyle.g, spanStyle.h, spanStyle.i, spanStyle.j,
                            spanStyle.k, spanStyle.l, spanStyle.m, spanStyle.n, spanStyle.o
                        ),
                        l3.s_2(
                            paragraphStyle.a, paragraphStyle.b, paragraphStyle.c, paragraphStyle.d,
                            platformStyle?.a, paragraphStyle.f, paragraphStyle.g, paragraphStyle.h,
                            paragraphStyle.i
                        ),
                        platformStyle
                    )
                    var v4 = composer.L()
                    if (v4 == m1.l_2.a) {
                        v4 = WidgetLambdas.textConstraints
                        composer.h0(v4)
                    }
                    // The footer text is placed on ref4 with the shared textConstraints and drawn
                    // with the gradient style.
                    val mod4 = e4.l_2.b(b2.o_2.b, ref4, v4 as Function1<Any?, Unit>)
                    i1.f2_2.b(
                        footer, mod4, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, gradientStyle, composer, 0, 0, 131068
                    )
                    // The coin image on ref3 is constrained through ref4, so it follows the footer
                    // text; the lambda is rebuilt when ref4 changes.
                    val changedRef4 = composer.f(ref4)
                    var v5 = composer.L()
                    if (changedRef4 || v5 == m1.l_2.a) {
                        v5 = RefConstraintLambda(ref4, 20)
                        composer.h0(v5)
                    }
                    ResourceImage.draw(
                        e4.l_2.b(b2.o_2.b, ref3, v5 as Function1<Any?, Unit>),
                        R.drawable.ic_coin_head, null, null, null, null, 0.0f,
                        false, composer, 0, 252
                    )
                    composer.p(false)
                    // Same end check as the first layout: onAction reaches m1.r.h only if
                    // dataState.b changed while the layout was drawn.
                    if (dataState.b != dataChanged) {
                        m1.r.h(onAction, composer)
                    }
                }
                return Unit
            }
        }
    }
}
