/*
 * Composes a balance card inside a constraint layout: a gradient background, an icon box with a
 * label, a title, a two-part amount string, a tag, two status badges, a clickable claim button
 * with a light image, and a hand image. The class is itself the composable lambda that takes a
 * composer and a change mask, so all of its work happens in invoke. Each constraint or transform
 * block is stored in the composer's slot table and rebuilt only when the composer reports that a
 * value it depends on has changed. Three constructor values feed the transform blocks of the
 * button, the light and the hand, and the click callback is attached to the inner button box.
 */
package app.balance

import com.welnorix.geniex.R
import m1.A
import m1.X
import m1.f
import m1.g
import m1.L
import m1.h0
import m1.j
import m1.T
import m1.l
import m1.a0
import m1.S
import m1.k
import m1.k0
import m1.p
import m1.R
import i1.o
import i1.i
import i1.m
import e4.b
import e4.c
import e4.d
import e4.e
import app.compose.lambdas.Images
import app.util3.AppStatus
import app.util3.ClickableModifier
import app.util3.StatusBadges
import app.util3.StringResources
import app.theme.AppFonts
import java.util.Locale

// Content of the constraint layout that shows the inactivated stub card.
class StubBalanceScreen(
    @JvmField val finish: m1.w0_2,
    @JvmField val layoutText: e4.l_2,
    @JvmField val layoutBadge: () -> Unit,
    @JvmField val layoutLine: String,
    @JvmField val visibilityState: String,
    @JvmField val layoutSurface: Boolean,
    @JvmField val onSelect: Boolean,
    finishOnDestroy: d0.d0_2,
    shouldShowOnLockScreen: d0.d0_2,
    @JvmField val keyguardManager: () -> Unit,
    screenActivity: d0.d0_2,
) : (m1.q, Int) -> Unit {

    /**
     * The three constructor values are retyped as m1.r2_2, and each goes to a StateTransform
     * below: finishOnDestroy to the button, shouldShowOnLockScreen to the hand, and screenActivity
     * to the light.
     */
    @JvmField val finishOnDestroy: m1.r2_2 = finishOnDestroy
    @JvmField val shouldShowOnLockScreen: m1.r2_2 = shouldShowOnLockScreen
    @JvmField val screenActivity: m1.r2_2 = screenActivity

    override fun invoke(composer: m1.q, changed: Int) {
        // When the low two bits of changed equal 2 (for example changed = 6 gives 6 and 3 = 2) and
        // composer.A() returns true, composer.R() runs and the rest of the body is skipped.
        if ((changed and 3) == 2 && composer.A()) {
            composer.R()
            return
        }
        // finish receives Unit on every pass that is not skipped, before any layout work starts.
        finish.value = Unit
        // layoutText.b is read before layoutText.e() so that the end of invoke can compare it and
        // call m1.r.h with layoutBadge only when the value has changed.
        val helpersHashCode = layoutText.b
        layoutText.e()
        composer.X(831133009)
        val amount = layoutLine
        val limit = visibilityState
        // The annotated amount is cached in the slot table. It is rebuilt only when amount or
        // limit has changed, or when the slot still holds the sentinel m1.l_2.a, as it does on the
        // first composition.
        val inputsChanged = composer.f(amount) or composer.f(limit)
        var amountText = composer.L()
        val empty = m1.l_2.a
        if (inputsChanged || amountText === empty) {
            val builder = l3.d_2()
            // The index returned by builder.f goes back to builder.d in a finally block, so d
            // still runs if appending the text throws. The amount span uses a style built from
            // hd.k_2.q(33) and the limit span one built from hd.k_2.q(37).
            val amountStyleIndex = builder.f(
                l3.e0_2(0L, hd.k_2.q(33), null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65533)
            )
            try {
                // An empty amount is replaced by a fixed one-character placeholder, so the first
                // span is never empty.
                builder.a(if (amount.length == 0) "\u20a6" else amount)
            } finally {
                builder.d(amountStyleIndex)
            }
            val limitStyleIndex = builder.f(
                l3.e0_2(0L, hd.k_2.q(37), null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65533)
            )
            try {
                // A limit of "--" is shown as "200". The same "--" check chooses the title
                // resource further down.
                builder.a(if (limit == "--") "200" else limit)
            } finally {
                builder.d(limitStyleIndex)
            }
            amountText = builder.g()
            composer.h0(amountText)
        }
        val annotatedAmount = amountText as l3.g_2
        // Nine references are taken one after another from refs.c(). Each element below is
        // attached to one of them, and other elements' blocks name them as anchors.
        val refs = layoutText.d().b as e4.l_2
        val backgroundRef = refs.c()
        val iconBoxRef = refs.c()
        val titleRef = refs.c()
        val amountRef = refs.c()
        val tagRef = refs.c()
        val firstBadgeRef = refs.c()
        val secondBadgeRef = refs.c()
        val claimButtonRef = refs.c()
        val handRef = refs.c()
        val base = b2.o_2.b
        val backgroundSize = l0.b2_2.d(base, 112f)
        val layoutDirectionLocal = b3.l1_2.n
        val direction = composer.j(layoutDirectionLocal)
        val rtl = y3.m_2.Rtl
        val gradientColors: List<i2.s_2>
        // Both branches build the same two-colour list, so the layout direction does not change
        // the background gradient.
        if (direction === rtl) {
            gradientColors = hd.o0_2.k(
                arrayOf(i2.s_2(i2.y_2.d(4290109439L)), i2.s_2(i2.y_2.d(4280698344L)))
            )
        } else {
            gradientColors = hd.o0_2.k(
                arrayOf(i2.s_2(i2.y_2.d(4290109439L)), i2.s_2(i2.y_2.d(4280698344L)))
            )
        }
        val backgroundModifier = f0.n_2.d(backgroundSize, pc.g_2.i(gradientColors), t0.e_2.a(24), 4)
        var backgroundBlock = composer.L()
        // The background block depends on no input, so it is stored once on the first composition
        // and reused after that.
        if (backgroundBlock === empty) {
            backgroundBlock = ConstrainBlocks.background
            composer.h0(backgroundBlock)
        }
        l0.d_2.e(e4.constrainAs(backgroundModifier, backgroundRef, backgroundBlock as (Any?) -> Unit), composer)

        // Box with the inactivated stub icon and its label.
        val iconBoxSize = l0.b2_2.k(base, 77f, 54f)
        // This block depends only on backgroundRef. RefConstraints takes an anchor and a variant
        // number: 3 here, 4 for the title, 5 for the amount, 6 for the tag anchored on amountRef,
        // 1 for the claim button, and 2 for the hand anchored on claimButtonRef.
        val iconBoxChanged = composer.f(backgroundRef)
        var iconBoxBlock = composer.L()
        if (iconBoxChanged || iconBoxBlock === empty) {
            iconBoxBlock = RefConstraints(backgroundRef, 3)
            composer.h0(iconBoxBlock)
        }
        val iconBoxModifier = e4.constrainAs(iconBoxSize, iconBoxRef, iconBoxBlock as (Any?) -> Unit)
        val topStartAlignment = b2.d_2.a
        val iconBoxPolicy = l0.p_2.d(topStartAlignment, false)
        val iconBoxKey = composer.T.hashCode()
        val iconBoxLocals = composer.l()
        val iconBoxMaterialized = b2.a_2.c(iconBoxModifier, composer)
        val nodeFactory = a3.g_2.b
        // The box node is emitted here. composer.k(nodeFactory) runs when composer.S is true and
        // composer.k0() runs otherwise. Then the measure policy, the locals, the composite key
        // hash and the materialized modifier are set in that order, and composer.p(true) after the
        // children pairs with this a0().
        composer.a0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.k0()
        }
        val setMeasurePolicy = a3.g_2.f
        m1.r.A(iconBoxPolicy, composer, setMeasurePolicy)
        val setLocalMap = a3.g_2.e
        m1.r.A(iconBoxLocals, composer, setLocalMap)
        val setCompositeKeyHash = a3.g_2.g
        m1.r.s(composer, iconBoxKey, setCompositeKeyHash)
        val applyCompositeKeyHash = a3.g_2.h
        m1.r.w(composer, applyCompositeKeyHash)
        val setModifier = a3.g_2.d
        m1.r.A(iconBoxMaterialized, composer, setModifier)
        // The stub icon is the box's first child, and the label below is its second.
        Images.image(null, R.drawable.ic_b_stub_inactivated, null, null, null, null, 0.0f, true, composer, 12582912, 125)
        val centerStartAlignment = b2.d_2.e
        // The value passed along with the label modifier is 32 for left-to-right layouts and -32
        // when the composition local reports Rtl.
        val labelModifier = f2.f_2.h(
            l0.d_2.B(l0.b2_2.c(l0.u_2.a.a(base, centerStartAlignment), 1.0f), 14f, 0.0f, 2f, 20f, 2),
            if (composer.j(layoutDirectionLocal) === rtl) -32.0f else 32.0f
        )
        val inactiveLabel = StringResources.stringResource(R.string.b_stub_inactivated, composer)
        val typographyLocal = i1.l2_2.a
        val labelBaseStyle = (composer.j(typographyLocal) as i1.k2_2).o
        val labelSize = hd.k_2.q(10)
        val labelStyle = l3.m0_2.a(labelBaseStyle, i2.y_2.d(4283182081L), labelSize, null, null, 0L, 0, 0, 0L, null, null, 16777212)
        i1.f2_2.b(inactiveLabel, labelModifier, 0L, null, 0L, null, null, 0L, null, w3.k_2(3), 0L, 2, false, 1, 0, null, labelStyle,
            composer, 0, 24960, 109564)
        composer.p(true)

        // When limit is "--" the title uses b_stub_upto; any other limit uses
        // b_transaction_home_title.
        val title = StringResources.stringResource(
            if (limit == "--") R.string.b_stub_upto else R.string.b_transaction_home_title, composer
        )
        val titleBaseStyle = (composer.j(typographyLocal) as i1.k2_2).i
        val contentColor = i2.s_2.c
        val titleStyle = l3.m0_2.a(titleBaseStyle, contentColor, 0L, null, null, 0L, 0, 0, 0L, null, null, 16777214)
        val titleChanged = composer.f(backgroundRef)
        var titleBlock = composer.L()
        if (titleChanged || titleBlock === empty) {
            titleBlock = RefConstraints(backgroundRef, 4)
            composer.h0(titleBlock)
        }
        i1.f2_2.b(title, e4.constrainAs(base, titleRef, titleBlock as (Any?) -> Unit), 0L, null, 0L, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, titleStyle, composer, 0, 0, 131068)

        val amountStyle = l3.m0_2.a((composer.j(typographyLocal) as i1.k2_2).m, contentColor, 0L, null, null, 0L, 0, 0, 0L, null,
            null, 16777214)
        val amountWidth = f2.f_2.a(base, 0.4f)
        val amountChanged = composer.f(backgroundRef)
        var amountBlock = composer.L()
        if (amountChanged || amountBlock === empty) {
            amountBlock = RefConstraints(backgroundRef, 5)
            composer.h0(amountBlock)
        }
        i1.f2_2.c(annotatedAmount, e4.constrainAs(amountWidth, amountRef, amountBlock as (Any?) -> Unit), 0L, 0L, 0L, null, 0L, 0, false,
            0, 0, null, null, amountStyle, composer, 0, 0, 262140)

        val tagChanged = composer.f(amountRef)
        var tagBlock = composer.L()
        if (tagChanged || tagBlock === empty) {
            tagBlock = RefConstraints(amountRef, 6)
            composer.h0(tagBlock)
        }
        val tagModifier = e4.constrainAs(base, tagRef, tagBlock as (Any?) -> Unit)
        val tagStops = arrayOf(
            Pair(0.0f, i2.s_2(i2.y_2.d(4293849855L))),
            Pair(0.5f, i2.s_2(i2.y_2.d(4294964144L))),
            Pair(1.0f, i2.s_2(i2.y_2.d(4294956034L))),
        )
        val tagBrush = pc.g_2.k(tagStops, 0L, 9187343241974906880L)
        val tagCorner = 6f
        // The tag gets corner value 6 on the first three corners and 0 on the fourth, in the
        // argument order of t0.e_2.b, and a three-stop brush at 0, 0.5 and 1.
        val tagBackground = f0.n_2.d(tagModifier, tagBrush, t0.e_2.b(tagCorner, tagCorner, tagCorner, 0f), 4)
        val horizontalPadding = 4f
        val tagPadded = l0.d_2.z(tagBackground, horizontalPadding, 0.0f, 2)
        i1.f2_2.b(StringResources.stringResource(R.string.b_stub_tag, composer), tagPadded, i2.y_2.d(4279375646L), null,
            hd.k_2.q(10), null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 24960, 24576, 245736)

        // AppStatus is queried separately for each badge, so each badge gets the value that is
        // current at its own point in the composition.
        val firstBadgeEnabled = AppStatus.getInstance().isEnabled()
        // The first badge's block depends on backgroundRef, onSelect and secondBadgeRef. The
        // second badge's block depends on onSelect, firstBadgeRef and backgroundRef, so each badge
        // is placed against the other, and ConditionalConstraints receives its arguments in a
        // different order for each. Both badges receive layoutSurface.
        val firstBadgeChanged = composer.f(backgroundRef) or composer.g(onSelect) or composer.f(secondBadgeRef)
        var firstBadgeBlock = composer.L()
        if (firstBadgeChanged || firstBadgeBlock === empty) {
            firstBadgeBlock = ConditionalConstraints(backgroundRef, onSelect, secondBadgeRef)
            composer.h0(firstBadgeBlock)
        }
        val firstBadgeModifier = e4.constrainAs(base, firstBadgeRef, firstBadgeBlock as (Any?) -> Unit)
        StatusBadges.primary(layoutSurface, firstBadgeEnabled, firstBadgeModifier, composer, 0)
        val secondBadgeEnabled = AppStatus.getInstance().isEnabled()
        val secondBadgeChanged = composer.g(onSelect) or composer.f(firstBadgeRef) or composer.f(backgroundRef)
        var secondBadgeBlock = composer.L()
        if (secondBadgeChanged || secondBadgeBlock === empty) {
            secondBadgeBlock = ConditionalConstraints(onSelect, firstBadgeRef, backgroundRef)
            composer.h0(secondBadgeBlock)
        }
        StatusBadges.secondary(layoutSurface, secondBadgeEnabled, e4.constrainAs(base, secondBadgeRef, secondBadgeBlock as (Any?) -> Unit),
            composer, 0)

        // Claim button with its light effect.
        val buttonWidth = 108f
        val buttonHeight = 36f
        val buttonSize = l0.b2_2.k(base, buttonWidth, buttonHeight)
        // The button transform is rebuilt when finishOnDestroy changes and uses StateTransform
        // variant 2. The light uses variant 0 and the hand uses variant 1.
        val buttonState = finishOnDestroy
        val buttonStateChanged = composer.f(buttonState)
        var buttonLayerBlock = composer.L()
        if (buttonStateChanged || buttonLayerBlock === empty) {
            buttonLayerBlock = StateTransform(buttonState, 2)
            composer.h0(buttonLayerBlock)
        }
        // The transform is applied to the sized modifier before constrainAs, and the shape with
        // corner 18 is added on top of the result.
        val buttonLayer = i2.y_2.m(buttonSize, buttonLayerBlock as (Any?) -> Unit)
        val claimChanged = composer.f(backgroundRef)
        var claimBlock = composer.L()
        if (claimChanged || claimBlock === empty) {
            claimBlock = RefConstraints(backgroundRef, 1)
            composer.h0(claimBlock)
        }
        val claimModifier = f2.f_2.b(e4.constrainAs(buttonLayer, claimButtonRef, claimBlock as (Any?) -> Unit), t0.e_2.a(18))
        val claimPolicy = l0.p_2.d(topStartAlignment, false)
        val claimKey = composer.T.hashCode()
        val claimLocals = composer.l()
        val claimMaterialized = b2.a_2.c(claimModifier, composer)
        composer.a0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.k0()
        }
        m1.r.A(claimPolicy, composer, setMeasurePolicy)
        m1.r.A(claimLocals, composer, setLocalMap)
        // e1.o_2.p receives the key together with both hash setters in a single call, where the
        // icon box used m1.r.s and m1.r.w separately.
        e1.o_2.p(claimKey, composer, setCompositeKeyHash, composer, applyCompositeKeyHash)
        m1.r.A(claimMaterialized, composer, setModifier)
        val innerSize = l0.b2_2.k(base, buttonWidth, buttonHeight)
        val claimStops = arrayOf(
            Pair(0.0f, i2.s_2(i2.y_2.d(4294934240L))),
            Pair(1.0f, i2.s_2(i2.y_2.d(4294451317L))),
        )
        // Only the inner gradient box is clickable, and a click invokes keyguardManager.
        val innerModifier = ClickableModifier.clickable(
            f0.n_2.d(innerSize, pc.g_2.k(claimStops, 0L, 9187343241974906880L), t0.e_2.a(22), 4), keyguardManager, composer, 0
        )
        val innerPolicy = l0.p_2.d(centerStartAlignment, false)
        val innerKey = composer.T.hashCode()
        val innerLocals = composer.l()
        val innerMaterialized = b2.a_2.c(innerModifier, composer)
        composer.a0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.k0()
        }
        m1.r.A(innerPolicy, composer, setMeasurePolicy)
        m1.r.A(innerLocals, composer, setLocalMap)
        e1.o_2.p(innerKey, composer, setCompositeKeyHash, composer, applyCompositeKeyHash)
        m1.r.A(innerMaterialized, composer, setModifier)
        val claimPadding = l0.d_2.z(base, horizontalPadding, 0.0f, 2)
        // The label is upper-cased with Locale.ROOT, so the result does not depend on the device
        // locale.
        val claimLabel = StringResources.stringResource(R.string.acml_claim_now, composer).uppercase(Locale.ROOT)
        i1.f2_2.b(claimLabel, claimPadding, contentColor, null, hd.k_2.q(15), null, AppFonts.accent, 0L, null, w3.k_2(3), 0L, 2,
            false, 1, 0, null, null, composer, 25008, 24960, 240552)
        // This p(true) matches the inner box's a0(). The light image that follows is emitted after
        // it, and the next p(true) matches the outer claim box's a0().
        composer.p(true)
        val lightSize = l0.b2_2.f(base, 50f)
        val lightState = screenActivity
        val lightStateChanged = composer.f(lightState)
        var lightOffset = composer.L()
        if (lightStateChanged || lightOffset === empty) {
            lightOffset = StateTransform(lightState, 0)
            composer.h0(lightOffset)
        }
        // The light image gets the offset block built from screenActivity.
        Images.image(l0.d_2.s(lightSize, lightOffset as (Any?) -> Unit), R.drawable.bg_light, null, null, null, null, 0.0f, false,
            composer, 0, 252)
        composer.p(true)

        // The hand is anchored on claimButtonRef rather than on the background, so it follows the
        // claim button.
        val handChanged = composer.f(claimButtonRef)
        var handBlock = composer.L()
        if (handChanged || handBlock === empty) {
            handBlock = RefConstraints(claimButtonRef, 2)
            composer.h0(handBlock)
        }
        val handModifier = e4.constrainAs(base, handRef, handBlock as (Any?) -> Unit)
        val handState = shouldShowOnLockScreen
        val handStateChanged = composer.f(handState)
        var handOffset = composer.L()
        if (handStateChanged || handOffset === empty) {
            handOffset = StateTransform(handState, 1)
            composer.h0(handOffset)
        }
        Images.image(l0.d_2.s(handModifier, handOffset as (Any?) -> Unit), R.drawable.ic_b_stub_hand, null, null, null, null, 0.0f,
            true, composer, 12582912, 124)
        composer.p(false)
        // Notify when the helpers of the layout changed during this composition.
        if (layoutText.b != helpersHashCode) {
            // m1.r.h receives layoutBadge only when layoutText.b differs from the value read at
            // the start of invoke.
            m1.r.h(layoutBadge, composer)
        }
    }
}
