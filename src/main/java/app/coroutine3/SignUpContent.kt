/*
 * Draws one of two scrollable phone-auth columns as a three-argument function that receives
 * padding, the composer and a changed-flags int. Each constructor fixes variant and fills three
 * loosely typed source fields. invoke then casts those fields back according to variant. Variant 0
 * shows a title, a message, an always-enabled phone field and a Next button. Variant 1 adds an
 * optional gift banner in dark theme, takes its phone number, password and checkbox state from an
 * InputViewModel, and finishes with a Done button and a toggle row. A field type that does not
 * match the variant fails at the cast.
 */
package app.coroutine3

import androidx.room.b0_2

import com.welnorix.geniex.R

import app.compose.lambdas.CommonComponents

import app.coroutine3.ColorResources as u9_2
import app.util3.w9_2

import i1.*
import i1.f2_2
import i1.k2_2
import i1.l2_2

import i2.b
import i2.y_2

import kotlin.reflect.KFunction

import l0.b2_2
import l0.o1_2
import l0.s0_2
import l0.u1_2
import l0.w_2

import l3.a
import l3.m0_2

import b2.d

import m1.L
import m1.O
import m1.S
import m1.T
import m1.X
import m1.a0
import m1.f
import m1.h
import m1.h0
import m1.j
import m1.k
import m1.k0
import m1.l
import m1.R
import m1.p

import androidx.compose.runtime.State as r2_2
import androidx.compose.runtime.MutableState as w0_2

import app.account.ui.FormStateAction
import app.account.ui.InputViewModel

import u0.p0_2
import u0.q0_2

/**
 * Scaffold content of the phone auth forms: [variant] 0 is the forgotten-password form,
 * 1 the sign-up form.
 */
class SignUpContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set to 0 only by the first constructor and to 1 only by the second; invoke treats any value
     * other than 0 as the sign-up branch.
     */
    val variant: Int
    val darkTheme: Boolean
    /**
     * In variant 0 this field holds the phone String, codeSource the country code String and
     * changeSource the change callback; in variant 1 they hold the InputViewModel, the
     * isPasswordVisible state and the signUpEnabled state.
     */
    val phoneSource: Any?
    val codeSource: Any?
    val changeSource: Any?
    val onPhoneDone: () -> Unit
    /**
     * In variant 0 this is the Next button action; in variant 1 it is both the Done button action
     * and the password keyboard's done action.
     */
    val onNext: () -> Unit
    /**
     * In variant 0 this goes to the action button as its fourth argument; in variant 1 it chooses
     * the dialog background colour for both input fields.
     */
    val highlighted: Boolean

    /**
     * Assigns every val, including variant = 0, so invoke's first branch finds String, String and
     * a (String) -> Unit in the source fields.
     */
    constructor(
        darkTheme: Boolean,
        phone: String,
        countryCode: String,
        onPhoneChange: (String) -> Unit,
        onPhoneDone: () -> Unit,
        onNext: () -> Unit,
        highlighted: Boolean,
    ) {
        variant = 0
        this.darkTheme = darkTheme
        phoneSource = phone
        codeSource = countryCode
        changeSource = onPhoneChange
        this.onPhoneDone = onPhoneDone
        this.onNext = onNext
        this.highlighted = highlighted
    }

    /**
     * p1 is the padding, p2 the composer and p3 the changed flags; both branches return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val phone = phoneSource as String
                val countryCode = codeSource as String
                val onPhoneChange = changeSource as (String) -> Unit
                val padding = p1 as o1_2
                val composer = p2 as m1.q
                var changed = p3 as Int
                // If the caller left bits 1–2 of changed unset, composer.f(padding) fills them in:
                // it yields 4 when true and 2 when false. For example, p3 = 0 with a false result
                // gives changed = 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(padding)) 4 else 2)
                }
                // The second argument is false only when bits 0x13 equal 18. With changed = 2, 2
                // and 0x13 is 2, so the content is drawn; with changed = 18 it is not, and the
                // else branch calls composer.R() instead.
                if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = b2.o_2.b
                    // Applies the padding, then the b2_2.c modifier, then 32f on the first axis of
                    // l0.d_2.z, then vertical scrolling with a scroll state obtained from the
                    // composer.
                    val scrollModifier = f0.n_2.r(
                        l0.d_2.z(l0.d_2.w(modifier, padding).d(b2_2.c), 32f, 0.0f, 2),
                        f0.n_2.q(composer),
                        true,
                        true
                    )
                    // The measure policy, key hash, local map and materialized modifier are
                    // written into the emitted node by the five m1.r calls below, in that order.
                    val measurePolicy = w_2.a(l0.j_2.c, b2.d_2.m, composer, 0)
                    val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materialized = b2.a_2.c(scrollModifier, composer)
                    val nodeFactory = a3.g_2.b
                    // Column node emission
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
                    // 21f is used twice: above the title and as the gap before the Next button.
                    val spacing = 21f
                    val title = a0.k_2.n(modifier, spacing, composer, R.string.forget_password, composer)
                    val typography = l2_2.a
                    f2_2.b(
                        title, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        m0_2.a(
                            (composer.j(typography) as k2_2).g, 0L, hd.k_2.q(30), null, null, 0L, 0, 0, 0L, null, null,
                            16777213
                        ),
                        composer, 0, 0, 131070
                    )
                    f2_2.b(
                        a0.k_2.n(modifier, 7f, composer, R.string.forget_password_message, composer), null, 0L, null, 0L,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.j(typography) as k2_2).l,
                        composer, 0, 0, 131070
                    )
                    // 40f sits above the phone row; the row itself is 48f.
                    val phoneModifier = b2_2.d(n6.c_2.c(modifier, 40f, composer, modifier, 1.0f), 48f)
                    val phoneLabel = w9_2.a(R.string.phone_number, composer)
                    val fieldColor: Long
                    // Each colour branch opens with its own composer.X key, and both are followed
                    // by composer.p(false), so the group sequence looks the same whichever theme
                    // is active.
                    if (this.darkTheme) {
                        composer.X(-483329842)
                        fieldColor = u9_2.d(R.color.md_theme_dialog_bg, composer)
                    } else {
                        composer.X(-483326818)
                        fieldColor = (composer.j(i1.m_2.a) as i1.l_2).F
                    }
                    composer.p(false)
                    // The fifth argument is fixed at true, so this form's phone field does not
                    // depend on any state; onPhoneDone is passed through as its done callback.
                    AuthScreens.PhoneNumberField(
                        phoneModifier, phone, countryCode, fieldColor, true, phoneLabel, onPhoneChange, onPhoneDone,
                        null, null, composer, 24582, 768
                    )
                    l0.d_2.e(b2_2.d(modifier, spacing), composer)
                    val centerHorizontally = b2.d_2.n
                    // Centred horizontally; the fourth argument is highlighted, unlike the sign-up
                    // branch, which passes signUpEnabled.value there.
                    CommonComponents.ActionButton(
                        s0_2(centerHorizontally),
                        w9_2.a(R.string.action_next, composer),
                        onNext,
                        highlighted,
                        composer,
                        0,
                        0
                    )
                    // Comes after every child of the column started at composer.a0().
                    composer.p(true)
                } else {
                    composer.R()
                }
                return Unit
            }
            else -> {
                // These casts match the second constructor's parameter types, the only place
                // variant becomes 1.
                val viewModel = phoneSource as InputViewModel
                val isPasswordVisible: r2_2<*> = codeSource as w0_2<*>
                val signUpEnabled = changeSource as r2_2<*>
                val padding = p1 as o1_2
                val composer = p2 as m1.q
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(padding)) 4 else 2)
                }
                if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = b2.o_2.b
                    val scrollModifier = f0.n_2.r(
                        l0.d_2.z(l0.d_2.w(modifier, padding).d(b2_2.c), 32f, 0.0f, 2),
                        f0.n_2.q(composer),
                        true,
                        true
                    )
                    val measurePolicy = w_2.a(l0.j_2.c, b2.d_2.m, composer, 0)
                    val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materialized = b2.a_2.c(scrollModifier, composer)
                    val nodeFactory = a3.g_2.b
                    // Column node emission
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    // The node keys are held in locals because the gift banner's Row emission
                    // below reuses them.
                    val measurePolicyKey = a3.g_2.f
                    m1.r.A(measurePolicy, composer, measurePolicyKey)
                    val localMapKey = a3.g_2.e
                    m1.r.A(localMap, composer, localMapKey)
                    val hashKey = a3.g_2.g
                    m1.r.s(composer, compositeKeyHash, hashKey)
                    val reuseKey = a3.g_2.h
                    m1.r.w(composer, reuseKey)
                    val modifierKey = a3.g_2.d
                    m1.r.A(materialized, composer, modifierKey)
                    val title = a0.k_2.n(modifier, 21f, composer, R.string.sign_up_and_log_in, composer)
                    val typography = l2_2.a
                    val titleStyle = (composer.j(typography) as k2_2).g
                    f2_2.b(
                        title, null, 0L, null, hd.k_2.q(30), null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 24576, 0, 131054
                    )
                    f2_2.b(
                        a0.k_2.n(modifier, 7f, composer, R.string.register_for_connect_tips2, composer), null, 0L, null,
                        0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.j(typography) as k2_2).l,
                        composer, 0, 0, 131070
                    )
                    // Dark theme inserts a 14f gap, then a banner row with the gift image, a 5f
                    // gap and the tips text, then a 30f gap. Light theme inserts only a 40f gap
                    // before the fields.
                    if (this.darkTheme) {
                        composer.X(1126260501)
                        l0.d_2.e(b2_2.d(modifier, 14f), composer)
                        val bannerModifier = l0.d_2.z(
                            f0.n_2.e(
                                f2.f_2.b(b2_2.d(modifier, 20f), t0.e_2.a(2f)),
                                i2.s_2.b(0.09f, y_2.d(4294947147L)),
                                y_2.b
                            ),
                            8f,
                            0.0f,
                            2
                        )
                        // Children of the banner row are centred vertically.
                        val centerVertically = b2.d_2.k
                        val rowMeasurePolicy = u1_2.a(l0.j_2.a, centerVertically, composer, 48)
                        val rowKeyHash = java.lang.Long.hashCode(composer.T)
                        val rowLocalMap = composer.l()
                        val rowMaterialized = b2.a_2.c(bannerModifier, composer)
                        // Row node emission for the gift banner
                        composer.a0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.k0()
                        }
                        m1.r.A(rowMeasurePolicy, composer, measurePolicyKey)
                        m1.r.A(rowLocalMap, composer, localMapKey)
                        e1.o_2.p(rowKeyHash, composer, hashKey, composer, reuseKey)
                        m1.r.A(rowMaterialized, composer, modifierKey)
                        CommonComponents.ResourceImage(
                            null, R.drawable.ic_imei_sign_up_gift, null, null, null, null, 0.0f, false, composer, 0,
                            253
                        )
                        l0.d_2.e(b2_2.m(modifier, 5f), composer)
                        val giftTips = w9_2.a(R.string.imei_sign_gift_tips, composer)
                        val giftStyle = m0_2.a(
                            (composer.j(typography) as k2_2).l, y_2.d(4294952960L), hd.k_2.q(10), null, null, 0L, 0,
                            0, 0L, null, null, 16777212
                        )
                        f2_2.b(
                            giftTips, f0.n_2.f(modifier), 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0,
                            null, giftStyle, composer, 48, 24576, 114684
                        )
                        // Follows the banner row's children, before the 30f spacer that ends the
                        // dark-theme group.
                        composer.p(true)
                        l0.d_2.e(b2_2.d(modifier, 30f), composer)
                        composer.p(false)
                    } else {
                        composer.X(1127299156)
                        l0.d_2.e(b2_2.d(modifier, 40f), composer)
                        composer.p(false)
                    }
                    // Both the phone field and the password field are full width and 48f tall.
                    val fullWidth = b2_2.c(modifier, 1.0f)
                    val fieldHeight = 48f
                    val phoneModifier = b2_2.d(fullWidth, fieldHeight)
                    val phoneLabel = w9_2.a(R.string.phone_number, composer)
                    // Dialog background when highlighted, otherwise the F colour read from the
                    // i1.m_2.a local; the same choice is repeated below for the password field.
                    val useDialogColors = highlighted
                    val phoneColor: Long
                    if (useDialogColors) {
                        composer.X(1283301501)
                        phoneColor = u9_2.d(R.color.md_theme_dialog_bg, composer)
                    } else {
                        composer.X(1283304525)
                        phoneColor = (composer.j(i1.m_2.a) as i1.l_2).F
                    }
                    composer.p(false)
                    // The phone number and country code are read from the view model on every run
                    // of this branch.
                    val phone = viewModel.phoneNumber()
                    val countryCode = viewModel.countryCode()
                    // A new onPhoneChange reference is made only when composer.h(viewModel) is
                    // true or composer.L() returns the empty marker m1.l_2.a. It is then stored
                    // with composer.h0; otherwise the stored reference is reused.
                    val phoneChangeInvalid = composer.h(viewModel)
                    var phoneChange = composer.L()
                    val empty = m1.l_2.a
                    if (phoneChangeInvalid || phoneChange === empty) {
                        val reference = viewModel::onPhoneChange
                        composer.h0(reference)
                        phoneChange = reference
                    }
                    val onPhoneChange = phoneChange as KFunction<*>
                    // The phone field is enabled with isPasswordVisible.value and the password
                    // field with its negation, so exactly one of the two gets true. For example,
                    // true enables the phone field and disables the password field.
                    val phoneEnabled = isPasswordVisible.value as Boolean
                    val phoneKeyboard = q0_2(3, 6, 115)
                    AuthScreens.PhoneNumberField(
                        phoneModifier, phone, countryCode, phoneColor, phoneEnabled, phoneLabel,
                        onPhoneChange as (String) -> Unit, onPhoneDone, phoneKeyboard, null, composer, 100663302, 512
                    )
                    val passwordModifier = b2_2.d(n6.c_2.c(modifier, 16f, composer, modifier, 1.0f), fieldHeight)
                    val passwordHint = w9_2.a(R.string.setup_password_hint2, composer)
                    val passwordColor: Long
                    if (useDialogColors) {
                        composer.X(1283328381)
                        passwordColor = u9_2.d(R.color.md_theme_dialog_bg, composer)
                    } else {
                        composer.X(1283331405)
                        passwordColor = (composer.j(i1.m_2.a) as i1.l_2).F
                    }
                    composer.p(false)
                    // The password text comes from loginPassword, cast to String; a non-String
                    // value throws.
                    val password = viewModel.loginPassword.value as String
                    val passwordChangeInvalid = composer.h(viewModel)
                    var passwordChange = composer.L()
                    // The same caching rule as for the phone change handler, keyed on the view
                    // model.
                    if (passwordChangeInvalid || passwordChange === empty) {
                        val reference = viewModel::onLoginPasswordChange
                        composer.h0(reference)
                        passwordChange = reference
                    }
                    val onPasswordChange = passwordChange as KFunction<*>
                    val passwordEnabled = !(isPasswordVisible.value as Boolean)
                    val passwordKeyboard = q0_2(7, 7, 115)
                    // onNext serves as the Done button action and, wrapped in b0_2, as the
                    // password keyboard's done action.
                    val doneAction = onNext
                    val doneActionInvalid = composer.f(doneAction)
                    var keyboardDone = composer.L()
                    // The wrapper is rebuilt only when composer.f(doneAction) is true or no value
                    // is stored yet.
                    if (doneActionInvalid || keyboardDone === empty) {
                        keyboardDone = b0_2(7, doneAction)
                        composer.h0(keyboardDone)
                    }
                    val onKeyboardDone = keyboardDone as (Any?) -> Unit
                    val passwordActions = p0_2(onKeyboardDone, 62)
                    CommonComponents.PasswordField(
                        passwordModifier, passwordColor, password, passwordEnabled, passwordHint, 0.0f, null, null,
                        onPasswordChange as (String) -> Unit, passwordKeyboard, passwordActions, composer, 805306374,
                        224
                    )
                    l0.d_2.e(b2_2.d(modifier, 24f), composer)
                    val centerHorizontally = b2.d_2.n
                    // The fourth argument comes from signUpEnabled, read on each run; a
                    // non-Boolean value fails the cast.
                    CommonComponents.ActionButton(
                        s0_2(centerHorizontally),
                        w9_2.a(R.string.action_done, composer),
                        doneAction,
                        signUpEnabled.value as Boolean,
                        composer,
                        0,
                        0
                    )
                    l0.d_2.e(b2_2.d(modifier, 22f), composer)
                    // The toggle row shows checkedState. Its click action is a FormStateAction
                    // built with the view model and 5, cached under the same rule as the change
                    // handlers.
                    val checked = viewModel.checkedState.value as Boolean
                    val toggleInvalid = composer.h(viewModel)
                    var toggle = composer.L()
                    if (toggleInvalid || toggle === empty) {
                        toggle = FormStateAction(viewModel, 5)
                        composer.h0(toggle)
                    }
                    AuthScreens.ToggleRow(checked, toggle as () -> Unit, composer, 0)
                    // Follows the toggle row, the last child of the column.
                    composer.p(true)
                } else {
                    composer.R()
                }
                return Unit
            }
        }
    }

    /**
     * Stores the view model and the two states in the shared source fields, which invoke's sign-up
     * branch casts back. onPhoneDone is passed to the phone field as its done callback.
     */
    constructor(
        darkTheme: Boolean,
        highlighted: Boolean,
        viewModel: InputViewModel,
        onPhoneDone: () -> Unit,
        onNext: () -> Unit,
        isPasswordVisible: w0_2<Boolean>,
        signUpEnabled: r2_2<Boolean>,
    ) {
        // Selects the sign-up branch in invoke.
        variant = 1
        this.darkTheme = darkTheme
        this.highlighted = highlighted
        phoneSource = viewModel
        this.onPhoneDone = onPhoneDone
        this.onNext = onNext
        codeSource = isPasswordVisible
        changeSource = signUpEnabled
    }
}
