/*
 * Routes one three-argument call to one of eighteen branch bodies, chosen by caseIndex. Each
 * branch casts capturedFirst, capturedSecond and the three arguments to its own types, so pairing
 * a caseIndex with the wrong captured values throws ClassCastException. Most branches treat arg2
 * as the composer and arg3 as an Int flag word, and they emit UI by passing values and handlers to
 * other functions. Cached values follow one pattern: read composer.L(), rebuild when the result is
 * the `empty` sentinel or a changed check on the inputs is true, then store the new value with h0.
 * Branch 1 returns a b2.r, branch 5 returns a Float, and every other branch returns Unit.
 */
package app.balance

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.RedeemDetailActivity
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.api.response.RedeemDetail
import com.welnorix.velmevia.order.OrderDetailActivity
import com.welnorix.tools.ixnolix.IxnoLixMainViewModel
import com.welnorix.tools.netspeed.NetSpeedViewModel
import com.welnorix.tools.powersave.PowerSaveViewModel

import app.util3.d7_2
import app.util3.fb_2
import app.util3.kb_2
import app.util3.p9_2
import app.util3.rb_2
import app.util3.w9_2

import i1.f2_2
import i1.k2_2
import i1.l2_2

import l0.b2_2

import app.runtime.changes.o2_2
import app.runtime.changes.r2_2

// Several composable lambda bodies share this class; caseIndex selects which one runs.
class ComposeBlockUnreached(
    val caseIndex: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?
) : (Any?, Any?, Any?) -> Any? {
    /**
     * arg1 through arg3 mean different things in different branches. In most UI branches they are
     * a scope or padding object, the composer and the flag word. In branch 5 they are the velocity
     * and two bounds, and in branch 13 they are a span style and the start and end offsets. Any
     * caseIndex outside 0..16, including negative values, falls into the else branch.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // Both values are read once per call and shared by the branches below. modifier is the
        // base that the branches extend, and `empty` is the sentinel that every composer.L()
        // result is compared against by identity (===).
        val modifier = b2.o_2.b
        val empty = m1.l_2.a
        when (caseIndex) {
            0 -> {
                val indicatorState = capturedFirst as k1.r
                val screen = capturedSecond as z_2
                val scope = arg1 as l0.t_2
                val composer = arg2 as m1.q
                var flags = arg3 as Int
                // Sets a bit only when bits 1–2 of flags are both clear. For flags = 0, a true
                // f(scope) gives 4 and a false one gives 2. For flags = 2, (2 and 6) = 2, so the
                // value is kept as it is.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.f(scope)) 4 else 2
                }
                // The second argument is false only when flags and 0x13 equals 18. For example, 18
                // gives false and 4 gives true. The else branch then calls only R() and emits
                // nothing.
                if (composer.O(flags and 1, (flags and 0x13) != 18)) {
                    // The refreshing flag is read from screen on every run, so the indicator
                    // receives the current value rather than one cached in the composer.
                    val refreshing = screen.j().m()
                    val indicatorModifier = scope.a(modifier, b2.d_2.b)
                    val colorScheme = i1.m_2.a
                    // The colour scheme is looked up twice and its fields b and a are passed in
                    // that order. The 0.0f, 0 and 32 that follow are fixed arguments.
                    k1.h_2.a.a(
                        indicatorState, refreshing, indicatorModifier,
                        (composer.j(colorScheme) as i1.l_2).b, (composer.j(colorScheme) as i1.l_2).a,
                        0.0f, composer, 0, 32,
                    )
                } else {
                    // Reached only when O returned false. No indicator is emitted on this path.
                    composer.R()
                }
                return Unit
            }

            1 -> {
                val targetProvider = capturedFirst as () -> Any?
                val applyModifier = capturedSecond as (Any?) -> Any?
                arg1 as b2.r
                val composer = arg2 as m1.q
                arg3 as Int
                composer.X(759876635)
                // The target state is built only once from targetProvider. Because it is never
                // rebuilt, later changes to which targetProvider is captured do not replace it.
                var target = composer.L()
                if (target === empty) {
                    target = m1.r.p(targetProvider)
                    composer.h0(target)
                }
                val targetState = target as r2_2
                var animatable = composer.L()
                if (animatable === empty) {
                    // The start value is taken from targetState the first time only. Later changes
                    // reach the animation through the launch block, not through this constructor.
                    val start = (targetState.value as h2.b_2).a
                    animatable = d0.c_2(h2.b_2(start), f1.i0_2.b, h2.b_2(f1.i0_2.c), 8)
                    composer.h0(animatable)
                }
                val animation = animatable as d0.c_2
                val animationChanged = composer.h(animation)
                var launch = composer.L()
                // The launch block is rebuilt whenever the cached animation object differs, and it
                // closes over both targetState and animation.
                if (animationChanged || launch === empty) {
                    launch = a1.o_2(targetState, animation, null, 16)
                    composer.h0(launch)
                }
                // Keyed on Unit, so the key never changes between runs. Only a new launch block
                // handed in here can start different work.
                m1.r.g(Unit, composer, launch as (Any?, Any?) -> Any?)
                val animatedValue = animation.c
                val valueChanged = composer.f(animatedValue)
                var valueProvider = composer.L()
                // The value provider is rebuilt when animation.c changes, so applyModifier
                // receives a provider tied to the latest animated value.
                if (valueChanged || valueProvider === empty) {
                    valueProvider = em.r0_2(animatedValue, 1)
                    composer.h0(valueProvider)
                }
                // This is the branch's return value. Callers receive the modifier produced by
                // applyModifier, not Unit.
                val result = applyModifier.invoke(valueProvider as () -> Any?) as b2.r
                // Closes the group opened by X(759876635). Both calls are needed on every path
                // through this branch.
                composer.p(false)
                return result
            }

            2 -> {
                val content = capturedFirst as (Any?) -> Any?
                val gridState = capturedSecond as g0.c_2
                arg1 as l0.y_2
                val composer = arg2 as m1.q
                val flags = arg3 as Int
                if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                    var remembered = composer.L()
                    if (remembered === empty) {
                        remembered = g0.e_2()
                        composer.h0(remembered)
                    }
                    val builder = remembered as g0.e_2
                    // The same builder object is reused across runs, so its list is cleared before
                    // content refills it. Without this, items from earlier runs would pile up next
                    // to the new ones.
                    builder.a.clear()
                    content.invoke(builder)
                    // The builder is applied only after content has finished adding to it, so
                    // gridState sees the complete list.
                    builder.a(gridState, composer, 0)
                } else {
                    composer.R()
                }
                return Unit
            }

            3 -> {
                val context = capturedFirst as Context
                val screenState = capturedSecond as gn.i_2
                arg1 as o0.i_2
                val composer = arg2 as m1.q
                val flags = arg3 as Int
                if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                    // Sizes the view from modifier with fill 1.0f, after adding the fixed 4f
                    // offset set by the B call with mask 13.
                    val viewModifier = b2_2.c(l0.d_2.B(modifier, 0.0f, 4f, 0.0f, 0.0f, 13), 1.0f)
                    val contextChanged = composer.h(context)
                    var factory = composer.L()
                    if (contextChanged || factory === empty) {
                        factory = gn.x_2(context, 0)
                        composer.h0(factory)
                    }
                    val viewFactory = factory as (Any?) -> Any?
                    val stateChanged = composer.h(screenState)
                    var update = composer.L()
                    if (stateChanged || update === empty) {
                        update = gn.g_2(screenState, 1)
                        composer.h0(update)
                    }
                    // Passes the factory, modifier and update handler with fixed flags 48 and 0.
                    b4.j_2.a(viewFactory, viewModifier, update as (Any?) -> Any?, composer, 48, 0)
                } else {
                    composer.R()
                }
                return Unit
            }

            4 -> {
                val boxModifier = capturedFirst as b2.r
                val model = capturedSecond as IxnoLixMainViewModel
                arg1 as c0.d0_2
                val composer = arg2 as m1.q
                arg3 as Int
                // Ignores arg1 and arg3 and hands the captured modifier and model straight to
                // oo.k_2.f.
                oo.k_2.f(boxModifier, model, composer, 0)
                return Unit
            }

            5 -> {
                // Picks the fling target bound from the velocity and the current page offset
                val pagerState = capturedFirst as q0.c_2
                val layoutDirection = capturedSecond as y3.m_2
                val velocity = arg1 as Float
                val lowerBound = arg2 as Float
                val upperBound = arg3 as Float
                // forward starts from kb_2.c on the pager state and velocity. It is then adjusted
                // for layout direction.
                var forward = kb_2.c(pagerState, velocity)
                // forward is inverted when the orientation in l().e is anything other than
                // Vertical and layoutDirection is not Ltr.
                if (pagerState.l().e != h0.h1_2.Vertical && layoutDirection != y3.m_2.Ltr) {
                    forward = !forward
                }
                val pageSize = pagerState.l().b
                // A zero size gives an offset of 0 instead of a division by zero, which leaves
                // offsetFraction at 0 as well.
                val pageOffset = if (pageSize == 0) 0.0f else kb_2.a(pagerState) / pageSize
                // Keeps only the part after the whole-page count, and the sign is kept. For
                // example, 2.7 gives 0.7, and -1.3 gives -0.3 because toInt truncates toward zero.
                val offsetFraction = pageOffset - pageOffset.toInt()
                val density = pagerState.q_2
                // Speeds below the threshold density.X(i0.k_2.a) count as 0, which means no fling.
                // Positive velocities give 1 and negative ones give 2.
                val direction = if (Math.abs(velocity) < density.X(i0.k_2.a)) {
                    0
                } else if (velocity > 0.0f) {
                    1
                } else {
                    2
                }
                // lowerBound is the default result. Direction 2, a negative fling, keeps it.
                var target = lowerBound
                if (direction == 0) {
                    // A fraction past one half picks the bound in the forward direction. For
                    // example, fraction 0.7 with forward true gives upperBound.
                    val toUpper = if (Math.abs(offsetFraction) > 0.5f) {
                        forward
                    } else if (Math.abs(pageOffset) >= Math.abs(Math.min(pagerState.q_2.X(q0.f0_2.a), pagerState.n() / 2.0f) / pagerState.n())) {
                        !forward
                    } else {
                        // Otherwise picks the bound with the smaller magnitude, and a tie goes to
                        // upper. For example, lower -50 and upper 30 gives 50 < 30, which is
                        // false, so toUpper is true and the result is upperBound.
                        !(Math.abs(lowerBound) < Math.abs(upperBound))
                    }
                    if (toUpper) {
                        target = upperBound
                    }
                } else if (direction != 1) {
                    if (direction != 2) {
                        target = 0.0f
                    }
                } else {
                    // A positive fling (direction 1) always takes upperBound, whatever the offset.
                    target = upperBound
                }
                // Returns one of the two bounds as a Float. The caller receives a bound, not a
                // distance it computed itself.
                return target
            }

            6 -> {
                val successContent = capturedFirst as u1.d_2
                val errorContent = capturedSecond as u1.d_2
                val scope = arg1 as q8.t_2
                val composer = arg2 as m1.q
                var flags = arg3 as Int
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.f(scope)) 4 else 2
                }
                if (composer.O(flags and 1, (flags and 0x13) != 18)) {
                    val stateFlow = scope.b.u
                    val initialValue = stateFlow.a.value
                    val collectContext = ep.i_2.a
                    // The collector is rebuilt when either the collect context or the flow object
                    // changes. Both results are computed with `or`, not `||`, so both h calls
                    // always run.
                    val changed = composer.h(collectContext) or composer.h(stateFlow)
                    var collector = composer.L()
                    if (changed || collector === empty) {
                        collector = l6.o1_2(collectContext, stateFlow, null, 4)
                        composer.h0(collector)
                    }
                    val collectBlock = collector as (Any?, Any?) -> Any?
                    var holder = composer.L()
                    // The holder is seeded only once with the flow's value at first run. Later
                    // values reach it only through the effect built below.
                    if (holder === empty) {
                        holder = m1.r.u(initialValue)
                        composer.h0(holder)
                    }
                    val state = holder as m1.w0_2
                    val blockChanged = composer.h(collectBlock)
                    var effect = composer.L()
                    // The effect closes over collectBlock and the holder state, and is rebuilt
                    // only when collectBlock changes.
                    if (blockChanged || effect === empty) {
                        effect = o2_2(collectBlock, state, null, 1)
                        composer.h0(effect)
                    }
                    // stateFlow and collectContext are passed with the effect, so a new flow or
                    // context is handed in together with it.
                    m1.r.f(stateFlow, collectContext, effect as (Any?, Any?) -> Any?, composer)
                    val current = state.value as q8.h_2?
                    if (current !is q8.f_2) {
                        // The g_2 path first opens and closes an empty 1611065525 group, so the
                        // group sequence matches the f_2 and e_2 paths before the shared call.
                        if (current is q8.g_2) {
                            composer.X(1611065525)
                            composer.p(false)
                            composer.X(1576407562)
                            q8.k_2.f(scope, null, null, null, null, null, 0.0f, false, composer, flags and 0xe)
                            composer.p(false)
                            return Unit
                        }
                        // Any other type reaches the throw, and so does a null value, because null
                        // fails every `is` check above.
                        if (current !is q8.e_2) {
                            if (current !is q8.d_2) {
                                throw androidx.fragment.app.d0_2()
                            }
                            composer.X(1576407562)
                            q8.k_2.f(scope, null, null, null, null, null, 0.0f, false, composer, flags and 0xe)
                            composer.p(false)
                            return Unit
                        }
                        // The error path passes the held value and only the low flag bits (flags
                        // and 0xe) to errorContent.
                        composer.X(1576403106)
                        errorContent.invoke(scope, current, composer, flags and 0xe)
                        composer.p(false)
                    } else {
                        composer.X(1576397282)
                        successContent.invoke(scope, current, composer, flags and 0xe)
                        composer.p(false)
                    }
                    // Reached only after the f_2 or e_2 path. This adds the same empty group that
                    // the g_2 path opens first.
                    composer.X(1611065525)
                    composer.p(false)
                } else {
                    composer.R()
                }
                return Unit
            }

            7 -> {
                val viewModel = capturedFirst as rl.k_2
                val onBack = capturedSecond as () -> Any?
                val padding = arg1 as l0.o1_2
                val composer = arg2 as m1.q
                var flags = arg3 as Int
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.f(padding)) 4 else 2
                }
                if (composer.O(flags and 1, (flags and 0x13) != 18)) {
                    val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
                    // Both values come from the view model, a through fb_2.b and o through d7_2.d.
                    // They are read as states, and their value fields are read below.
                    val uiState = fb_2.b(viewModel.a, composer)
                    val screenState = d7_2.d(viewModel.o, composer)
                    val current = uiState.value as om.i_2?
                    val stateChanged = composer.f(uiState)
                    var effect = composer.L()
                    if (stateChanged || effect === empty) {
                        effect = rl.f_2(uiState, null, 0)
                        composer.h0(effect)
                    }
                    m1.r.g(current, composer, effect as (Any?, Any?) -> Any?)
                    // Uses `or` so all three checks run. A change in the view model, onBack or
                    // context rebuilds the block that is run keyed on Unit.
                    val changed = composer.h(viewModel) or composer.f(onBack) or composer.h(context)
                    var launch = composer.L()
                    if (changed || launch === empty) {
                        val block = l6.o1_2(viewModel, onBack, context, null, 16)
                        composer.h0(block)
                        launch = block
                    }
                    m1.r.g(Unit, composer, launch as (Any?, Any?) -> Any?)
                    val screen = screenState.value as rl.z0_2?
                    var onItem = composer.L()
                    // This item handler is created once with constant 27 and no keys, so it never
                    // follows later changes to the view model.
                    if (onItem === empty) {
                        onItem = nn.j_2(27)
                        composer.h0(onItem)
                    }
                    val itemHandler = onItem as (Any?) -> Any?
                    val modelChanged = composer.h(viewModel)
                    var onSelect = composer.L()
                    // Both view-model handlers, select (q3.h_2 with 6) and retry (p7.a_2 with 14),
                    // are rebuilt when the view model changes.
                    if (modelChanged || onSelect === empty) {
                        onSelect = q3.h_2(6, viewModel)
                        composer.h0(onSelect)
                    }
                    val selectHandler = onSelect as (Any?) -> Any?
                    val modelChanged2 = composer.h(viewModel)
                    var onRetry = composer.L()
                    if (modelChanged2 || onRetry === empty) {
                        onRetry = p7.a_2(14, viewModel)
                        composer.h0(onRetry)
                    }
                    // Low flag bits are merged with the fixed bits 0x30180. The last lambda is
                    // wrapped by u1.i_2.c under key 733901343.
                    rl.z_2.a(
                        padding, screen, itemHandler, selectHandler, onRetry as () -> Any?,
                        u1.i_2.c(733901343, am.a_2(23, viewModel), composer), composer,
                        (flags and 0xe) or 0x30180,
                    )
                    val dialogState = uiState.value as om.i_2?
                    if (dialogState != null && dialogState.a) {
                        composer.X(-1631775796)
                        gl.h_2.k(0, composer)
                    } else {
                        composer.X(-1637288557)
                    }
                    composer.p(false)
                } else {
                    composer.R()
                }
                return Unit
            }

            8 -> {
                val onClick = capturedFirst as () -> Any?
                val text = capturedSecond as String
                arg1 as l0.x1_2
                val composer = arg2 as m1.q
                val flags = arg3 as Int
                if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                    // The leading 24f spacer, the text, the 8f spacer and the drop-down icon are
                    // each wrapped by p9_2.h with onClick. The trailing 20f spacer is not wrapped.
                    l0.d_2.e(p9_2.h(b2_2.m(modifier, 24f), onClick, composer, 6), composer)
                    // Copies style field n from the typography local, overriding only the
                    // arguments that differ from their defaults, as selected by the mask 16711679.
                    val textStyle = l3.m0_2.a(
                        (composer.j(l2_2.a) as k2_2).n, 0L, 0L, null, null, 0L, 0, 1, 0L, null, null,
                        16711679,
                    )
                    f2_2.b(
                        text, p9_2.h(modifier, onClick, composer, 6), 0L, null, 0L, null, null, 0L, null, null, 0L, 0,
                        false, 1, 0, null, textStyle, composer, 0, 24576, 114684,
                    )
                    l0.d_2.e(p9_2.h(b2_2.m(modifier, 8f), onClick, composer, 6), composer)
                    gl.h_2.h(
                        p9_2.h(modifier, onClick, composer, 6), R.drawable.ic_drop_down, null, null, null, null, 0.0f,
                        false, composer, 0, 252,
                    )
                    // The trailing spacer has no onClick, so the handler is attached to every
                    // element in this row except this spacer.
                    l0.d_2.e(b2_2.m(modifier, 20f), composer)
                } else {
                    composer.R()
                }
                return Unit
            }

            9 -> {
                val text = capturedFirst as String
                val onValueChange = capturedSecond as (Any?) -> Any?
                arg1 as l0.x1_2
                val composer = arg2 as m1.q
                val flags = arg3 as Int
                if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                    // The clear icon is emitted only for non-empty text. Empty text opens group
                    // -108309850 and closes it with nothing inside.
                    if (text.length > 0) {
                        composer.X(-105913798)
                        val iconModifier = l0.d_2.B(modifier, 0.0f, 0.0f, 24f, 0.0f, 11)
                        val changed = composer.f(onValueChange)
                        var onClear = composer.L()
                        if (changed || onClear === empty) {
                            onClear = sl.o_2(onValueChange, 2)
                            composer.h0(onClear)
                        }
                        gl.h_2.h(
                            p9_2.h(iconModifier, onClear as () -> Any?, composer, 6), R.drawable.mtrl_ic_cancel,
                            null, null, null, null, 0.0f, false, composer, 0, 252,
                        )
                    } else {
                        // Empty-text path. The p(false) below closes whichever of the two groups
                        // was opened.
                        composer.X(-108309850)
                    }
                    composer.p(false)
                } else {
                    composer.R()
                }
                return Unit
            }

            10 -> {
                val item = capturedFirst as AdvertiseItem?
                val onClick = capturedSecond as (Any?) -> Any?
                arg1 as c0.d0_2
                val composer = arg2 as m1.q
                arg3 as Int
                // A null item emits nothing, so this branch produces no output without an item.
                if (item != null) {
                    val horizontal = 16f
                    sm.a_2.d(
                        item, l0.d_2.B(modifier, horizontal, 0.0f, horizontal, 12f, 2), onClick, composer,
                        AdvertiseItem.`$stable` or 0x30,
                    )
                }
                return Unit
            }

            11 -> {
                val listState = capturedFirst as rm.d0_2
                val handler = capturedSecond as nm.h_2
                arg1 as c0.d0_2
                val composer = arg2 as m1.q
                arg3 as Int
                rb_2.a(listState, handler, composer, 64)
                return Unit
            }

            12 -> {
                val model = capturedFirst as NetSpeedViewModel
                val speedState = capturedSecond as m1.w0_2
                arg1 as c0.d0_2
                val composer = arg2 as m1.q
                arg3 as Int
                // Emits a node by hand in a fixed order: a0, then k(nodeFactory) or k0 depending
                // on S, then the five m1.r calls. The node is closed by p(true) at the end of the
                // branch.
                val columnModifier = b2_2.c(modifier, 1.0f)
                val measurePolicy = l0.w_2.a(l0.j_2.c, b2.d_2.n, composer, 48)
                val compositeKeyHash = composer.T.hashCode()
                val localMap = composer.l()
                val materialized = b2.a_2.c(columnModifier, composer)
                val nodeFactory = a3.g_2.b
                // On the S path the node is created through nodeFactory, and otherwise k0 is
                // called. The calls after this line run on both paths.
                composer.a0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.k0()
                }
                m1.r.A(measurePolicy, composer, a3.g_2.f)
                m1.r.A(localMap, composer, a3.g_2.e)
                m1.r.s(composer, compositeKeyHash, a3.g_2.g)
                m1.r.w(composer, a3.g_2.h)
                m1.r.A(materialized, composer, a3.g_2.d)
                l0.d_2.e(b2_2.j(modifier, 23f), composer)
                var animationFactory = composer.L()
                // The animation factory is built once from speedState and has no keys.
                if (animationFactory === empty) {
                    animationFactory = b1.e_2(speedState, 8)
                    composer.h0(animationFactory)
                }
                b4.j_2.a(
                    animationFactory as (Any?) -> Any?, b2_2.d(b2_2.c(modifier, 1.0f), 120f), null, composer, 54, 4,
                )
                l0.d_2.e(b2_2.j(modifier, 8f), composer)
                val title = w9_2.a(R.string.ns_boost_complete, composer)
                val typography = l2_2.a
                f2_2.b(
                    title, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.j(typography) as k2_2).h, composer, 0, 0, 131070,
                )
                l0.d_2.e(b2_2.j(modifier, 2f), composer)
                val summaryState = model.summaryState
                val performance: String
                // Maps summaryState to a string: 1 gives low, 3 gives high, and 2 or any other
                // value gives medium. For example, 0 falls through to the medium string under key
                // -1940985637.
                if (summaryState != 1) {
                    if (summaryState != 2) {
                        if (summaryState != 3) {
                            composer.X(-1940985637)
                            performance = w9_2.a(R.string.ns_medium_perfoemance, composer)
                            composer.p(false)
                        } else {
                            composer.X(-1940988519)
                            performance = w9_2.a(R.string.ns_high_perfoemance, composer)
                            composer.p(false)
                        }
                    } else {
                        composer.X(-1940992037)
                        performance = w9_2.a(R.string.ns_medium_perfoemance, composer)
                        composer.p(false)
                    }
                } else {
                    composer.X(-1940995528)
                    performance = w9_2.a(R.string.ns_low_perfoemance, composer)
                    composer.p(false)
                }
                f2_2.b(
                    w9_2.b(R.string.ns_boost_complete_desc, arrayOf<Any>(performance), composer), null, 0L, null, 0L,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.j(typography) as k2_2).k,
                    composer, 0, 0, 131070,
                )
                l0.d_2.e(b2_2.j(modifier, 24f), composer)
                composer.p(true)
                return Unit
            }

            13 -> {
                val spannable = capturedFirst as Spannable
                val resolverHolder = capturedSecond as a7.a_2
                val spanStyle = arg1 as l3.e0_2
                val start = arg2 as Int
                val end = arg3 as Int
                val fontFamily = spanStyle.f
                // A missing weight falls back to p3.k_2.c. A missing style becomes 0, and missing
                // synthesis becomes 65535.
                val fontWeight = spanStyle.c ?: p3.k_2.c
                val fontStyle = spanStyle.d
                val styleValue = if (fontStyle != null) fontStyle.a else 0
                val fontSynthesis = spanStyle.e
                val synthesisValue = if (fontSynthesis != null) fontSynthesis.a else 65535
                val resolver = resolverHolder.b as t3.c_2
                val result = (resolver.e as p3.e_2).b(fontFamily, fontWeight, styleValue, synthesisValue)
                val typeface: Typeface
                // A p3.t_2 result supplies the typeface directly. Any other result is passed to
                // ma.x_2 together with resolver.j.
                if (result !is p3.t_2) {
                    // The new state is written back to resolver.j, so each later call on the same
                    // resolver starts from this state.
                    val resolvedState = ma.x_2(result, resolver.j)
                    resolver.j = resolvedState
                    typeface = resolvedState.d as Typeface
                } else {
                    typeface = result.a as Typeface
                }
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
                // start..end does not take on this typeface.
                spannable.setSpan(o3.b_2(1, typeface), start, end, 33)
                return Unit
            }

            14 -> {
                val padding = capturedFirst as l0.o1_2
                val activity = capturedSecond as RedeemDetailActivity
                arg1 as c0.d0_2
                val composer = arg2 as m1.q
                arg3 as Int
                // The !! throws NullPointerException if activity.k().f() returns null when this
                // branch runs.
                val redeemDetail = activity.k().f()!!
                val selected = activity.k().j
                val changed = composer.h(activity)
                var onAction = composer.L()
                // Both activity handlers, action (ul.o1_2 with 2) and copy (ul.o1_2 with 0), are
                // rebuilt when the activity changes.
                if (changed || onAction === empty) {
                    onAction = ul.o1_2(activity, 2)
                    composer.h0(onAction)
                }
                val actionHandler = onAction as (Any?) -> Any?
                val changed2 = composer.h(activity)
                var onCopy = composer.L()
                if (changed2 || onCopy === empty) {
                    onCopy = ul.o1_2(activity, 0)
                    composer.h0(onCopy)
                }
                // The flag value is RedeemDetail.`$stable` shifted left by 3.
                ul.b_2.g(
                    padding, redeemDetail, selected, actionHandler, onCopy as (Any?) -> Any?,
                    composer, RedeemDetail.`$stable` shl 3,
                )
                return Unit
            }

            15 -> {
                val boxModifier = capturedFirst as b2.r
                val model = capturedSecond as PowerSaveViewModel
                arg1 as c0.d0_2
                val composer = arg2 as m1.q
                arg3 as Int
                vo.i_2.i(boxModifier, model, composer, 0)
                return Unit
            }

            16 -> {
                val activity = capturedFirst as OrderDetailActivity
                val orderState = capturedSecond as r2_2
                val padding = arg1 as l0.o1_2
                val composer = arg2 as m1.q
                var flags = arg3 as Int
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.f(padding)) 4 else 2
                }
                if (composer.O(flags and 1, (flags and 0x13) != 18)) {
                    val state = orderState.value as ln.f_2?
                    if ((if (state != null) state.b else null) == null) {
                        val current = orderState.value as ln.f_2?
                        if (current != null && !current.a) {
                            composer.X(1508261103)
                            val order = activity.g()
                            val changed = composer.h(activity)
                            var onItem = composer.L()
                            if (changed || onItem === empty) {
                                onItem = xn.f_2(activity, 1)
                                composer.h0(onItem)
                            }
                            val itemHandler = onItem as (Any?) -> Any?
                            val changed2 = composer.h(activity)
                            var firstAction = composer.L()
                            if (changed2 || firstAction === empty) {
                                firstAction = xn.g_2(activity, 0)
                                composer.h0(firstAction)
                            }
                            val firstHandler = firstAction as () -> Any?
                            val changed3 = composer.h(activity)
                            var secondAction = composer.L()
                            if (changed3 || secondAction === empty) {
                                secondAction = xn.g_2(activity, 1)
                                composer.h0(secondAction)
                            }
                            val secondHandler = secondAction as () -> Any?
                            val changed4 = composer.h(activity)
                            var thirdAction = composer.L()
                            if (changed4 || thirdAction === empty) {
                                thirdAction = xn.g_2(activity, 2)
                                composer.h0(thirdAction)
                            }
                            val thirdHandler = thirdAction as () -> Any?
                            var imageHandler = composer.L()
                            if (imageHandler === empty) {
                                imageHandler = vo.b_2(6)
                                composer.h0(imageHandler)
                            }
                            // Passes padding, the order from activity.g() and the five handlers.
                            // Low flag bits are merged with 0x180000.
                            com.bumptech.glide.c_2.i(
                                padding, order, itemHandler, firstHandler, secondHandler, thirdHandler,
                                imageHandler as (Any?) -> Any?, composer, (flags and 0xe) or 0x180000,
                            )
                            composer.p(false)
                            return Unit
                        }
                    }
                    // Reached when the state is null, when b is non-null, or when a is true with b
                    // null. Only a non-null b produces the view.
                    val latest = orderState.value as ln.f_2?
                    if ((if (latest != null) latest.b else null) != null) {
                        composer.X(-486216380)
                        // Applies padding to b2_2.c. The view factory is rebuilt when the
                        // orderState object changes, and the update lambda is created once.
                        val fillModifier = l0.d_2.w(b2_2.c, padding)
                        val changed = composer.f(orderState)
                        var factory = composer.L()
                        if (changed || factory === empty) {
                            factory = i1.s_2(orderState, 4)
                            composer.h0(factory)
                        }
                        val viewFactory = factory as (Any?) -> Any?
                        var update = composer.L()
                        if (update === empty) {
                            update = vo.b_2(5)
                            composer.h0(update)
                        }
                        b4.j_2.a(viewFactory, fillModifier, update as (Any?) -> Any?, composer, 384, 0)
                    } else {
                        // Reached for a null state, or for a state with a true and b null. This
                        // branch then emits only an empty group.
                        composer.X(-490729887)
                    }
                    composer.p(false)
                } else {
                    composer.R()
                }
                return Unit
            }

            else -> {
                val viewModel = capturedFirst as yn.a1_2
                val onDone = capturedSecond as () -> Any?
                arg1 as c0.d0_2
                val composer = arg2 as m1.q
                arg3 as Int
                // Builds a full-width box of height 52f and draws its border and background with
                // the 8f corner shape.
                val boxModifier = b2_2.d(b2_2.c(modifier, 1.0f), 52f)
                val borderWidth = 1f
                val borderColor: Long
                // A true viewModel.v picks colour w for the border, and false picks F. The
                // background always uses F, so only the true state gives the border a different
                // colour.
                if (viewModel.v.value as Boolean) {
                    composer.X(-693788912)
                    borderColor = (composer.j(i1.m_2.a) as i1.l_2).w
                    composer.p(false)
                } else {
                    composer.X(-693786949)
                    borderColor = (composer.j(i1.m_2.a) as i1.l_2).F
                    composer.p(false)
                }
                val smallSpacing = 8f
                val bordered = f0.n_2.g(boxModifier, borderWidth, borderColor, t0.e_2.a(smallSpacing))
                val colorScheme = i1.m_2.a
                val background = f0.n_2.e(bordered, (composer.j(colorScheme) as i1.l_2).F, t0.e_2.a(smallSpacing))
                val measurePolicy = l0.p_2.d(b2.d_2.e, false)
                val compositeKeyHash = composer.T.hashCode()
                val localMap = composer.l()
                val materialized = b2.a_2.c(background, composer)
                val nodeFactory = a3.g_2.b
                composer.a0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.k0()
                }
                m1.r.A(measurePolicy, composer, a3.g_2.f)
                m1.r.A(localMap, composer, a3.g_2.e)
                m1.r.s(composer, compositeKeyHash, a3.g_2.g)
                m1.r.w(composer, a3.g_2.h)
                m1.r.A(materialized, composer, a3.g_2.d)
                val text = viewModel.f()
                // The selection is built from viewModel.x and viewModel.y, which are converted
                // from Number with toInt, so fractional values are truncated.
                val selection = l3.d0_2.b(
                    (viewModel.x.value as Number).toInt(),
                    (viewModel.y.value as Number).toInt(),
                )
                val fieldValue = q3.y_2(selection, text, 4)
                val textStyle = l3.m0_2.a(
                    (composer.j(l2_2.a) as k2_2).m, 0L, 0L, hl.d_2.a, null, 0L, 0, 0, 0L, null, null,
                    16777211,
                )
                // Fixed arguments 3, 7 and 115 are passed. The IME action lambda wraps onDone and
                // is rebuilt when onDone changes.
                val keyboardOptions = u0.q0_2(3, 7, 115)
                val changed = composer.f(onDone)
                var onImeAction = composer.L()
                if (changed || onImeAction === empty) {
                    onImeAction = androidx.room.b0_2(10, onDone)
                    composer.h0(onImeAction)
                }
                val keyboardActions = u0.p0_2(onImeAction as (Any?) -> Any?, 62)
                val largeSpacing = 16f
                val fieldModifier = l0.d_2.x(b2_2.c(modifier, 1.0f), largeSpacing)
                val cursorBrush = i2.o0_2((composer.j(colorScheme) as i1.l_2).a)
                val modelChanged = composer.h(viewModel)
                var onValueChange = composer.L()
                if (modelChanged || onValueChange === empty) {
                    onValueChange = yn.l_2(viewModel, 0)
                    composer.h0(onValueChange)
                }
                // The value-change handler, yn.l_2 with 0, is rebuilt when the view model changes.
                // The last lambda is wrapped under key -1150267320.
                u0.i_2.b(
                    fieldValue, onValueChange as (Any?) -> Any?, fieldModifier, false, textStyle, keyboardOptions,
                    keyboardActions, true, 0, 0, null, null, cursorBrush,
                    u1.i_2.c(-1150267320, wk.n_2(9, viewModel), composer), composer, 102236544, 196608, 15896,
                )
                // The history icon is 36f square, aligned by b2.d_2.f with 16f end spacing and 8f
                // vertical spacing, and taps call yn.k_2 with view model and 2.
                val iconModifier = l0.d_2.z(
                    l0.d_2.B(l0.u_2.a.a(b2_2.j(modifier, 36f), b2.d_2.f), 0.0f, 0.0f, largeSpacing, 0.0f, 11),
                    0.0f, smallSpacing, 1,
                )
                val modelChanged2 = composer.h(viewModel)
                var onHistory = composer.L()
                if (modelChanged2 || onHistory === empty) {
                    onHistory = yn.k_2(viewModel, 2)
                    composer.h0(onHistory)
                }
                gl.h_2.h(
                    p9_2.h(iconModifier, onHistory as () -> Any?, composer, 0), R.drawable.ic_balance_transfer_history,
                    null, null, null, null, 0.0f, false, composer, 0, 252,
                )
                // Closes the node opened by a0. The text field and icon above are emitted inside
                // it.
                composer.p(true)
                return Unit
            }
        }
    }
}
