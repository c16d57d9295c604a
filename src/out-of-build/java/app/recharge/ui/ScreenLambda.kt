/*
 * Gathers the two-argument callbacks of several screens in one class: each constructor stores a
 * kind code and three untyped values, and invoke switches on kind, casts target, payload and
 * callback to the types that branch expects, then calls one composable or layout routine. For most
 * kinds first is the composer and second the changed flags; kind 4 takes a float, kind 5 a measure
 * scope and constraints. A value of the wrong type makes its cast throw. Every branch yields Unit
 * except kind 5, which returns what scope.q0 gives.
 */
package app.recharge.ui

import android.content.Context
import app.account.ui.CaptchaScreens
import app.account.ui.CaptchaSubmitAction
import app.callbacks.ForwardingCallback
import app.callbacks.StateCallback
import app.device.DeviceInfo
import app.dialogs.DialogComposables
import app.guide.GuideComposables
import app.guide.GuideState
import app.item.ItemInfo
import app.model.OrderListState
import app.netspeed.NetSpeedComposables
import app.options.OptionSheetState
import app.orders.OrderComposables
import app.profile.ProfileComposables
import app.profile.ProfileEntry
import app.profile.ProfileFormState
import app.settings.SettingsComposables
import app.settings.SettingsState
import app.ui.ComposeStateSetter
import app.usage.UsageComposables
import app.usage.UsageViewModel
import app.widgets.FormWidgets
import app.widgets.ItemWidgets
import app.widgets.RechargeWidgets
import app.widgets.SectionWidgets
import com.welnorix.geniex.account.CaptchaActivity2
import com.welnorix.tools.netspeed.NetSpeedViewModel
import java.util.Arrays
import kotlin.jvm.internal.Ref

/**
 * Two-argument callbacks of several screens; [kind] selects which one runs.
 */
class ScreenLambdaUnreached : (Any?, Any?) -> Any? {
    /**
     * Set once by a constructor; picks the branch of invoke.
     */
    private val kind: Int
    private val target: Any?
    private val payload: Any?
    private val callback: Any?

    constructor(ignored: Int, kind: Int, target: Any?, payload: Any?, callback: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.callback = callback
    }

    constructor(target: Any?, payload: Any?, callback: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.callback = callback
    }

    /**
     * Here the second argument becomes callback and the third payload, so kinds 1, 6, 9 and 18
     * read the second argument as the first click handler.
     */
    constructor(target: Any?, callback: Function0<*>?, payload: Function0<*>?, ignored: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.callback = callback
        this.payload = payload
    }

    /**
     * Payload comes first here; kinds 7, 13 and 16 read payload as the title and target as the
     * second string.
     */
    constructor(payload: String?, target: String?, callback: Any?, ignored: Int, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.target = target
        this.callback = callback
    }

    /**
     * Always kind 12: payload is the class name, target the method name and callback the argument
     * array.
     */
    constructor(payload: String?, target: String?, callback: Array<Any?>?) {
        this.kind = 12
        this.payload = payload
        this.target = target
        this.callback = callback
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        // When composer.L() returns this marker by identity, a branch builds a new callback and
        // hands it to h0 instead of reusing the stored one.
        val empty = m1.l_2.a
        return when (kind) {
            // Kinds 0, 1, 3, 6, 7, 9, 10, 11, 13, 14, 16 to 19 and the else branch only forward
            // their three values and the composer to one function with their own m1.r.D value,
            // ignoring second.
            0 -> {
                val viewModel = target as RechargeViewModel?
                val text = payload as String?
                val onClick = callback as Function0<*>?
                val composer = first as m1.q?
                RechargeWidgets.amountRow(viewModel, text, onClick, composer, m1.r.D(1))
                Unit
            }
            1 -> {
                val viewModel = target as RechargeViewModel?
                val onClick = callback as Function0<*>?
                val onSecondClick = payload as Function0<*>?
                val composer = first as m1.q?
                RechargeWidgets.actionRow(viewModel, onClick, onSecondClick, composer, m1.r.D(49))
                Unit
            }
            2 -> {
                // Unlike the forwarding kinds, the view model and composer are cast as non-null,
                // so a null target or first throws.
                val viewModel = target as UsageViewModel
                val titleState: m1.r2_2 = payload as m1.w0_2
                val subtitleState: m1.r2_2 = callback as m1.w0_2
                val composer = first as m1.q
                val changed = second as Int
                // The low two bits of changed decide the path. When the check fails,
                // composer.R() skips to the group end instead.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val title = titleState.value as String?
                    val subtitle = subtitleState.value as String?
                    val usage = viewModel.usageState().usage.value as Long?
                    val viewModelChanged = composer.h(viewModel)
                    // The method reference is rebuilt and given to h0 when h reports viewModel
                    // changed or L returns the marker; otherwise the object from L is passed on.
                    var onDetail = composer.L()
                    if (viewModelChanged || onDetail === empty) {
                        val reference = viewModel::gotoUsageDetail
                        composer.h0(reference)
                        onDetail = reference
                    }
                    UsageComposables.usageSummary(title, subtitle, usage, onDetail as Function0<*>?, composer, 0)
                } else {
                    composer.R()
                }
                Unit
            }
            3 -> {
                val modifier = target as b2.r?
                val state = payload as GuideState?
                val onAction = callback as Function1<*, *>?
                val composer = first as m1.q?
                GuideComposables.guideContent(modifier, state, onAction, composer, m1.r.D(1))
                Unit
            }
            4 -> {
                // Kind 4 accumulates in consumed across calls: each call feeds only value minus
                // consumed, then adds the amount coming back through logic.g and logic.d. Example:
                // consumed 0 and value 30 feed 30; if 20 comes back, consumed becomes 20 and a
                // later value 50 feeds 30.
                val consumed = target as Ref.FloatRef
                val logic = payload as h0.j2_2
                val scope = callback as h0.i2_2
                val value = first as Float
                val offset = logic.h(logic.d(value - consumed.element))
                val scrolling = scope.a
                val used = logic.d(logic.g(scrolling.c(scrolling.k, offset, 1)))
                consumed.element += used
                Unit
            }
            5 -> {
                // Equal-width tabs: every tab gets the same width and the height of the tallest one.
                val tabs = target as u1.d_2?
                val divider = payload as Function2<*, *, *>?
                val indicator = callback as Function3<*, *, *, *>?
                val scope = first as y2.o1_2
                val constraints = second as y3.a_2
                val width = y3.a_2.h(constraints.a)
                val measurables = scope.z(i1.c2_2.Tabs, tabs)
                val count = measurables.size
                val tabWidth = Ref.IntRef()
                // Integer division: 1080 over 4 tabs gives 270 each, 1000 over 3 gives 333 and
                // leaves 1 unused; with no tabs the width stays 0 and nothing is divided.
                if (count > 0) {
                    tabWidth.element = width / count
                }
                // tallest is the largest result of a(tabWidth) over all tabs and becomes the fixed
                // height of every tab.
                var tallest = 0
                for (index in 0 until measurables.size) {
                    val measurable = measurables[index] as y2.n0_2
                    tallest = Math.max(measurable.a(tabWidth.element), tallest)
                }
                val height = tallest
                val placeables = ArrayList<Any?>(measurables.size)
                for (index in 0 until measurables.size) {
                    val measurable = measurables[index] as y2.n0_2
                    val fixedWidth = tabWidth.element
                    // Only a negative width or height reaches y3.i_2.a with this message before
                    // measuring.
                    if (fixedWidth < 0 || height < 0) {
                        y3.i_2.a("maxWidth must be >= than minWidth,\nmaxHeight must be >= than minHeight,\nminWidth and minHeight must be >= 0")
                    }
                    // Min and max match in both directions, so each tab is measured at exactly
                    // tabWidth by height.
                    placeables.add(measurable.A(y3.b_2.h(fixedWidth, fixedWidth, height, height)))
                }
                val positions = ArrayList<Any?>(count)
                for (index in 0 until count) {
                    // Content width is the smaller of x(height) and tabWidth, passed through
                    // scope.J, minus twice i1.v1.b; it is then raised to at least 24, so a tab
                    // narrower than that padding still gets 24.
                    val contentWidth = scope.J(Math.min((measurables[index] as y2.n0_2).x(height), tabWidth.element)) - i1.v1.b * 2
                    var minContentWidth = y3.f_2(contentWidth)
                    val smallestWidth = y3.f_2(24f)
                    if (minContentWidth.compareTo(smallestWidth) < 0) {
                        minContentWidth = smallestWidth
                    }
                    // Tab index starts at index times the converted tab width and spans one tab
                    // width, e.g. tab 2 of 270-wide tabs starts at J(270) times 2.
                    positions.add(i1.w1_2(scope.J(tabWidth.element) * index, scope.J(tabWidth.element), minContentWidth.a))
                }
                // The placement receives the measured tabs, divider, indicator, tab width and
                // positions; the layout is reported as full width by tallest height, and that call
                // is kind 5's result.
                val placement = i1.a2_2(placeables, scope, divider, tabWidth, constraints, height, indicator, positions, width)
                scope.q0(width, height, emptyMap<Any?, Any?>(), placement)
            }
            6 -> {
                val item = target as ItemInfo?
                val onClick = callback as Function0<*>?
                val onSecondClick = payload as Function0<*>?
                val composer = first as m1.q?
                ItemWidgets.itemPanel(item, onClick, onSecondClick, composer, m1.r.D(1))
                Unit
            }
            7 -> {
                val title = payload as String?
                val subtitle = target as String?
                val content = callback as u1.d_2?
                val composer = first as m1.q?
                SectionWidgets.titledSection(title, subtitle, content, composer, m1.r.D(385))
                Unit
            }
            8 -> {
                // Account, captcha and hint are read from activity on each call; countdown accepts
                // any Number and is truncated by toInt, while loading must be a non-null Boolean.
                val activity = target as CaptchaActivity2
                val countdownState: m1.r2_2 = payload as m1.w0_2
                val loadingState = callback as m1.r2_2
                val composer = first as m1.q
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val account = activity.accountText.value as String?
                    val captcha = activity.captchaText.value as String?
                    val hint = activity.hintText.value as String?
                    val countdown = (countdownState.value as Number).toInt()
                    val loading = loadingState.value as Boolean
                    val activityChanged = composer.h(activity)
                    // All three callbacks are keyed on activity through h: a StateCallback tied to
                    // loadingState for input, then CaptchaSubmitAction with 0 and 1 for the two
                    // buttons; unchanged activity reuses the objects returned by L.
                    var onValueChange = composer.L()
                    if (activityChanged || onValueChange === empty) {
                        onValueChange = StateCallback(7, activity, loadingState)
                        composer.h0(onValueChange)
                    }
                    val onInput = onValueChange as Function1<*, *>?
                    val primaryChanged = composer.h(activity)
                    var primaryAction = composer.L()
                    if (primaryChanged || primaryAction === empty) {
                        primaryAction = CaptchaSubmitAction(activity, 0)
                        composer.h0(primaryAction)
                    }
                    val onPrimary = primaryAction as Function0<*>?
                    val secondaryChanged = composer.h(activity)
                    var secondaryAction = composer.L()
                    if (secondaryChanged || secondaryAction === empty) {
                        secondaryAction = CaptchaSubmitAction(activity, 1)
                        composer.h0(secondaryAction)
                    }
                    CaptchaScreens.captchaScreen(false, account, captcha, hint, countdown, loading, onInput, onPrimary, secondaryAction as Function0<*>?, composer, 6)
                } else {
                    composer.R()
                }
                Unit
            }
            9 -> {
                val onInput = target as Function1<*, *>?
                val onClick = callback as Function0<*>?
                val onSecondClick = payload as Function0<*>?
                val composer = first as m1.q?
                CaptchaScreens.captchaPanel(onInput, onClick, onSecondClick, composer, m1.r.D(1))
                Unit
            }
            10 -> {
                val modifier = target as b2.r?
                val model = payload as NetSpeedViewModel?
                val onClick = callback as Function0<*>?
                val composer = first as m1.q?
                NetSpeedComposables.netSpeedScreen(modifier, model, onClick, composer, m1.r.D(1))
                Unit
            }
            11 -> {
                val modifier = target as b2.r?
                val state = payload as f1.w0_2?
                val content = callback as u1.d_2?
                val composer = first as m1.q?
                u0.s_2.g(modifier, state, content, composer, m1.r.D(385))
                Unit
            }
            12 -> {
                val className = payload as String?
                val methodName = target as String?
                val args = callback as Array<Any?>
                val composer = first as m1.q
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    yb.o_2.c(className, methodName, composer, *Arrays.copyOf(args, args.size))
                } else {
                    composer.R()
                }
                Unit
            }
            13 -> {
                val title = payload as String?
                val message = target as String?
                val onClick = callback as Function0<*>?
                val composer = first as m1.q?
                DialogComposables.messageDialog(title, message, onClick, composer, m1.r.D(1))
                Unit
            }
            14 -> {
                val state = target as OptionSheetState?
                val onSelect = payload as Function1<*, *>?
                val onDismiss = callback as Function1<*, *>?
                val composer = first as m1.q?
                DialogComposables.optionDialog(state, onSelect, onDismiss, composer, m1.r.D(1))
                Unit
            }
            15 -> {
                val scrollState = target as f0.d2_2?
                val formState = payload as ProfileFormState
                val onInput = callback as Function1<*, *>?
                val composer = first as m1.q
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // Scrollable column holding the form.
                    val modifier = l0.d_2.r(f0.n_2.r(l0.b2_2.c, scrollState, true, true))
                    val measurePolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, composer, 0)
                    val keyHash = java.lang.Long.hashCode(composer.T)
                    val locals = composer.l()
                    val materialized = b2.a_2.c(modifier, composer)
                    val factory = a3.g_2.b
                    // The node is set up between a0() and p(true): S selects k(factory) or k0(),
                    // then the m1.r calls pass measure policy, locals, key hash and materialized
                    // modifier with their a3.g_2 keys, and the form pieces are emitted before
                    // p(true).
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    m1.r.A(measurePolicy, composer, a3.g_2.f)
                    m1.r.A(locals, composer, a3.g_2.e)
                    m1.r.s(composer, keyHash, a3.g_2.g)
                    m1.r.w(composer, a3.g_2.h)
                    m1.r.A(materialized, composer, a3.g_2.d)
                    // Column order: header, spacer built from 15, body, spacer built from 23,
                    // input, then the message.
                    FormWidgets.formHeader(formState, composer, 0)
                    val companion = b2.o_2.b
                    l0.d_2.e(l0.b2_2.d(companion, 15), composer)
                    FormWidgets.formBody(formState, composer, 0)
                    l0.d_2.e(l0.b2_2.d(companion, 23), composer)
                    // onChange wraps onInput in ForwardingCallback with code 9 and is rebuilt only
                    // when f reports onInput changed or L returns the marker.
                    val inputChanged = composer.f(onInput)
                    var onChange = composer.L()
                    if (inputChanged || onChange === empty) {
                        onChange = ForwardingCallback(onInput, 9)
                        composer.h0(onChange)
                    }
                    FormWidgets.formInput(formState, onChange as Function1<*, *>?, composer, 0)
                    // message.value must be a String or null, or the cast throws.
                    FormWidgets.formMessage(16, formState.message.value as String?, composer, 6, 0)
                    composer.p(true)
                } else {
                    composer.R()
                }
                Unit
            }
            16 -> {
                val title = payload as String?
                val label = target as String?
                val value = callback as String?
                val composer = first as m1.q?
                ProfileComposables.infoRow(title, label, value, composer, m1.r.D(1))
                Unit
            }
            17 -> {
                val modifier = target as b2.r?
                val entry = payload as ProfileEntry?
                val onClick = callback as Function0<*>?
                val composer = first as m1.q?
                ProfileComposables.entryRow(modifier, entry, onClick, composer, m1.r.D(1))
                Unit
            }
            18 -> {
                val state = target as SettingsState?
                val onClick = callback as Function0<*>?
                val onSecondClick = payload as Function0<*>?
                val composer = first as m1.q?
                SettingsComposables.settingsDialog(state, onClick, onSecondClick, composer, m1.r.D(1))
                Unit
            }
            19 -> {
                val modifier = target as b2.r?
                val deviceInfo = payload as DeviceInfo?
                val context = callback as Context?
                val composer = first as m1.q?
                SettingsComposables.settingsList(modifier, deviceInfo, context, composer, m1.r.D(71))
                Unit
            }
            20 -> {
                val modifier = target as b2.r?
                val sizeState = payload as m1.w0_2?
                val content = callback as u1.d_2
                val composer = first as m1.q
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // No key is checked: the setter is created only when L returns the marker, so
                    // later calls reuse the ComposeStateSetter built with the first sizeState
                    // seen.
                    var onPositioned = composer.L()
                    if (onPositioned === empty) {
                        onPositioned = ComposeStateSetter(sizeState, 17)
                        composer.h0(onPositioned)
                    }
                    // The setter is attached to modifier through y2.x_2.n, and that result is the
                    // modifier of the box below.
                    val positioned = y2.x_2.n(modifier, onPositioned as Function1<*, *>?)
                    // Box that places its content at the top start.
                    val measurePolicy = l0.p_2.d(b2.d_2.a, true)
                    val keyHash = java.lang.Long.hashCode(composer.T)
                    val locals = composer.l()
                    val materialized = b2.a_2.c(positioned, composer)
                    val factory = a3.g_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    m1.r.A(measurePolicy, composer, a3.g_2.f)
                    m1.r.A(locals, composer, a3.g_2.e)
                    m1.r.s(composer, keyHash, a3.g_2.g)
                    m1.r.w(composer, a3.g_2.h)
                    m1.r.A(materialized, composer, a3.g_2.d)
                    // content runs with flags 0 inside the box, before p(true).
                    content.invoke(composer, 0)
                    composer.p(true)
                } else {
                    composer.R()
                }
                Unit
            }
            else -> {
                // Any kind other than 0 to 20, negative ones included, ends here and renders the
                // order list.
                val listState = target as OrderListState?
                val itemContent = payload as Function3<*, *, *, *>?
                val onItemClick = callback as Function1<*, *>?
                val composer = first as m1.q?
                OrderComposables.orderList(listState, itemContent, onItemClick, composer, m1.r.D(1))
                Unit
            }
        }
    }
}
