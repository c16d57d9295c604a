/*
 * Draws one of several layouts from a single two-argument lambda: a forwarded SuccessState call
 * (kind 0), a goods card (1), an amount and checkout row (2), a commodity total with save and
 * collect actions (3), a divided layout with two slots (4), a record card (5), a point item (6),
 * and a QR payment card for every other kind. The constructors pack their arguments into six
 * untyped fields, and invoke casts them back according to kind, so a kind must always be stored
 * together with fields of the types its branch casts to. Each layout branch runs its steps in one
 * order. It writes Unit into state, captures layoutScope.b, calls layoutScope.e(), takes
 * references, and places its children. Each child's constraint lambda is cached and rebuilt only
 * when a composer key check on its anchor reference returns true. The branch ends by comparing
 * layoutScope.b with the captured value.
 */
package app.exchange.ui

import android.graphics.Bitmap
import checkout.CheckoutConstraints
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.PointExchangeItem
import com.welnorix.geniex.core.api.response.RedeemDetail
import com.welnorix.velmevia.api.response.ExchangeCommodityDetail
import app.util3.e7_2
import app.util3.fb_2
import app.util3.p9_2
import app.util3.q7_2
import app.util3.u9_2
import app.util3.w9_2
import i1.f2_2
import i1.k2_2
import i1.l2_2
import kotlin.jvm.internal.Lambda
import l0.b2_2
import l0.u1_2
import layouts.DividerConstraint
import layouts.LineDrawer
import layouts.LinkedConstraint
import linking.AnchoredConstraint
import mall.GoodsLabels
import mall.GoodsTagContent
import mall.ItemClick
import mall.MallConstraints
import mall.MallGoods
import mall.goodsNote
import payment.QrConstraints
import payment.QrLinkedConstraint
import points.PointConstraints
import records.RecordImageConstraint
import records.RecordItem
import rules.LabelConstraint
import theme.PriceWeight
import theme.StrongWeight
import theme.TitleWeight
import widgets.ActionButton
import widgets.AppImage
import widgets.PairConstraint

/**
 * Composable content of the exchange screens' constraint layouts; [kind] selects the part that is drawn.
 * Every constraint-layout part resets the scope, lays out its children against created references and
 * re-runs [onClick] as a side effect when the scope's helpers changed.
 */
class ExchangeContentLambdaUnreached private constructor(
    @JvmField val kind: Int,
    @JvmField val state: Any?,
    @JvmField val scope: Any?,
    @JvmField val onClick: Any?,
    @JvmField val data: Any?,
    @JvmField val extra: Any?,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    // The trailing int is not used; this form always draws kind 0.
    constructor(
        selected: Boolean?,
        modifier: b2.r?,
        options: d0.y_2?,
        text: String?,
        content: u1.d_2?,
        flags: Int,
    ) : this(0, selected, modifier, options, text, content)

    /**
     * Kind comes last here but is forwarded first, while scope, onClick, data and extra keep their
     * positions. A caller choosing kind 1, 2, 3, 5, 6 or the fallback must supply the data and
     * extra that branch casts to. For example, kind 1 needs a MallGoods and a one-argument click
     * lambda, and kind 6 needs a nullable PointExchangeItem and a nullable RedeemDetail.
     */
    constructor(
        state: m1.w0_2?,
        scope: e4.l_2?,
        onClick: (() -> Unit)?,
        data: Any?,
        extra: Any?,
        kind: Int,
    ) : this(kind, state, scope, onClick, data, extra)

    // Top and bottom slot contents of the divided layout (kind 4).
    constructor(
        state: m1.w0_2?,
        scope: e4.l_2?,
        onClick: (() -> Unit)?,
        top: u1.d_2?,
        bottom: u1.d_2?,
    ) : this(4, state, scope, onClick, bottom, top)

    /**
     * Every branch casts p1 to m1.q. Every branch except kind 0 also reads p2 as a Number and
     * tests its Int value. Kind 0 ignores p2. Any kind outside 0 to 6, including a negative one,
     * falls into the else branch and draws the QR card instead of failing. Every path returns
     * Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p1 as m1.q
                // The stored fields are cast with nullable types, so null fields pass through. A
                // field holding a value of another runtime type throws ClassCastException here,
                // before SuccessState runs.
                SuccessState(
                    state as Boolean?,
                    scope as b2.r?,
                    onClick as d0.y_2?,
                    data as String?,
                    extra as u1.d_2?,
                    composer,
                    m1.r.D(24577),
                )
                return Unit
            }
            1 -> {
                val composer = p1 as m1.q
                val changed = (p2 as Number).toInt()
                val onItemClick = extra as (Any?) -> Unit
                val layoutScope = scope as e4.l_2
                val goods = data as MallGoods
                // When the two low bits of changed equal 2 and composer.A() returns true, only
                // composer.R() runs and nothing below is drawn. For example, changed = 6 gives 6
                // and 3 = 2, so the bypass is possible, while changed = 7 gives 3 and always
                // draws. The same test guards every layout kind.
                if ((changed and 3) == 2 && composer.A()) {
                    composer.R()
                } else {
                    (state as m1.w0_2).value = Unit
                    // This value is read before layoutScope.e() and all child placement, so the
                    // comparison at the end of the branch measures any change made during this
                    // pass.
                    val helpersHash = layoutScope.b
                    layoutScope.e()
                    composer.X(-1965017416)
                    // Eight references come from this one object in a fixed creation order. The
                    // grab label's reference is taken later from layoutScope.c() instead, after
                    // the other children are placed.
                    val refs = layoutScope.d().b as e4.l_2
                    val imageRef = refs.c()
                    val titleRef = refs.c()
                    val priceRef = refs.c()
                    val labelsRef = refs.c()
                    val dividerRef = refs.c()
                    val noteRef = refs.c()
                    val originalPriceRef = refs.c()
                    val soldOutRef = refs.c()
                    val imageUrl = goods.imageUrl
                    val colorsLocal = i1.m_2.a
                    // The placeholder and error painters are both built from the same colour field
                    // l of the colours local, so the image shows one colour whether it is loading
                    // or has failed.
                    val errorPainter = m2.b_2((composer.j(colorsLocal) as i1.l_2).l)
                    val placeholderPainter = m2.b_2((composer.j(colorsLocal) as i1.l_2).l)
                    var imageLinks = composer.L()
                    val empty = m1.l_2.a
                    // Every cached constraint in this file follows this pattern: the value from
                    // composer.L() is reused unless it is identical to m1.l_2.a. This one has no
                    // key, so MallConstraints.image is handed to composer.h0 once and then kept on
                    // later passes.
                    if (imageLinks === empty) {
                        imageLinks = MallConstraints.image
                        composer.h0(imageLinks)
                    }
                    val imageConstraint = imageLinks as (Any?) -> Unit
                    val base = b2.o_2.b
                    // The image gets fixed values of 106 and 74 through b2_2.k, and is then
                    // clipped by f2.f_2.b with an 8-unit rounded shape. The same corner value is
                    // reused for the divider further down.
                    val imageModifier = b2_2.k(e4.l_2.b(base, imageRef, imageConstraint), 106f, 74f)
                    val corner = 8f
                    q8.k_2.c(
                        imageUrl, "", f2.f_2.b(imageModifier, t0.e_2.a(corner)), placeholderPainter, errorPainter,
                        null, composer, 36912, 6, 31712,
                    )
                    val stock = goods.stock
                    // Only a stock of exactly 0 takes the sold-out branch. Null, negative and
                    // positive stock all take the first branch. For example, stock 0 draws
                    // velmevia_ic_sold_out over the image area, while stock 5 or null draws
                    // nothing there. Each branch opens with its own composer.X key, and both share
                    // the single composer.p(false) after the if.
                    if (stock == null || stock != 0) {
                        composer.X(-1967666491)
                    } else {
                        composer.X(-1964419582)
                        val soldOutSize = b2_2.p(base, null, 3)
                        // The result of composer.f(imageRef) forces a fresh AnchoredConstraint
                        // even when a cached value exists. A cached constraint therefore never
                        // keeps pointing at a stale anchor.
                        val soldOutKeyChanged = composer.f(imageRef)
                        var soldOutLinks = composer.L()
                        if (soldOutKeyChanged || soldOutLinks === empty) {
                            soldOutLinks = AnchoredConstraint(imageRef, 8)
                            composer.h0(soldOutLinks)
                        }
                        AppImage(
                            e4.l_2.b(soldOutSize, soldOutRef, soldOutLinks as (Any?) -> Unit),
                            R.drawable.velmevia_ic_sold_out, null, null, null, null, 0f, false, composer, 0, 252,
                        )
                    }
                    composer.p(false)
                    val titleKeyChanged = composer.f(imageRef)
                    var titleLinks = composer.L()
                    if (titleKeyChanged || titleLinks === empty) {
                        // Each child anchored to imageRef passes a different integer to
                        // AnchoredConstraint: 8 for the sold-out mark, 14 for the title, 11 for
                        // the grab label, 12 for the divider and 13 for the labels. Five distinct
                        // constraint objects therefore share one anchor.
                        titleLinks = AnchoredConstraint(imageRef, 14)
                        composer.h0(titleLinks)
                    }
                    // Both tag branches below use this one modifier, so the plain title and the
                    // tagged title are constrained to the same slot with the 40f value.
                    val titleModifier = b2_2.d(e4.l_2.b(base, titleRef, titleLinks as (Any?) -> Unit), 40f)
                    composer.X(1737771427)
                    val tag = goods.tag
                    // A null tag draws goods.title as plain text with the typography's n field and
                    // TitleWeight. Otherwise a box node is built, and q7_2.c receives the title,
                    // the tag and GoodsTagContent as its content.
                    if (tag == null) {
                        composer.X(362717121)
                        f2_2.b(
                            goods.title, titleModifier, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 2, 0,
                            null,
                            l3.m0_2.a(
                                (composer.j(l2_2.a) as k2_2).n, 0L, 0L, TitleWeight, null, 0L, 0, 0, 0L, null, null,
                                16777211,
                            ),
                            composer, 0, 24960, 110588,
                        )
                        composer.p(false)
                    } else {
                        composer.X(363036607)
                        // The box node is assembled in a fixed order. First composer.a0() runs.
                        // Then composer.k(factory) runs when composer.S is true, or composer.k0()
                        // otherwise. Then the policy, locals, key hash, a3.g_2.h and modifier are
                        // applied, before the content. composer.p(true) then follows the content.
                        // Kind 4 and the validity row repeat this sequence.
                        val boxPolicy = l0.p_2.d(b2.d_2.a, false)
                        val keyHash = composer.T.hashCode()
                        val locals = composer.l()
                        val boxModifier = b2.a_2.c(titleModifier, composer)
                        val factory = a3.g_2.b
                        composer.a0()
                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.k0()
                        }
                        m1.r.A(boxPolicy, composer, a3.g_2.f)
                        m1.r.A(locals, composer, a3.g_2.e)
                        m1.r.s(composer, keyHash, a3.g_2.g)
                        m1.r.w(composer, a3.g_2.h)
                        m1.r.A(boxModifier, composer, a3.g_2.d)
                        q7_2.c(goods.title, tag, GoodsTagContent, composer, 384)
                        composer.p(true)
                        composer.p(false)
                    }
                    // This call matches the composer.X(1737771427) made before the tag check,
                    // whichever tag branch ran.
                    composer.p(false)
                    val price = goods.price
                    // Price text uses a fixed colour literal, size 14 and PriceWeight. The same
                    // colour literal is used for the total price in kind 3, and priceWeight is
                    // reused in the original-price style below.
                    val priceColor = i2.y_2.d(4294720337L)
                    val priceSize = hd.k_2.q(14)
                    val priceKeyChanged = composer.f(titleRef)
                    var priceLinks = composer.L()
                    if (priceKeyChanged || priceLinks === empty) {
                        // The right-hand texts form a chain: the title anchors to the image, the
                        // price to titleRef with 9, and the original price to priceRef with 10.
                        // Moving the title therefore moves both prices.
                        priceLinks = AnchoredConstraint(titleRef, 9)
                        composer.h0(priceLinks)
                    }
                    val priceModifier = e4.l_2.b(base, priceRef, priceLinks as (Any?) -> Unit)
                    val priceWeight = PriceWeight
                    f2_2.b(
                        price, priceModifier, priceColor, null, priceSize, null, priceWeight, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 24960, 0, 262056,
                    )
                    // goods.originalPrice is passed through unchanged. Among the texts of this
                    // card, only this one receives w3.l_2.d.
                    val originalPrice = goods.originalPrice
                    val originalKeyChanged = composer.f(priceRef)
                    var originalLinks = composer.L()
                    if (originalKeyChanged || originalLinks === empty) {
                        originalLinks = AnchoredConstraint(priceRef, 10)
                        composer.h0(originalLinks)
                    }
                    val originalModifier = e4.l_2.b(base, originalPriceRef, originalLinks as (Any?) -> Unit)
                    val typographyLocal = l2_2.a
                    val originalStyle = l3.m0_2.a(
                        (composer.j(typographyLocal) as k2_2).l, 0L, 0L, priceWeight, null, 0L, 0, 0, 0L, null, null,
                        16777211,
                    )
                    f2_2.b(
                        originalPrice, originalModifier, 0L, null, 0L, null, null, 0L, w3.l_2.d, null, 0L, 0, false,
                        0, 0, null, originalStyle, composer, 805306368, 0, 130556,
                    )
                    // goodsNote derives the text from the whole goods object rather than from a
                    // single field.
                    val note = goodsNote(goods)
                    val noteSize = hd.k_2.q(10)
                    // The non-short-circuit or runs composer.f for both titleRef and imageRef on
                    // every pass, so the key checks happen on both references each time. A true
                    // result from either rebuilds the PairConstraint.
                    val noteKeyChanged = composer.f(titleRef) or composer.f(imageRef)
                    var noteLinks = composer.L()
                    if (noteKeyChanged || noteLinks === empty) {
                        noteLinks = PairConstraint(titleRef, imageRef, 1)
                        composer.h0(noteLinks)
                    }
                    f2_2.c(
                        note, e4.l_2.b(base, noteRef, noteLinks as (Any?) -> Unit), 0L, noteSize, 0L, null, 0L, 0,
                        false, 0, 0, null, null,
                        l3.m0_2.a(
                            (composer.j(typographyLocal) as k2_2).n, 0L, 0L, TitleWeight, null, 0L, 0, 0, 0L, null,
                            null, 16777211,
                        ),
                        composer, 24576, 0, 262124,
                    )
                    // uppercase() without a locale argument uses invariant casing rules, so the
                    // label does not change with the device language settings.
                    val grabText = w9_2.a(R.string.velmevia_grab, composer).uppercase()
                    val grabRef = layoutScope.c()
                    val grabKeyChanged = composer.f(imageRef)
                    var grabLinks = composer.L()
                    if (grabKeyChanged || grabLinks === empty) {
                        grabLinks = AnchoredConstraint(imageRef, 11)
                        composer.h0(grabLinks)
                    }
                    val grabModifier = e4.l_2.b(base, grabRef, grabLinks as (Any?) -> Unit)
                    // The gradient has two stops, and both array slots are filled before hd.o0_2.k
                    // reads the array, so no null entry reaches the brush.
                    val gradientColors = arrayOfNulls<i2.s_2>(2)
                    gradientColors[0] = i2.s_2(i2.y_2.d(4294939392L))
                    gradientColors[1] = i2.s_2(i2.y_2.d(4294901848L))
                    // The grab label's modifier is applied from the innermost call outward. First
                    // comes the gradient background with a 12-unit rounded shape, then 24f through
                    // b2_2.d, then 62f and 100f through b2_2.n, and finally l0.d_2.B with 4, 2, 4
                    // and 0. The text uses colour i2.s_2.c, size 14 and StrongWeight.
                    f2_2.b(
                        grabText,
                        l0.d_2.B(
                            b2_2.n(
                                b2_2.d(
                                    f0.n_2.d(grabModifier, pc.g_2.i(hd.o0_2.k(gradientColors)), t0.e_2.a(12f), 4),
                                    24f,
                                ),
                                62f, 100f,
                            ),
                            4f, 2f, 4f, 0f, 8,
                        ),
                        i2.s_2.c, null, hd.k_2.q(14), null, StrongWeight, 0L, null, w3.k_2(3), 0L, 0, false, 0, 0,
                        null, null, composer, 24960, 0, 261032,
                    )
                    // The divider starts from the full 1f fraction. l0.d_2.B receives 16f, 0f,
                    // corner (8f) and 0f, and b2_2.d receives 0.5f. Here corner is used only as a
                    // number, not as a shape.
                    val dividerSize = b2_2.d(l0.d_2.B(b2_2.c(base, 1f), 16f, 0f, corner, 0f, 10), 0.5f)
                    val dividerKeyChanged = composer.f(imageRef)
                    var dividerLinks = composer.L()
                    if (dividerKeyChanged || dividerLinks === empty) {
                        dividerLinks = AnchoredConstraint(imageRef, 12)
                        composer.h0(dividerLinks)
                    }
                    // The divider colour is field B of the colours local, the same field kind 2
                    // and kind 4 use for their lines.
                    l0.d_2.e(
                        f0.n_2.e(
                            e4.l_2.b(dividerSize, dividerRef, dividerLinks as (Any?) -> Unit),
                            (composer.j(colorsLocal) as i1.l_2).B, i2.y_2.b,
                        ),
                        composer,
                    )
                    val labelsKeyChanged = composer.f(imageRef)
                    var labelsLinks = composer.L()
                    if (labelsKeyChanged || labelsLinks === empty) {
                        labelsLinks = AnchoredConstraint(imageRef, 13)
                        composer.h0(labelsLinks)
                    }
                    val labelsModifier = e4.l_2.b(base, labelsRef, labelsLinks as (Any?) -> Unit)
                    // The click action is keyed on both the callback (through composer.f) and the
                    // goods (through composer.h). Both checks run on each pass, so replacing
                    // either one creates a new ItemClick.
                    val clickKeyChanged = composer.f(onItemClick) or composer.h(goods)
                    var clickAction = composer.L()
                    if (clickKeyChanged || clickAction === empty) {
                        clickAction = ItemClick(onItemClick, goods, 0)
                        composer.h0(clickAction)
                    }
                    // p9_2.h wraps the labels modifier with the cached click action before
                    // GoodsLabels receives goods.labels, so the label row carries the click for
                    // this goods item.
                    GoodsLabels(p9_2.h(labelsModifier, clickAction as () -> Unit, composer, 0), goods.labels, composer, 0)
                    // This call matches the composer.X(-1965017416) made right after
                    // layoutScope.e().
                    composer.p(false)
                    if (layoutScope.b != helpersHash) {
                        m1.r.h(onClick as () -> Unit, composer)
                    }
                }
                return Unit
            }
            2 -> {
                val composer = p1 as m1.q
                val changed = (p2 as Number).toInt()
                val layoutScope = scope as e4.l_2
                if ((changed and 3) == 2 && composer.A()) {
                    composer.R()
                } else {
                    (state as m1.w0_2).value = Unit
                    val helpersHash = layoutScope.b
                    layoutScope.e()
                    composer.X(556194435)
                    // amountRef is created before the divider's reference, although the divider is
                    // drawn first. All references in this kind come straight from layoutScope.c()
                    // rather than from layoutScope.d().b.
                    val amountRef = layoutScope.c()
                    val base = b2.o_2.b
                    // The line takes the full 1f fraction with 1f through b2_2.d, and is filled
                    // with colour field B of the colours local.
                    val lineModifier = f0.n_2.e(
                        b2_2.d(b2_2.c(base, 1f), 1f), (composer.j(i1.m_2.a) as i1.l_2).B, i2.y_2.b,
                    )
                    val dividerRef = layoutScope.c()
                    var dividerLinks = composer.L()
                    val empty = m1.l_2.a
                    // The divider, amount and checkout constraints here are unkeyed. Each
                    // MallConstraints value is stored once and never rebuilt.
                    if (dividerLinks === empty) {
                        dividerLinks = MallConstraints.divider
                        composer.h0(dividerLinks)
                    }
                    l0.d_2.e(e4.l_2.b(lineModifier, dividerRef, dividerLinks as (Any?) -> Unit), composer)
                    val typographyLocal = l2_2.a
                    // The amount style copies typography field g and passes 24 in the size
                    // position with mask 16777213. Styles elsewhere that pass a weight use
                    // 16777211.
                    val amountStyle = l3.m0_2.a(
                        (composer.j(typographyLocal) as k2_2).g, 0L, hd.k_2.q(24), null, null, 0L, 0, 0, 0L, null,
                        null, 16777213,
                    )
                    var amountLinks = composer.L()
                    if (amountLinks === empty) {
                        amountLinks = MallConstraints.amount
                        composer.h0(amountLinks)
                    }
                    val amountModifier = e4.l_2.b(base, amountRef, amountLinks as (Any?) -> Unit)
                    // data is cast to a nullable String here, so a null amount is passed to f2_2.b
                    // instead of throwing.
                    f2_2.b(
                        data as String?, amountModifier, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, amountStyle, composer, 0, 0, 131068,
                    )
                    val totalText = w9_2.a(R.string.velmevia_total, composer)
                    val totalStyle = (composer.j(typographyLocal) as k2_2).l
                    val totalRef = layoutScope.c()
                    val totalKeyChanged = composer.f(amountRef)
                    var totalLinks = composer.L()
                    if (totalKeyChanged || totalLinks === empty) {
                        // The total label anchors to amountRef with 20, so it follows the amount
                        // wherever MallConstraints.amount places it.
                        totalLinks = AnchoredConstraint(amountRef, 20)
                        composer.h0(totalLinks)
                    }
                    f2_2.b(
                        totalText, e4.l_2.b(base, totalRef, totalLinks as (Any?) -> Unit), 0L, null, 0L, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, totalStyle, composer, 0, 0, 131068,
                    )
                    val buttonRef = layoutScope.c()
                    var buttonLinks = composer.L()
                    if (buttonLinks === empty) {
                        buttonLinks = MallConstraints.checkout
                        composer.h0(buttonLinks)
                    }
                    // The checkout button gets 120f and 40f in one b2_2.k call. Kind 3 applies the
                    // same two values through separate b2_2.m and b2_2.d calls.
                    val buttonModifier = b2_2.k(e4.l_2.b(base, buttonRef, buttonLinks as (Any?) -> Unit), 120f, 40f)
                    val checkoutText = w9_2.a(R.string.velmevia_checkout, composer).uppercase()
                    // extra must be a no-argument lambda. It becomes the button's action and is
                    // kept apart from onClick, which this branch passes only to m1.r.h.
                    ActionButton(buttonModifier, checkoutText, extra as () -> Unit, false, composer, 0, 8)
                    composer.p(false)
                    if (layoutScope.b != helpersHash) {
                        m1.r.h(onClick as () -> Unit, composer)
                    }
                }
                return Unit
            }
            3 -> {
                val composer = p1 as m1.q
                val changed = (p2 as Number).toInt()
                val detail = data as ExchangeCommodityDetail
                val layoutScope = scope as e4.l_2
                if ((changed and 3) == 2 && composer.A()) {
                    composer.R()
                } else {
                    (state as m1.w0_2).value = Unit
                    val helpersHash = layoutScope.b
                    layoutScope.e()
                    composer.X(-1345401957)
                    // Three references come from layoutScope.d().b. The amount and total-price
                    // references are created later through layoutScope.c().
                    val refs = layoutScope.d().b as e4.l_2
                    val totalRef = refs.c()
                    val saveRef = refs.c()
                    val buttonRef = refs.c()
                    val totalText = w9_2.a(R.string.velmevia_total, composer)
                    val typographyLocal = l2_2.a
                    val totalStyle = (composer.j(typographyLocal) as k2_2).l
                    var totalLinks = composer.L()
                    val empty = m1.l_2.a
                    if (totalLinks === empty) {
                        totalLinks = CheckoutConstraints.totalLabel
                        composer.h0(totalLinks)
                    }
                    val totalConstraint = totalLinks as (Any?) -> Unit
                    val base = b2.o_2.b
                    e7_2.b(
                        totalText, e4.l_2.b(base, totalRef, totalConstraint), 0L, 0L, 0L, null, 0L, 0, false, 0,
                        null, totalStyle, composer, 0, 0, 32764,
                    )
                    // A null currencyZeroPrice becomes an empty string, so the amount text is
                    // still placed and keeps the total price chain anchored.
                    val currencyZeroPrice = detail.currencyZeroPrice
                    val zeroPriceText = currencyZeroPrice ?: ""
                    val amountStyle = l3.m0_2.a(
                        (composer.j(typographyLocal) as k2_2).g, 0L, hd.k_2.q(24), null, null, 0L, 0, 0, 0L, null,
                        null, 16777213,
                    )
                    val amountRef = layoutScope.c()
                    val amountKeyChanged = composer.f(totalRef)
                    var amountLinks = composer.L()
                    if (amountKeyChanged || amountLinks === empty) {
                        // The amount anchors to totalRef with 27, and the total price anchors to
                        // saveRef with 28. Each value sits beside its own label.
                        amountLinks = AnchoredConstraint(totalRef, 27)
                        composer.h0(amountLinks)
                    }
                    e7_2.b(
                        zeroPriceText, e4.l_2.b(base, amountRef, amountLinks as (Any?) -> Unit), 0L, 0L, 0L, null,
                        0L, 0, false, 0, null, amountStyle, composer, 0, 0, 32764,
                    )
                    val saveText = w9_2.a(R.string.velmevia_save, composer)
                    val saveStyle = (composer.j(typographyLocal) as k2_2).l
                    var saveLinks = composer.L()
                    if (saveLinks === empty) {
                        saveLinks = CheckoutConstraints.saveLabel
                        composer.h0(saveLinks)
                    }
                    e7_2.b(
                        saveText, e4.l_2.b(base, saveRef, saveLinks as (Any?) -> Unit), 0L, 0L, 0L, null, 0L, 0,
                        false, 0, null, saveStyle, composer, 0, 0, 32764,
                    )
                    val totalCurrencyPrice = detail.totalCurrencyPrice
                    // totalCurrencyPrice falls back to an empty string in the same way, and is
                    // drawn with size 12 and the same colour literal as the goods price in kind 1.
                    val totalPriceText = totalCurrencyPrice ?: ""
                    val totalPriceSize = hd.k_2.q(12)
                    val totalPriceColor = i2.y_2.d(4294720337L)
                    val totalPriceRef = layoutScope.c()
                    val totalPriceKeyChanged = composer.f(saveRef)
                    var totalPriceLinks = composer.L()
                    if (totalPriceKeyChanged || totalPriceLinks === empty) {
                        totalPriceLinks = AnchoredConstraint(saveRef, 28)
                        composer.h0(totalPriceLinks)
                    }
                    e7_2.b(
                        totalPriceText, e4.l_2.b(base, totalPriceRef, totalPriceLinks as (Any?) -> Unit),
                        totalPriceColor, totalPriceSize, 0L, null, 0L, 0, false, 0, null, null, composer, 3456, 0,
                        65520,
                    )
                    var buttonLinks = composer.L()
                    if (buttonLinks === empty) {
                        buttonLinks = CheckoutConstraints.collectButton
                        composer.h0(buttonLinks)
                    }
                    val buttonModifier = b2_2.d(
                        b2_2.m(e4.l_2.b(base, buttonRef, buttonLinks as (Any?) -> Unit), 120f), 40f,
                    )
                    val collectText = w9_2.a(R.string.velmevia_collect, composer).uppercase()
                    // extra is cast to a no-argument lambda and becomes the collect button's
                    // action. Its label is uppercased with the same invariant rules as the other
                    // buttons.
                    ActionButton(buttonModifier, collectText, extra as () -> Unit, false, composer, 0, 8)
                    composer.p(false)
                    if (layoutScope.b != helpersHash) {
                        m1.r.h(onClick as () -> Unit, composer)
                    }
                }
                return Unit
            }
            4 -> {
                val composer = p1 as m1.q
                val changed = (p2 as Number).toInt()
                // Both slot contents receive this fixed value 6 as their third argument.
                val contentFlags = 6
                val layoutScope = scope as e4.l_2
                if ((changed and 3) == 2 && composer.A()) {
                    composer.R()
                } else {
                    (state as m1.w0_2).value = Unit
                    val helpersHash = layoutScope.b
                    layoutScope.e()
                    composer.X(488836649)
                    // The three references are created in the order divider, bottom, top. Only
                    // dividerRef is used as an anchor.
                    val refs = layoutScope.d().b as e4.l_2
                    val dividerRef = refs.c()
                    val bottomRef = refs.c()
                    val topRef = refs.c()
                    val base = b2.o_2.b
                    val topWidth = b2_2.c(base, 1f)
                    val topKeyChanged = composer.f(dividerRef)
                    var topLinks = composer.L()
                    val empty = m1.l_2.a
                    if (topKeyChanged || topLinks === empty) {
                        // The top slot links to dividerRef with 0 and the bottom slot with 1. The
                        // divider is therefore the only link between the two slots, and the top
                        // slot takes the full 1f fraction.
                        topLinks = LinkedConstraint(dividerRef, 0)
                        composer.h0(topLinks)
                    }
                    val topModifier = e4.l_2.b(topWidth, topRef, topLinks as (Any?) -> Unit)
                    val topStart = b2.d_2.a
                    val topPolicy = l0.p_2.d(topStart, false)
                    val topKeyHash = composer.T.hashCode()
                    val topLocals = composer.l()
                    val topNodeModifier = b2.a_2.c(topModifier, composer)
                    val factory = a3.g_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    val setPolicy = a3.g_2.f
                    m1.r.A(topPolicy, composer, setPolicy)
                    val setLocals = a3.g_2.e
                    m1.r.A(topLocals, composer, setLocals)
                    val setKeyHash = a3.g_2.g
                    m1.r.s(composer, topKeyHash, setKeyHash)
                    val applyNode = a3.g_2.h
                    m1.r.w(composer, applyNode)
                    val setModifier = a3.g_2.d
                    m1.r.A(topNodeModifier, composer, setModifier)
                    // extra holds the top slot because the five-argument constructor stores top in
                    // extra and bottom in data. Swapping them at construction would swap the slots
                    // on screen.
                    val topContent = extra as u1.d_2
                    val boxScope = l0.u_2.a
                    topContent.invoke(boxScope, composer, contentFlags)
                    composer.p(true)
                    val lineColor = (composer.j(i1.m_2.a) as i1.l_2).B
                    val lineSize = b2_2.d(b2_2.c(base, 1f), 1f)
                    // The line drawer is keyed on the colour value through composer.e, so a change
                    // of colour field B creates a new LineDrawer. An unchanged colour reuses the
                    // cached one.
                    val colorChanged = composer.e(lineColor)
                    var lineDrawer = composer.L()
                    if (colorChanged || lineDrawer === empty) {
                        lineDrawer = LineDrawer(lineColor)
                        composer.h0(lineDrawer)
                    }
                    val lineModifier = f2.f_2.d(lineSize, lineDrawer as (Any?) -> Unit)
                    var dividerLinks = composer.L()
                    if (dividerLinks === empty) {
                        dividerLinks = DividerConstraint.instance
                        composer.h0(dividerLinks)
                    }
                    l0.d_2.e(e4.l_2.b(lineModifier, dividerRef, dividerLinks as (Any?) -> Unit), composer)
                    // The bottom slot takes the full 1f fraction with 48f through b2_2.d, and is
                    // laid out with the same start-aligned box policy as the top slot.
                    val bottomSize = b2_2.d(b2_2.c(base, 1f), 48f)
                    val bottomKeyChanged = composer.f(dividerRef)
                    var bottomLinks = composer.L()
                    if (bottomKeyChanged || bottomLinks === empty) {
                        bottomLinks = LinkedConstraint(dividerRef, 1)
                        composer.h0(bottomLinks)
                    }
                    val bottomModifier = e4.l_2.b(bottomSize, bottomRef, bottomLinks as (Any?) -> Unit)
                    val bottomPolicy = l0.p_2.d(topStart, false)
                    val bottomKeyHash = composer.T.hashCode()
                    val bottomLocals = composer.l()
                    val bottomNodeModifier = b2.a_2.c(bottomModifier, composer)
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    m1.r.A(bottomPolicy, composer, setPolicy)
                    m1.r.A(bottomLocals, composer, setLocals)
                    // This single call does the key-hash and a3.g_2.h steps that the top slot
                    // performs with separate m1.r.s and m1.r.w calls, and it takes composer twice.
                    e1.o_2.p(bottomKeyHash, composer, setKeyHash, composer, applyNode)
                    m1.r.A(bottomNodeModifier, composer, setModifier)
                    (data as u1.d_2).invoke(boxScope, composer, contentFlags)
                    composer.p(true)
                    // composer.p(true) just above ends the bottom node, and this call matches the
                    // composer.X(488836649) made after layoutScope.e().
                    composer.p(false)
                    if (layoutScope.b != helpersHash) {
                        m1.r.h(onClick as () -> Unit, composer)
                    }
                }
                return Unit
            }
            5 -> {
                // Record card, drawn by a helper that returns Unit itself.
                return drawRecordCard(p1, p2)
            }
            6 -> {
                // Point item, drawn by a helper that returns Unit itself.
                return drawPointItem(p1, p2)
            }
            else -> {
                // This branch is the QR payment card and handles every kind not matched above.
                // data must be a non-null String, and extra an androidx.lifecycle.g0_2 that fb_2.b
                // reads.
                val composer = p1 as m1.q
                val changed = (p2 as Number).toInt()
                val layoutScope = scope as e4.l_2
                if ((changed and 3) == 2 && composer.A()) {
                    composer.R()
                } else {
                    (state as m1.w0_2).value = Unit
                    val helpersHash = layoutScope.b
                    layoutScope.e()
                    composer.X(76320947)
                    // Six references come from layoutScope.d().b. The icon's reference is added
                    // later through layoutScope.c().
                    val refs = layoutScope.d().b as e4.l_2
                    val cardRef = refs.c()
                    val priceLabelRef = refs.c()
                    val priceRef = refs.c()
                    val qrBackgroundRef = refs.c()
                    val messageRef = refs.c()
                    val qrRef = refs.c()
                    var cardLinks = composer.L()
                    val empty = m1.l_2.a
                    if (cardLinks === empty) {
                        cardLinks = QrConstraints.background
                        composer.h0(cardLinks)
                    }
                    val cardConstraint = cardLinks as (Any?) -> Unit
                    val base = b2.o_2.b
                    // The card background takes 438f through b2_2.d and the 1f fraction through
                    // b2_2.c, filled with black_232a37 and a 12-unit rounded shape under
                    // QrConstraints.background.
                    l0.d_2.e(
                        f0.n_2.e(
                            b2_2.c(b2_2.d(e4.l_2.b(base, cardRef, cardConstraint), 438f), 1f),
                            u9_2.d(R.color.black_232a37, composer), t0.e_2.a(12f),
                        ),
                        composer,
                    )
                    val priceLabel = w9_2.a(R.string.velmevia_pay_qrcode_price, composer)
                    var priceLabelLinks = composer.L()
                    if (priceLabelLinks === empty) {
                        priceLabelLinks = QrConstraints.priceLabel
                        composer.h0(priceLabelLinks)
                    }
                    val priceLabelModifier = e4.l_2.b(base, priceLabelRef, priceLabelLinks as (Any?) -> Unit)
                    val labelSize = hd.k_2.q(14)
                    f2_2.b(
                        priceLabel, priceLabelModifier, u9_2.d(R.color.text_3, composer), null, labelSize, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262120,
                    )
                    val priceText = "\u00a5" + (data as String)
                    val priceKeyChanged = composer.f(priceLabelRef)
                    var priceLinks = composer.L()
                    if (priceKeyChanged || priceLinks === empty) {
                        // The children here chain with LinkedConstraint: the price anchors to the
                        // price label with 28, and the QR background anchors to the price with 29.
                        priceLinks = LinkedConstraint(priceLabelRef, 28)
                        composer.h0(priceLinks)
                    }
                    val priceModifier = e4.l_2.b(base, priceRef, priceLinks as (Any?) -> Unit)
                    val priceSize = hd.k_2.q(30)
                    f2_2.b(
                        priceText, priceModifier, u9_2.d(R.color.text_title, composer), null, priceSize, null,
                        StrongWeight, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262056,
                    )
                    val backgroundKeyChanged = composer.f(priceRef)
                    var backgroundLinks = composer.L()
                    if (backgroundKeyChanged || backgroundLinks === empty) {
                        backgroundLinks = LinkedConstraint(priceRef, 29)
                        composer.h0(backgroundLinks)
                    }
                    val backgroundModifier = e4.l_2.b(base, qrBackgroundRef, backgroundLinks as (Any?) -> Unit)
                    // The QR background is a 210 by 210 square image, applied through b2_2.m and
                    // then b2_2.d.
                    val backgroundSize = 210f
                    AppImage(
                        b2_2.d(b2_2.m(backgroundModifier, backgroundSize), backgroundSize),
                        R.drawable.velmevia_qr_pay_bg, "bg", null, null, null, 0f, false, composer, 384, 248,
                    )
                    // The bitmap comes from the value of the object returned by fb_2.b. While it
                    // is null, the QR image is skipped, but the icon and message below still
                    // anchor to qrBackgroundRef and are drawn.
                    val qrBitmap = fb_2.b(extra as androidx.lifecycle.g0_2, composer).value as Bitmap?
                    if (qrBitmap == null) {
                        composer.X(78042964)
                    } else {
                        composer.X(78042965)
                        // A new qrImage is made on each pass. composer.f on it decides whether
                        // hd.m0_2.a builds a new painter or the cached painter is reused.
                        val qrImage = i2.f_2(qrBitmap)
                        val qrKeyChanged = composer.f(qrBackgroundRef)
                        var qrLinks = composer.L()
                        if (qrKeyChanged || qrLinks === empty) {
                            qrLinks = QrLinkedConstraint(qrBackgroundRef, 0)
                            composer.h0(qrLinks)
                        }
                        val qrModifier = e4.l_2.b(base, qrRef, qrLinks as (Any?) -> Unit)
                        // At 186 by 186, the code is 24 smaller than the 210 background in each
                        // direction.
                        val qrSize = 186f
                        val qrSizedModifier = b2_2.d(b2_2.m(qrModifier, qrSize), qrSize)
                        val center = b2.d_2.e
                        val imageChanged = composer.f(qrImage)
                        var qrPainter = composer.L()
                        if (imageChanged || qrPainter === empty) {
                            qrPainter = hd.m0_2.a(qrImage, 1)
                            composer.h0(qrPainter)
                        }
                        f0.n_2.b(
                            qrPainter as m2.a_2, "bg", qrSizedModifier, center, y2.h_2.b, 1f, null, composer, 56, 0,
                        )
                    }
                    // Closes whichever QR branch ran. Their composer.X keys differ by one, so each
                    // path is told apart while sharing this call.
                    composer.p(false)
                    val iconRef = layoutScope.c()
                    val iconKeyChanged = composer.f(qrBackgroundRef)
                    var iconLinks = composer.L()
                    if (iconKeyChanged || iconLinks === empty) {
                        // The QR image, icon and message all use QrLinkedConstraint on
                        // qrBackgroundRef, with 0, 1 and 2 respectively.
                        iconLinks = QrLinkedConstraint(qrBackgroundRef, 1)
                        composer.h0(iconLinks)
                    }
                    AppImage(
                        e4.l_2.b(base, iconRef, iconLinks as (Any?) -> Unit), R.drawable.velmevia_ic_weixin,
                        "wx icon", null, null, null, 0f, false, composer, 384, 248,
                    )
                    val message = w9_2.a(R.string.velmevia_pay_qrcode_message, composer)
                    val messageKeyChanged = composer.f(qrBackgroundRef)
                    var messageLinks = composer.L()
                    if (messageKeyChanged || messageLinks === empty) {
                        messageLinks = QrLinkedConstraint(qrBackgroundRef, 2)
                        composer.h0(messageLinks)
                    }
                    val messageModifier = e4.l_2.b(base, messageRef, messageLinks as (Any?) -> Unit)
                    val letterSpacing = hd.k_2.q(0)
                    val lineHeight = hd.k_2.q(18)
                    val messageSize = hd.k_2.q(12)
                    // The message uses size 12, line height 18, zero letter spacing and the same
                    // w3.k_2(3) as the grab label in kind 1.
                    f2_2.b(
                        message, messageModifier, u9_2.d(R.color.text_3, composer), null, messageSize, null, null,
                        letterSpacing, null, w3.k_2(3), lineHeight, 0, false, 0, 0, null, null, composer,
                        100687872, 48, 258792,
                    )
                    composer.p(false)
                    if (layoutScope.b != helpersHash) {
                        m1.r.h(onClick as () -> Unit, composer)
                    }
                }
                return Unit
            }
        }
    }

    /**
     * Draws the record card for kind 5: an image, a highlighted title, a subtitle, points, an
     * optional validity row and an optional label row. Unlike the branches inside invoke, it
     * returns Unit right after composer.R() instead of using an else block.
     */
    private fun drawRecordCard(p1: Any?, p2: Any?): Any {
        val composer = p1 as m1.q
        val changed = (p2 as Number).toInt()
        val onItemClick = extra as (Any?) -> Unit
        val layoutScope = scope as e4.l_2
        val record = data as RecordItem
        if ((changed and 3) == 2 && composer.A()) {
            composer.R()
            return Unit
        }
        (state as m1.w0_2).value = Unit
        val helpersHash = layoutScope.b
        layoutScope.e()
        composer.X(1938766354)
        // All six references are created on every pass, validityRef included. The label row's
        // constraint reads validityRef even when no validity row was drawn.
        val refs = layoutScope.d().b as e4.l_2
        val imageRef = refs.c()
        val titleRef = refs.c()
        val subtitleRef = refs.c()
        val pointsRef = refs.c()
        val validityRef = refs.c()
        val labelsRef = refs.c()
        val imageUrl = record.imageUrl
        val colorsLocal = i1.m_2.a
        // The painters here use colour field F, where the goods card uses field l.
        val errorPainter = m2.b_2((composer.j(colorsLocal) as i1.l_2).F)
        val placeholderPainter = m2.b_2((composer.j(colorsLocal) as i1.l_2).F)
        val base = b2.o_2.b
        // The image gets 90f through b2_2.j under the unkeyed RecordImageConstraint, and is
        // clipped with the same 8-unit rounded shape as the goods card.
        val imageSize = b2_2.j(base, 90f)
        var imageLinks = composer.L()
        val empty = m1.l_2.a
        if (imageLinks === empty) {
            imageLinks = RecordImageConstraint.instance
            composer.h0(imageLinks)
        }
        val imageModifier = e4.l_2.b(imageSize, imageRef, imageLinks as (Any?) -> Unit)
        val corner = 8f
        q8.k_2.c(
            imageUrl, "", f2.f_2.b(imageModifier, t0.e_2.a(corner)), placeholderPainter, errorPainter, null,
            composer, 36912, 6, 31712,
        )
        val titleKeyChanged = composer.f(imageRef)
        var titleLinks = composer.L()
        if (titleKeyChanged || titleLinks === empty) {
            // The children use LinkedConstraint with 11 for the title, 13 for points and 14 for
            // validity, all anchored to imageRef. The subtitle is anchored to titleRef with 12.
            titleLinks = LinkedConstraint(imageRef, 11)
            composer.h0(titleLinks)
        }
        val titleModifier = e4.l_2.b(base, titleRef, titleLinks as (Any?) -> Unit)
        val highlighted = record.highlighted
        val title = record.title
        val typographyLocal = l2_2.a
        // q7_2.b receives the modifier first, then the record's highlighted value and its title,
        // styled with typography field n.
        q7_2.b(
            titleModifier, highlighted, title, 0, 0L, 0L, 0L, 0L, 2, false, 2, null,
            (composer.j(typographyLocal) as k2_2).n, composer, 384, 180208,
        )
        val subtitle = record.subtitle
        val subtitleKeyChanged = composer.f(titleRef)
        var subtitleLinks = composer.L()
        if (subtitleKeyChanged || subtitleLinks === empty) {
            subtitleLinks = LinkedConstraint(titleRef, 12)
            composer.h0(subtitleLinks)
        }
        e7_2.b(
            subtitle, e4.l_2.b(base, subtitleRef, subtitleLinks as (Any?) -> Unit), 0L, 0L, 0L, null, 0L, 0, false,
            0, null, (composer.j(typographyLocal) as k2_2).l, composer, 0, 0, 32764,
        )
        val points = record.points
        val pointsKeyChanged = composer.f(imageRef)
        var pointsLinks = composer.L()
        if (pointsKeyChanged || pointsLinks === empty) {
            pointsLinks = LinkedConstraint(imageRef, 13)
            composer.h0(pointsLinks)
        }
        e7_2.b(
            points, e4.l_2.b(base, pointsRef, pointsLinks as (Any?) -> Unit), 0L, 0L, 0L, null, 0L, 0, false, 0,
            null,
            l3.m0_2.a(
                (composer.j(typographyLocal) as k2_2).n, 0L, 0L, TitleWeight, null, 0L, 0, 0, 0L, null, null,
                16777211,
            ),
            composer, 0, 0, 32764,
        )
        val validity = record.validity
        // A null validity still calls composer.X and composer.p(false). Its key is one lower than
        // the non-null branch's, and both branches leave the X and p calls balanced before the
        // labels check.
        if (validity == null) {
            composer.X(1940570738)
            composer.p(false)
        } else {
            composer.X(1940570739)
            val rowHeight = b2_2.d(base, 20f)
            val validityKeyChanged = composer.f(imageRef)
            var validityLinks = composer.L()
            if (validityKeyChanged || validityLinks === empty) {
                validityLinks = LinkedConstraint(imageRef, 14)
                composer.h0(validityLinks)
            }
            // The validity row is built from the inside out: 20f through b2_2.d, a background of
            // i2.y_2.c(441909187) with 2-unit rounding, and then l0.d_2.B with corner (8f), 0f,
            // 10f and 0f.
            val rowModifier = l0.d_2.B(
                f0.n_2.e(
                    e4.l_2.b(rowHeight, validityRef, validityLinks as (Any?) -> Unit), i2.y_2.c(441909187),
                    t0.e_2.a(2f),
                ),
                corner, 0f, 10f, 0f, 10,
            )
            val centerVertically = b2.d_2.k
            // The row node's policy comes from u1_2.a with l0.j_2.a and b2.d_2.k. The node is then
            // assembled with the same a0, k or k0, and setter order used for the box nodes.
            val rowPolicy = u1_2.a(l0.j_2.a, centerVertically, composer, 48)
            val keyHash = composer.T.hashCode()
            val locals = composer.l()
            val nodeModifier = b2.a_2.c(rowModifier, composer)
            val factory = a3.g_2.b
            composer.a0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.k0()
            }
            m1.r.A(rowPolicy, composer, a3.g_2.f)
            m1.r.A(locals, composer, a3.g_2.e)
            m1.r.s(composer, keyHash, a3.g_2.g)
            m1.r.w(composer, a3.g_2.h)
            m1.r.A(nodeModifier, composer, a3.g_2.d)
            // The icon is placed with no modifier. The validity text that follows gets 4f and 1f
            // through l0.d_2.B, size 12 and a fixed colour literal.
            AppImage(null, R.drawable.velmevia_mall_ic_valid, null, null, null, null, 0f, false, composer, 0, 253)
            val textModifier = l0.d_2.B(base, 4f, 0f, 0f, 1f, 6)
            val textSize = hd.k_2.q(12)
            e7_2.b(
                validity, textModifier, i2.y_2.d(4282641327L), textSize, 0L, null, 0L, 0, false, 0, null, null,
                composer, 3504, 0, 65520,
            )
            composer.p(true)
            composer.p(false)
        }
        val labels = record.labels
        if (labels == null) {
            composer.X(1941373545)
        } else {
            composer.X(1941373546)
            val labelsSize = b2_2.d(b2_2.c(l0.d_2.z(base, 0f, 0f, 3), 1f), 34f)
            // The non-short-circuit or runs all three key checks: record through composer.h, and
            // imageRef and validityRef through composer.f. LabelConstraint receives the record,
            // both references and 1.
            val labelsKeyChanged = composer.h(record) or composer.f(imageRef) or composer.f(validityRef)
            var labelsLinks = composer.L()
            if (labelsKeyChanged || labelsLinks === empty) {
                labelsLinks = LabelConstraint(record, imageRef, validityRef, 1)
                composer.h0(labelsLinks)
            }
            val labelsModifier = e4.l_2.b(labelsSize, labelsRef, labelsLinks as (Any?) -> Unit)
            val clickKeyChanged = composer.f(onItemClick) or composer.h(record)
            var clickAction = composer.L()
            if (clickKeyChanged || clickAction === empty) {
                // ItemClick gets the record and 4 here, where the goods card passes goods and 0.
                // The same callback type serves both cards.
                clickAction = ItemClick(onItemClick, record, 4)
                composer.h0(clickAction)
            }
            com.bumptech.glide.c_2.a(p9_2.h(labelsModifier, clickAction as () -> Unit, composer, 0), labels, composer, 0)
        }
        // Neither labels branch calls composer.p itself, so this call follows either one. The next
        // call matches the composer.X(1938766354) made after layoutScope.e().
        composer.p(false)
        composer.p(false)
        if (layoutScope.b != helpersHash) {
            m1.r.h(onClick as () -> Unit, composer)
        }
        return Unit
    }

    /**
     * Draws the point item for kind 6: a recharge amount, an exchange time, a point count and a
     * coin icon. data and extra are both cast to nullable types, and each text source falls back
     * to an empty string, so a null item or redeem detail still draws all four children.
     */
    private fun drawPointItem(p1: Any?, p2: Any?): Any {
        val composer = p1 as m1.q
        val changed = (p2 as Number).toInt()
        val item = data as PointExchangeItem?
        val layoutScope = scope as e4.l_2
        if ((changed and 3) == 2 && composer.A()) {
            composer.R()
            return Unit
        }
        (state as m1.w0_2).value = Unit
        val helpersHash = layoutScope.b
        layoutScope.e()
        composer.X(-571533679)
        // The references are created in the order time, coin, points, amount, but drawn amount
        // first. Only the creation order matters for which reference each c() call returns.
        val refs = layoutScope.d().b as e4.l_2
        val timeRef = refs.c()
        val coinRef = refs.c()
        val pointsRef = refs.c()
        val amountRef = refs.c()
        val unit = item?.unit ?: ""
        val rechargeAmount = item?.rechargeAmount ?: ""
        // With a null item, both arguments are empty strings before hd.p_2.c combines them into
        // the amount text.
        val amountText = hd.p_2.c(unit, rechargeAmount)
        val typographyLocal = l2_2.a
        val amountStyle = l3.m0_2.a(
            (composer.j(typographyLocal) as k2_2).i, i2.y_2.d(4294906733L), 0L, null, null, 0L, 0, 0, 0L, null,
            null, 16777214,
        )
        val base = b2.o_2.b
        // The amount text is limited through b2_2.m with 174f and placed by the unkeyed
        // PointConstraints.amount.
        val amountWidth = b2_2.m(base, 174f)
        var amountLinks = composer.L()
        val empty = m1.l_2.a
        if (amountLinks === empty) {
            amountLinks = PointConstraints.amount
            composer.h0(amountLinks)
        }
        f2_2.b(
            amountText, e4.l_2.b(amountWidth, amountRef, amountLinks as (Any?) -> Unit), 0L, null, 0L, null, null,
            0L, null, null, 0L, 0, false, 1, 0, null, amountStyle, composer, 0, 24576, 114684,
        )
        val redeemDetail = extra as RedeemDetail?
        val exchangeTime = redeemDetail?.exchangeTime ?: ""
        val timeStyle = (composer.j(typographyLocal) as k2_2).l
        val timeKeyChanged = composer.f(amountRef)
        var timeLinks = composer.L()
        if (timeKeyChanged || timeLinks === empty) {
            // The exchange time anchors to amountRef with 17. A change of amountRef, not of the
            // text, rebuilds this constraint.
            timeLinks = LinkedConstraint(amountRef, 17)
            composer.h0(timeLinks)
        }
        f2_2.b(
            exchangeTime, e4.l_2.b(base, timeRef, timeLinks as (Any?) -> Unit), 0L, null, 0L, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, timeStyle, composer, 0, 0, 131068,
        )
        val integralCount = item?.integralCount ?: ""
        // Point counts use typography field m with a fixed colour literal and mask 16777214, the
        // same mask as the amount style above.
        val pointsStyle = l3.m0_2.a(
            (composer.j(typographyLocal) as k2_2).m, i2.y_2.d(4294922312L), 0L, null, null, 0L, 0, 0, 0L, null,
            null, 16777214,
        )
        var pointsLinks = composer.L()
        if (pointsLinks === empty) {
            pointsLinks = PointConstraints.points
            composer.h0(pointsLinks)
        }
        f2_2.b(
            integralCount, e4.l_2.b(base, pointsRef, pointsLinks as (Any?) -> Unit), 0L, null, 0L, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, pointsStyle, composer, 0, 0, 131068,
        )
        val coinSize = b2_2.j(base, 17f)
        val coinKeyChanged = composer.f(pointsRef)
        var coinLinks = composer.L()
        if (coinKeyChanged || coinLinks === empty) {
            // The 17 by 17 coin icon anchors to pointsRef with 18, so it follows the point count's
            // position.
            coinLinks = LinkedConstraint(pointsRef, 18)
            composer.h0(coinLinks)
        }
        AppImage(
            e4.l_2.b(coinSize, coinRef, coinLinks as (Any?) -> Unit), R.drawable.ic_coin_6_revers, null, null, null,
            null, 0f, false, composer, 0, 252,
        )
        // This call matches the composer.X(-571533679) made after layoutScope.e(), and is the only
        // p call in this helper.
        composer.p(false)
        if (layoutScope.b != helpersHash) {
            m1.r.h(onClick as () -> Unit, composer)
        }
        return Unit
    }
}
