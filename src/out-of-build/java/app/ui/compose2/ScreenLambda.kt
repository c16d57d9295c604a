/*
 * Implements one two-argument function whose behavior is fixed at construction by id, so a single
 * class serves as many separate lambdas. Ids 0, 2, 3 and 4 turn a state object into a saveable
 * value, id 1 builds an o0.b_2 value, and id 28 accepts a NotifyEvent and an AdvertiseItem and
 * does nothing with them. All other ids take a Composer and an Int of changed flags and emit
 * Compose UI or forward to a dialog or status screen. The branches that lay out nodes share one
 * pattern: skip when the flags and composer allow it, otherwise open a node, apply values to it,
 * emit children and close each node in order. Nothing is kept between calls except values the
 * composer remembers in its slots.
 */
package app.ui.compose2

import app.balance.DimWindowAction
import android.view.View
import android.view.ViewParent
import android.view.Window
import androidx.compose.ui.platform.LocalView
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.notify.NotifyEvent
import app.compose.lambdas.ColorContentLambda
import app.compose.lambdas.CommonComponents
import app.util3.ClickableModifier
import app.util3.o0_2
import app.util3.ub_2
import app.util3.w7_2
import app.util3.w9_2
import i1.f2_2
import i1.k2_2
import i1.l2_2
import i1.m1_2
import app.account.SyncTask
import l0.b2_2
import l0.g0_2
import androidx.compose.ui.text.TextStyle
import app.runtime.changes.c1_2
import app.runtime.changes.d1_2
import androidx.compose.runtime.CompositionLocalMap
import app.reward.ActionDispatcher
import app.startup.u0_2
import app.home.ConnectDialogsKt
import app.diagnostic.ui.NetworkStatusScreens

/** Savers, callbacks and composable contents, picked by [id]. */
class ScreenLambda(@JvmField val id: Int) : kotlin.jvm.functions.Function2 {

    /**
     * The arity argument is discarded and only id decides which branch invoke runs, so two
     * instances with the same id behave alike whatever arity they were given.
     */
    constructor(arity: Int, id: Int) : this(id)

    /**
     * Dispatches on id. Each branch casts first and second to the types it expects, so a call with
     * other types throws before any work is done. Ids 0 to 4 return their own value. Ids 5 to 9,
     * 27 and any id above 28 or below 0 return Unit from inside the branch, while ids 10 to 26 and
     * 28 fall out of the when and reach the return Unit at the end.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (id) {
            0 -> {
                // Saves the two scroll position values of the state as a list
                first as y1.b_2
                // The list order is the value order: index 0 holds state.e.b.g() and index 1 holds
                // state.e.c.g().
                val state = second as w_2
                return o0_2.k(arrayOf(state.e.b.g(), state.e.c.g()))
            }
            1 -> {
                // first and second are cast only to check their types. The result depends on
                // nothing but the constant 1 passed to w7_2.a, so every call with valid arguments
                // builds its value the same way.
                first as o0.q
                second as Int
                val span = w7_2.a(1)
                return o0.b_2(span)
            }
            2 -> {
                first as y1.b_2
                val state = second as o0.u_2
                // Same packing as id 0, but it reads state.d rather than state.e, for a state of
                // type o0.u_2.
                return o0_2.k(arrayOf(state.d.b.g(), state.d.c.g()))
            }
            3 -> {
                first as y1.b_2
                val map = (second as u0_2).b()
                // An empty map gives null and a map with entries is returned as is. For example, a
                // u0_2 whose b() has no entries yields null instead of an empty map.
                return if (map.isEmpty()) null else map
            }
            4 -> {
                // Saves the page, the page offset kept within -0.5..0.5, and the page count
                first as y1.b_2
                val state = second as q0.c_2
                // Three values in fixed order: the d1_2 value of state.d.c, then the c1_2 value of
                // state.d.d passed through ub_2.b with the bounds -0.5f and 0.5f, then state.m().
                // The casts of state.d.c and state.d.d throw if those fields hold other types.
                return o0_2.k(
                    arrayOf<Any?>(
                        (state.d.c as d1_2).g(),
                        ub_2.b((state.d.d as c1_2).g(), -0.5f, 0.5f),
                        state.m()
                    )
                )
            }
            5 -> {
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                // The body may be skipped only when the low two bits of changed equal 2, and
                // shouldExecute also receives bit 0 of changed. For example, changed 2 lets the
                // composer skip, while 0, 1 or 3 make the body run.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The color is read from the composition local i1.m_2.a during this run and
                    // captured by ColorContentLambda(1, color), so the content uses the value that
                    // was current when this branch last ran.
                    val color = (composer.consume(i1.m_2.a) as i1.l_2).D
                    val containerColor = androidx.compose.ui.graphics.Color.i
                    // The content lambda is wrapped by u1.i_2.c with a fixed key and this composer
                    // before m1_2.a receives it together with containerColor.
                    m1_2.a(
                        l0.d_2.B(b2_2.m(androidx.compose.ui.Modifier, 312f), 0.0f, 0.0f, 0.0f, 80f, 7), null, containerColor, 0L,
                        u1.i_2.c(-1781905969, ColorContentLambda(1, color), composer), composer, 12583302, 122
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                // Both paths return Unit, so callers of the composable ids get no value back.
                return Unit
            }
            6 -> {
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // No dimming behind the hosting dialog window
                    val parent: ViewParent? = (composer.consume(LocalView) as View).parent
                    val windowProvider: c4.w_2?
                    if (parent is c4.w_2) {
                        windowProvider = parent
                    } else {
                        windowProvider = null
                    }
                    // The window is left untouched when the hosting view's parent is not a c4.w_2
                    // or when it returns no window; nothing later in this branch depends on it.
                    if (windowProvider != null) {
                        val window: Window? = windowProvider.getWindow_2()
                        if (window != null) {
                            window.setDimAmount(0.0f)
                        }
                    }
                    val background = i2.y_2.d(3422552064L)
                    val shape = t0.e_2.a(10f)
                    val base = androidx.compose.ui.Modifier
                    // The column's only decorations come from the plain Modifier passed through
                    // f0.n_2.e with background and shape, then through l0.d_2.B.
                    val columnModifier = l0.d_2.B(f0.n_2.e(base, background, shape), 0.0f, 0.0f, 0.0f, 24f, 7)
                    val horizontal = b2.d_2.n
                    // The measure policy, locals, keyHash and materialized are all computed before
                    // the node is opened and are handed to it right after it becomes current.
                    val measurePolicy = l0.w_2.a(l0.j_2.c, horizontal, composer, 48)
                    val keyHash = java.lang.composer.compoundKeyHash
                    val locals: l1_2 = composer.getCurrentCompositionLocalMap()
                    val materialized = b2.a_2.c(columnModifier, composer)
                    val factory = a3.g_2.b
                    // Each composer.startReusableNode() is matched later by one composer.endNode(), here at the end
                    // of the column. Adding or removing content between them must keep that
                    // pairing.
                    composer.startReusableNode()
                    // On first composition inserting is true and a node is created from factory.
                    // On recomposition the existing node is reused, so the calls below apply to
                    // whichever node is current.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // These five calls run after the node is current and before any child is
                    // emitted. Each one pairs a value taken above with one member of a3.g_2.
                    m1.r.A(measurePolicy, composer, a3.g_2.f)
                    m1.r.A(locals, composer, a3.g_2.e)
                    m1.r.s(composer, keyHash, a3.g_2.g)
                    m1.r.w(composer, a3.g_2.h)
                    m1.r.A(materialized, composer, a3.g_2.d)
                    // Children are emitted in order between the node's start and end: the reward
                    // icon, the reward title image, then the text. Reordering them changes their
                    // order in the column.
                    CommonComponents.AppImage(
                        l0.d_2.z(base, 39f, 0.0f, 2), R.drawable.ic_push_reward_icon, null, null, null, null, 0.0f,
                        false, composer, 6, 252
                    )
                    CommonComponents.AppImage(
                        l0.d_2.B(base, 0.0f, 5f, 0.0f, 6f, 5), R.drawable.ic_push_reward_title, null, null, null,
                        null, 0.0f, false, composer, 6, 252
                    )
                    // The text style starts from the l field of the k2_2 read from l2_2.a and
                    // applies Color.c. It is rebuilt each time this branch runs.
                    val textStyle = m0_2.a(
                        (composer.consume(l2_2.a) as k2_2).l, androidx.compose.ui.graphics.Color.c, 0L, null, null, 0L, 0, 0, 0L, null, null,
                        16777214
                    )
                    f2_2.b(
                        w9_2.a(R.string.tip_dialog_bouns_reward, composer), null, 0L, null, 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131070
                    )
                    composer.endNode()
                    // The SyncTask is built once, on first composition, and reused afterwards,
                    // because rememberedValue returns Composer.Empty only while the slot is unset.
                    // Remembered slots are matched by position, so this read must stay after
                    // endNode and in the same place on every run.
                    var effect = composer.rememberedValue()
                    if (effect === androidx.compose.runtime.Composer.Empty) {
                        effect = SyncTask(2, null, 10)
                        composer.updateRememberedValue(effect)
                    }
                    m1.r.g(null, composer, effect as kotlin.jvm.functions.Function2)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val parent: ViewParent? = (composer.consume(LocalView) as View).parent
                    // window ends up null when the parent is not a c4.w_2 and also when
                    // getWindow_2 returns null. In both cases DimWindowAction receives null.
                    val isWindowProvider = parent is c4.w_2
                    var window: Window? = null
                    val windowProvider: c4.w_2?
                    if (isWindowProvider) {
                        windowProvider = parent as c4.w_2
                    } else {
                        windowProvider = null
                    }
                    if (windowProvider != null) {
                        window = windowProvider.getWindow_2()
                    }
                    // Runs the window action again whenever the window changes
                    val windowChanged = composer.changedInstance(window)
                    var effect = composer.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // changedInstance compares window with the value stored for it, so a different
                    // window or the first composition builds a new DimWindowAction, while an
                    // unchanged window keeps the old instance. Remembered slots here are read in
                    // the order effect, onClick, onClose, and that order must stay the same on
                    // every run.
                    if (windowChanged || effect === empty) {
                        effect = DimWindowAction(window, 1)
                        composer.updateRememberedValue(effect)
                    }
                    m1.r.h(effect as kotlin.jvm.functions.Function0, composer)
                    val fillModifier: g0_2 = b2_2.c
                    // The box uses b2.d_2.e with false, while the inner column further down uses
                    // l0.j_2.c and b2.d_2.n. Both nodes share factory and the a3.g_2 members held
                    // in the setPolicy to setModifier locals.
                    val boxPolicy = l0.p_2.d(b2.d_2.e, false)
                    val keyHash = java.lang.composer.compoundKeyHash
                    val locals: l1_2 = composer.getCurrentCompositionLocalMap()
                    val materialized = b2.a_2.c(fillModifier, composer)
                    val factory = a3.g_2.b
                    // Opens the outer box. The column opened further down nests inside it, which
                    // is why this branch ends with two composer.endNode() calls.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = a3.g_2.f
                    m1.r.A(boxPolicy, composer, setPolicy)
                    val setLocals = a3.g_2.e
                    m1.r.A(locals, composer, setLocals)
                    val setKeyHash = a3.g_2.g
                    m1.r.s(composer, keyHash, setKeyHash)
                    val applyKeyHash = a3.g_2.h
                    m1.r.w(composer, applyKeyHash)
                    val setModifier = a3.g_2.d
                    m1.r.A(materialized, composer, setModifier)
                    val base = androidx.compose.ui.Modifier
                    // The ad_watch_reward image is the first child of the box. The column that
                    // follows is a second child of the same box.
                    CommonComponents.AppImage(
                        l0.d_2.B(base, 0.0f, 0.0f, 0.0f, 120f, 7), R.drawable.ad_watch_reward, null, null, null,
                        null, 0.0f, false, composer, 6, 252
                    )
                    val horizontal = b2.d_2.n
                    val zero = 0f
                    val columnModifier = l0.d_2.A(base, zero, zero, zero, 10f)
                    val columnPolicy = l0.w_2.a(l0.j_2.c, horizontal, composer, 48)
                    val columnKeyHash = java.lang.composer.compoundKeyHash
                    val columnLocals: l1_2 = composer.getCurrentCompositionLocalMap()
                    val columnMaterialized = b2.a_2.c(columnModifier, composer)
                    // Opens the column as a child of the box, with the same choice as the box
                    // between creating and reusing a node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    m1.r.A(columnPolicy, composer, setPolicy)
                    m1.r.A(columnLocals, composer, setLocals)
                    // For the column, setKeyHash and applyKeyHash go to a single e1.o_2.p call,
                    // whereas the box passed them to m1.r.s and m1.r.w separately.
                    e1.o_2.p(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    m1.r.A(columnMaterialized, composer, setModifier)
                    val buttonModifier = b2_2.d(b2_2.m(base, 304f), 346f)
                    // onClick and onClose are each created once and read back from their slots on
                    // later runs, so the same ActionDispatcher instances receive every click.
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = ActionDispatcher(9)
                        composer.updateRememberedValue(onClick)
                    }
                    l0.d_2.e(ClickableModifier.clickable(buttonModifier, onClick as kotlin.jvm.functions.Function0, composer, 24582), composer)
                    val closeModifier = l0.d_2.A(base, zero, 39f, zero, zero)
                    var onClose = composer.rememberedValue()
                    if (onClose === empty) {
                        onClose = ActionDispatcher(10)
                        composer.updateRememberedValue(onClose)
                    }
                    CommonComponents.AppImage(
                        ClickableModifier.clickable(closeModifier, onClose as kotlin.jvm.functions.Function0, composer, 24582), R.drawable.ic_close,
                        null, null, null, null, 0.0f, false, composer, 0, 252
                    )
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Both this branch and the next lay out an empty column with the same policy.
                    // They differ only in the modifier, which is androidx.compose.ui.Modifier here and b2_2.c in the
                    // next one.
                    val measurePolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, composer, 0)
                    val keyHash = java.lang.composer.compoundKeyHash
                    val locals: l1_2 = composer.getCurrentCompositionLocalMap()
                    val materialized = b2.a_2.c(androidx.compose.ui.Modifier, composer)
                    val factory = a3.g_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    m1.r.A(measurePolicy, composer, a3.g_2.f)
                    m1.r.A(locals, composer, a3.g_2.e)
                    m1.r.s(composer, keyHash, a3.g_2.g)
                    m1.r.w(composer, a3.g_2.h)
                    m1.r.A(materialized, composer, a3.g_2.d)
                    // No children are emitted, so the node is opened and closed with only its
                    // policy, locals, key hash and modifier applied.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val fillModifier: g0_2 = b2_2.c
                    val measurePolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, composer, 0)
                    val keyHash = java.lang.composer.compoundKeyHash
                    val locals: l1_2 = composer.getCurrentCompositionLocalMap()
                    val materialized = b2.a_2.c(fillModifier, composer)
                    val factory = a3.g_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    m1.r.A(measurePolicy, composer, a3.g_2.f)
                    m1.r.A(locals, composer, a3.g_2.e)
                    m1.r.s(composer, keyHash, a3.g_2.g)
                    m1.r.w(composer, a3.g_2.h)
                    m1.r.A(materialized, composer, a3.g_2.d)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Branches 10 to 26 read second only to cast it, pass androidx.compose.runtime.updateChangedFlags(1) as the changed value,
            // and reach the final return.
            10 -> {
                val composer = first as androidx.compose.runtime.Composer
                second as Int
                ConnectDialogsKt.FirstDialog(androidx.compose.runtime.updateChangedFlags(1), composer)
            }
            11 -> {
                val composer = first as androidx.compose.runtime.Composer
                second as Int
                ConnectDialogsKt.SecondDialog(androidx.compose.runtime.updateChangedFlags(1), composer)
            }
            12 -> {
                val composer = first as androidx.compose.runtime.Composer
                second as Int
                ConnectDialogsKt.ThirdDialog(androidx.compose.runtime.updateChangedFlags(1), composer)
            }
            13 -> {
                val composer = first as androidx.compose.runtime.Composer
                second as Int
                ConnectDialogsKt.FourthDialog(androidx.compose.runtime.updateChangedFlags(1), composer)
            }
            14 -> {
                val composer = first as androidx.compose.runtime.Composer
                second as Int
                ConnectDialogsKt.FifthDialog(androidx.compose.runtime.updateChangedFlags(1), composer)
            }
            15 -> {
                val composer = first as androidx.compose.runtime.Composer
                second as Int
                ConnectDialogsKt.SixthDialog(androidx.compose.runtime.updateChangedFlags(1), composer)
            }
            16 -> {
                val composer = first as androidx.compose.runtime.Composer
                second as Int
                ConnectDialogsKt.SeventhDialog(androidx.compose.runtime.updateChangedFlags(1), composer)
            }
            17 -> {
                val composer = first as androidx.compose.runtime.Composer
                second as Int
                ConnectDialogsKt.EighthDialog(androidx.compose.runtime.updateChangedFlags(1), composer)
            }
            18 -> {
                val composer = first as androidx.compose.runtime.Composer
                second as Int
                ConnectDialogsKt.NinthDialog(androidx.compose.runtime.updateChangedFlags(1), composer)
            }
            19 -> {
                val composer = first as androidx.compose.runtime.Composer
                second as Int
                ConnectDialogsKt.TenthDialog(androidx.compose.runtime.updateChangedFlags(1), composer)
            }
            20 -> {
                val composer = first as androidx.compose.runtime.Composer
                second as Int
                ConnectDialogsKt.EleventhDialog(androidx.compose.runtime.updateChangedFlags(1), composer)
            }
            21 -> {
                val composer = first as androidx.compose.runtime.Composer
                second as Int
                ConnectDialogsKt.TenthDialog(androidx.compose.runtime.updateChangedFlags(1), composer)
            }
            22 -> {
                val composer = first as androidx.compose.runtime.Composer
                second as Int
                ConnectDialogsKt.TwelfthDialog(androidx.compose.runtime.updateChangedFlags(1), composer)
            }
            23 -> {
                val composer = first as androidx.compose.runtime.Composer
                second as Int
                ConnectDialogsKt.ThirteenthDialog(androidx.compose.runtime.updateChangedFlags(1), composer)
            }
            24 -> {
                val composer = first as androidx.compose.runtime.Composer
                second as Int
                ConnectDialogsKt.FourteenthDialog(androidx.compose.runtime.updateChangedFlags(1), composer)
            }
            25 -> {
                val composer = first as androidx.compose.runtime.Composer
                second as Int
                ConnectDialogsKt.FifteenthDialog(androidx.compose.runtime.updateChangedFlags(1), composer)
            }
            26 -> {
                val composer = first as androidx.compose.runtime.Composer
                second as Int
                // Id 26 is the only id in this group that calls outside ConnectDialogsKt.
                NetworkStatusScreens.StatusScreen(androidx.compose.runtime.updateChangedFlags(1), composer)
            }
            27 -> {
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The title comes from the account_deletion string resource, looked up through
                    // w9_2.a with this composer. The other slots are passed as null or 0L.
                    CommonComponents.TitleBar(
                        null, w9_2.a(R.string.account_deletion, composer), null, 0L, null, null, composer, 0, 61
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            28 -> {
                // Callback that ignores both arguments
                first as NotifyEvent
                // Either cast throws when its argument has another type or is null, because
                // neither target type is nullable. Otherwise the branch only reaches the final
                // return Unit.
                second as AdvertiseItem
            }
            else -> {
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Any id outside 0 to 28, for example 29 or -1, lands here and draws a
                    // TitleBar with its title passed as null.
                    CommonComponents.TitleBar(null, null, null, 0L, null, null, composer, 0, 63)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
        return Unit
    }
}
