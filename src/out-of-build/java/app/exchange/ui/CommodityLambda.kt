/*
 * Draws one of six item layouts from a single two-argument function object. invoke takes o1 as an
 * m1.q composer and o2 as a Number of change flags, then picks a branch by kind, with kind 4
 * handed to drawIntegralCard. Each branch casts the captured holder, scope, onRetry and item to
 * the types it needs, so the kind given to the constructor must match what those fields hold, or a
 * ClassCastException follows. Branches other than 0 share one shape. When the low two flag bits
 * equal 2 and composer.A() is true, only composer.R() runs. Otherwise holder's value is set to
 * Unit, scope.b is noted, elements are placed against refs taken from scope.d().b, and onRetry
 * goes to m1.r.h if scope.b has moved. Branch 0 instead animates an alpha between 0 and 1
 * according to whether the transition's states equal onRetry.
 */
package app.exchange.ui

import app.activity.BaseUiState
import app.activity.CommodityViewsKt
import app.activity.ConstraintSetting
import app.activity.CustomBundleItemUiState
import app.activity.IntRangeState
import app.activity.SkuDetailItem
import app.asset.IntentFactory
import app.compose.lambdas.CommonComponents
import app.common.ConstraintAnchorBlock2
import app.compose.lambdas.ConstraintAnchorBlock
import app.freedata.FreeDataViewModel
import app.freedata.ui.ConstraintBlocks
import app.freedata.ui.PointDetailKt
import app.points2.SkuDisplayHelper
import app.theme.ColorDefaults
import app.ui.wrapper.ViewModelCallback
import app.ui2.ConstraintBlock
import app.util3.BadgeKt
import app.util3.DetailSpacing
import app.util3.DrawableResource
import app.util3.ExchangeDetailComposablesKt
import app.util3.StringResources
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.ExchangeCommodityDetail
import d0.p1_2
import i1.f2_2
import i1.k2_2
import i1.l2_2
import java.util.Locale
import kotlin.jvm.internal.Lambda
import l0.b2_2
import app.runtime.changes.r2_2

// Composable bodies shared by several screens; [kind] selects which one runs.
@Suppress("UNCHECKED_CAST")
class CommodityLambda(
    @JvmField val holder: Any?,
    @JvmField val scope: Any?,
    @JvmField val onRetry: Any?,
    @JvmField val item: Any?,
    @JvmField val kind: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    /**
     * o1 must be an m1.q and o2 a Number. Each branch reads o2's Int only as bit flags, testing
     * just its low bits with masks 1 and 3.
     */
    override fun invoke(o1: Any?, o2: Any?) {
        // Kinds 0 to 4 have their own branches. Any other value, negatives included, falls to the
        // else branch, which expects item to be a FreeDataViewModel and scope an e4.l_2.
        when (kind) {
            0 -> {
                // Fades the content of the captured target state in and out with the transition.
                val composer = o1 as m1.q
                // The flags decide below whether the body runs at all or only composer.R() is
                // called.
                val changed = (o2 as Number).toInt()
                // O gets bit 0 of the flags and whether the low two bits differ from 2. For
                // example, changed = 2 gives O(0, false) and changed = 3 gives O(1, true). The
                // whole body runs only when O returns true.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // In this branch holder is a d0.l1_2 transition. In every other branch it is
                    // an m1.w0_2 whose value gets set.
                    val transition = holder as d0.l1_2<Any?>
                    // scope must be a d0.y_2<Float> here. The wrapper is invoked further down with
                    // the segment value to produce the spec handed to p1_2.c.
                    val transitionSpec = ComposeContentLambdaAlt(1, scope as d0.y_2<Float>)
                    val converter = d0.d_2.j
                    // Every stored-value check below compares L()'s result to this marker by
                    // identity (===), not by equality.
                    val empty = m1.l_2.a
                    val currentState: Any?
                    if (!transition.g()) {
                        composer.X(1666573488)
                        val changedTransition = composer.f(transition)
                        var remembered = composer.L()
                        if (changedTransition || remembered === empty) {
                            // Read the current state without recording it in the running snapshot.
                            val snapshot = z1.o_2.e()
                            val readObserver = snapshot?.e()
                            val previous = z1.o_2.h(snapshot)
                            // The finally block passes snapshot, previous and readObserver to
                            // z1.o_2.k even when transition.c() throws.
                            try {
                                remembered = transition.c()
                            } finally {
                                z1.o_2.k(snapshot, previous, readObserver)
                            }
                            // Only a freshly read value goes to h0. On a pass where the check is
                            // false, the earlier remembered value is used as is.
                            composer.h0(remembered)
                        }
                        // Both arms close their group with p(false) before currentState is used,
                        // so the group count stays balanced whichever arm ran.
                        composer.p(false)
                        currentState = remembered
                    } else {
                        composer.X(1666827533)
                        composer.p(false)
                        currentState = transition.c()
                    }
                    composer.X(1378811975)
                    // Here onRetry is not a callback. It is the state value this content stands
                    // for: it is compared with the transition's states and passed to content.
                    val targetContent = onRetry
                    // Alpha starts at 1 only when the current state equals onRetry. For example,
                    // current "A" with onRetry "A" gives 1f, and current "B" gives 0f.
                    val initialAlpha = if (currentState == targetContent) 1.0f else 0.0f
                    composer.p(false)
                    val changedForTarget = composer.f(transition)
                    var targetStateHolder = composer.L()
                    if (changedForTarget || targetStateHolder === empty) {
                        // The state built by m1.r.p from ConstraintCallbackLambda kind 0 is
                        // rebuilt only when f(transition) is true or nothing is stored. Its value
                        // is then read as the target state.
                        targetStateHolder = m1.r.p(ConstraintCallbackLambda(transition, 0))
                        composer.h0(targetStateHolder)
                    }
                    val targetValue = (targetStateHolder as r2_2<*>).value
                    composer.X(1378811975)
                    // Same rule as initialAlpha, applied to the target. A switch from "A" to "B"
                    // with onRetry "A" runs 1f to 0f and fades out, and the reverse fades in.
                    val targetAlpha = if (targetValue == targetContent) 1.0f else 0.0f
                    composer.p(false)
                    val changedForSegment = composer.f(transition)
                    var segmentHolder = composer.L()
                    if (changedForSegment || segmentHolder === empty) {
                        // ConstraintCallbackLambda kind 1 gives the value passed to
                        // transitionSpec, so the spec can differ per segment of the transition.
                        segmentHolder = m1.r.p(ConstraintCallbackLambda(transition, 1))
                        composer.h0(segmentHolder)
                    }
                    // p1_2.c gets both end values, the spec from transitionSpec and the Float
                    // converter. Its result is the alpha object keyed on in the next step.
                    val alpha = p1_2.c(
                        transition,
                        initialAlpha,
                        targetAlpha,
                        transitionSpec.invoke((segmentHolder as r2_2<*>).value, composer, 0) as d0.y_2<Float>,
                        converter,
                        composer,
                        0
                    )
                    val changedAlpha = composer.f(alpha)
                    var graphicsBlock = composer.L()
                    // The block built by a0.s0_2(19, alpha) is rebuilt only when f(alpha) is true
                    // or L() gives the marker. It is then applied to b2.o_2.b through i2.y_2.m.
                    if (changedAlpha || graphicsBlock === empty) {
                        graphicsBlock = a0.s0_2(19, alpha)
                        composer.h0(graphicsBlock)
                    }
                    val modifier = i2.y_2.m(b2.o_2.b, graphicsBlock as Function1<Any?, Unit>)
                    // item must be a u1.d_2 that accepts the state value, the composer and an Int.
                    val content = item as u1.d_2
                    // The measure policy comes from l0.p_2.d with b2.d_2.a and false. The same
                    // call appears in the badge branch of kind 1.
                    val measurePolicy = l0.p_2.d(b2.d_2.a, false)
                    // keyHash is derived from composer.T and later passed to m1.r.s along with
                    // a3.g_2.g.
                    val keyHash = java.lang.Long.hashCode(composer.T)
                    val locals = composer.l()
                    val materialized = b2.a_2.c(modifier, composer)
                    val nodeFactory = a3.g_2.b
                    composer.a0()
                    // composer.S picks between k(nodeFactory) and k0(). The m1.r.A, s and w calls
                    // that follow then pass the measure policy, locals, key hash and modifier,
                    // each with its own a3.g_2 field, in this fixed order.
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    m1.r.A(measurePolicy, composer, a3.g_2.f)
                    m1.r.A(locals, composer, a3.g_2.e)
                    m1.r.s(composer, keyHash, a3.g_2.g)
                    m1.r.w(composer, a3.g_2.h)
                    m1.r.A(materialized, composer, a3.g_2.d)
                    // content receives onRetry, not the transition's current state. Each copy of
                    // this body therefore shows its own value while only its alpha changes.
                    content.invoke(targetContent, composer, 0)
                    // p(true) closes the node opened by a0(), and must come after content so the
                    // content lands inside it.
                    composer.p(true)
                } else {
                    // Reached when O returns false; nothing else in this branch runs on such a
                    // pass.
                    composer.R()
                }
            }
            1 -> {
                val composer = o1 as m1.q
                val changed = (o2 as Number).toInt()
                val constraintScope = scope as e4.l_2
                // In this branch item must be a CustomBundleItemUiState and scope an e4.l_2.
                val state = item as CustomBundleItemUiState
                // The skip test here is (changed and 3) == 2 combined with composer.A(), unlike
                // the O call used by kind 0.
                if ((changed and 3) == 2 && composer.A()) {
                    composer.R()
                } else {
                    (holder as m1.w0_2<Unit>).setValue(Unit)
                    // helpersHash holds scope.b from before e() and the layout. If scope.b differs
                    // after the layout, onRetry is passed to m1.r.h as a Function0.
                    val helpersHash = constraintScope.b
                    constraintScope.e()
                    composer.X(637298580)
                    // Seven refs are taken from scope.d().b, one per element. Each is later passed
                    // to e4.l_2.b together with the constraint block for that element.
                    val refs = constraintScope.d().b as e4.l_2
                    val imageRef = refs.c()
                    val nameRef = refs.c()
                    val descriptionRef = refs.c()
                    val priceRef = refs.c()
                    val dividerRef = refs.c()
                    val grabBgRef = refs.c()
                    val soldOutRef = refs.c()
                    val imageUrl = state.imageUrl
                    val colorScheme = i1.m_2.a
                    // The error and placeholder painters are both built by m2.b_2 from the same
                    // color scheme field l.
                    val errorPainter = m2.b_2((composer.j(colorScheme) as i1.l_2).l)
                    val placeholderPainter = m2.b_2((composer.j(colorScheme) as i1.l_2).l)
                    // This block has no key, so it is taken from
                    // ConstraintSetting.imageConstraints only when L() gives the marker, and the
                    // stored one is used afterwards.
                    var imageConstraints = composer.L()
                    val empty = m1.l_2.a
                    if (imageConstraints === empty) {
                        imageConstraints = ConstraintSetting.imageConstraints
                        composer.h0(imageConstraints)
                    }
                    val base = b2.o_2.b
                    // The image comes from state.imageUrl, with "" as the second argument,
                    // b2_2.j(..., 110f) and a t0.e_2.a(8f) shape applied to the positioned
                    // modifier.
                    q8.k_2.c(
                        imageUrl, "",
                        f2.f_2.b(
                            b2_2.j(e4.l_2.b(base, imageRef, imageConstraints as Function1<Any?, Unit>), 110f),
                            t0.e_2.a(8f)
                        ),
                        placeholderPainter, errorPainter, null, composer, 36912, 6, 31712
                    )
                    val stock = state.stock
                    // The sold-out image is drawn only when stock is exactly 0. A null stock or
                    // any other value, such as 5 or -1, takes the empty group instead.
                    if (stock == null || stock != 0) {
                        composer.X(627348974)
                    } else {
                        composer.X(637927383)
                        val soldOutModifier = b2_2.p(base, null, 3)
                        val changedImage = composer.f(imageRef)
                        var soldOutConstraints = composer.L()
                        if (changedImage || soldOutConstraints === empty) {
                            // The sold-out block depends on imageRef only, so it is rebuilt when
                            // f(imageRef) reports a change.
                            soldOutConstraints = ConstraintAnchorBlock(imageRef, 15)
                            composer.h0(soldOutConstraints)
                        }
                        CommonComponents.image(
                            e4.l_2.b(soldOutModifier, soldOutRef, soldOutConstraints as Function1<Any?, Unit>),
                            R.drawable.velmevia_ic_sold_out, null, null, null, null, 0.0f, false, composer, 0, 252
                        )
                    }
                    // This p(false) closes whichever of the two sold-out groups was opened just
                    // above.
                    composer.p(false)
                    val changedImageForName = composer.f(imageRef)
                    var nameConstraints = composer.L()
                    if (changedImageForName || nameConstraints === empty) {
                        // The name is placed by ConstraintAnchorBlock(imageRef, 19), and the same
                        // modifier serves both the plain-text path and the badge path.
                        nameConstraints = ConstraintAnchorBlock(imageRef, 19)
                        composer.h0(nameConstraints)
                    }
                    val nameModifier = e4.l_2.b(base, nameRef, nameConstraints as Function1<Any?, Unit>)
                    composer.X(436242203)
                    val badge = state.badge
                    // With no badge, the name is a single f2_2.b text. With a badge, a box node is
                    // built, and BadgeKt.nameWithBadge draws name and badge inside it.
                    if (badge == null) {
                        composer.X(-533046390)
                        f2_2.b(
                            state.name, nameModifier, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                            l3.m0_2.a(
                                (composer.j(l2_2.a) as k2_2).n, 0L, 0L, ColorDefaults.titleWeight, null, 0L, 0, 0, 0L,
                                null, null, 16777211
                            ),
                            composer, 0, 24960, 110588
                        )
                        composer.p(false)
                    } else {
                        composer.X(-532726873)
                        val measurePolicy = l0.p_2.d(b2.d_2.a, false)
                        val keyHash = java.lang.Long.hashCode(composer.T)
                        val locals = composer.l()
                        val materialized = b2.a_2.c(nameModifier, composer)
                        val nodeFactory = a3.g_2.b
                        composer.a0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.k0()
                        }
                        m1.r.A(measurePolicy, composer, a3.g_2.f)
                        m1.r.A(locals, composer, a3.g_2.e)
                        m1.r.s(composer, keyHash, a3.g_2.g)
                        m1.r.w(composer, a3.g_2.h)
                        m1.r.A(materialized, composer, a3.g_2.d)
                        BadgeKt.nameWithBadge(state.name, badge, CommodityViewsKt.badgeTitle, composer, 384)
                        composer.p(true)
                        // The first p(false) closes the -532726873 group after p(true) ends the
                        // box node. This one pairs with X(436242203), opened before the badge
                        // check.
                        composer.p(false)
                    }
                    // Each inner branch has closed its own group by now, so this call balances the
                    // X(436242203) group on both paths.
                    composer.p(false)
                    val description = state.description
                    val typography = l2_2.a
                    val descriptionStyle = l3.m0_2.a(
                        (composer.j(typography) as k2_2).l, 0L, 0L, ColorDefaults.bodyWeight, null, 0L, 0, 0, 0L, null,
                        null, 16777211
                    )
                    val changedGrabBg = composer.f(grabBgRef)
                    var descriptionConstraints = composer.L()
                    // grabBgRef can be used here even though the grab background is placed further
                    // down, because every ref was taken from refs.c() before any element was
                    // placed.
                    if (changedGrabBg || descriptionConstraints === empty) {
                        descriptionConstraints = ConstraintAnchorBlock(grabBgRef, 16)
                        composer.h0(descriptionConstraints)
                    }
                    f2_2.b(
                        description,
                        e4.l_2.b(base, descriptionRef, descriptionConstraints as Function1<Any?, Unit>),
                        0L, null, 0L, null, null, 0L, w3.l_2.d, null, 0L, 0, false, 0, 0, null, descriptionStyle,
                        composer, 805306368, 0, 130556
                    )
                    // The price text is built by CommodityViewsKt.priceText from the whole state
                    // and placed below the description through
                    // ConstraintAnchorBlock(descriptionRef, 17).
                    val priceText = CommodityViewsKt.priceText(state)
                    val priceStyle = l3.m0_2.a(
                        (composer.j(typography) as k2_2).o, 0L, 0L, ColorDefaults.titleWeight, null, 0L, 0, 0, 0L, null,
                        null, 16777211
                    )
                    val changedDescription = composer.f(descriptionRef)
                    var priceConstraints = composer.L()
                    if (changedDescription || priceConstraints === empty) {
                        priceConstraints = ConstraintAnchorBlock(descriptionRef, 17)
                        composer.h0(priceConstraints)
                    }
                    f2_2.c(
                        priceText,
                        e4.l_2.b(base, priceRef, priceConstraints as Function1<Any?, Unit>),
                        0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, priceStyle, composer, 0, 0, 262140
                    )
                    val grabBgModifier = b2_2.m(b2_2.d(base, 32f), 192f)
                    // `or` is used, not `||`, so f() is called for both nameRef and imageRef on
                    // every pass, even when the first already reports a change.
                    val changedAnchors = composer.f(nameRef) or composer.f(imageRef)
                    var grabBgConstraints = composer.L()
                    if (changedAnchors || grabBgConstraints === empty) {
                        // The grab background depends on two refs, so its block is rebuilt when
                        // either name or image changes.
                        grabBgConstraints = ConstraintAnchorBlock2(nameRef, imageRef, 2)
                        composer.h0(grabBgConstraints)
                    }
                    CommonComponents.image(
                        e4.l_2.b(grabBgModifier, grabBgRef, grabBgConstraints as Function1<Any?, Unit>),
                        R.drawable.velmevia_ic_activity_commodity_grab_bg, null, null, y2.h_2.g, null, 0.0f, false,
                        composer, 24576, 236
                    )
                    // The divider uses b2_2.m(base, 0.5f) and is positioned relative to grabBgRef.
                    val dividerModifier = b2_2.m(base, 0.5f)
                    val changedGrabBgForDivider = composer.f(grabBgRef)
                    var dividerConstraints = composer.L()
                    if (changedGrabBgForDivider || dividerConstraints === empty) {
                        dividerConstraints = ConstraintAnchorBlock(grabBgRef, 18)
                        composer.h0(dividerConstraints)
                    }
                    l0.d_2.e(
                        e4.l_2.b(dividerModifier, dividerRef, dividerConstraints as Function1<Any?, Unit>),
                        composer
                    )
                    val grabInfo = state.grabInfo
                    // grabInfoRef and grabLabelRef come from constraintScope.c() directly, not
                    // from the refs object that supplied the seven refs above.
                    val grabInfoRef = constraintScope.c()
                    // Both f() calls run on every pass, for the same reason as the
                    // nameRef/imageRef check above.
                    val changedForInfo = composer.f(grabBgRef) or composer.f(dividerRef)
                    var grabInfoConstraints = composer.L()
                    if (changedForInfo || grabInfoConstraints === empty) {
                        grabInfoConstraints = ConstraintAnchorBlock2(grabBgRef, dividerRef, 3)
                        composer.h0(grabInfoConstraints)
                    }
                    f2_2.b(
                        grabInfo,
                        e4.l_2.b(base, grabInfoRef, grabInfoConstraints as Function1<Any?, Unit>),
                        0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        l3.m0_2.a(
                            (composer.j(typography) as k2_2).m, i2.s_2.c, 0L, null, null, 0L, 0, 0, 0L, null, null,
                            16777214
                        ),
                        composer, 0, 0, 131068
                    )
                    // Locale.ROOT keeps the uppercased label the same on every device locale. For
                    // example, it avoids Turkish dotted and dotless i mapping.
                    val grabLabel = StringResources.get(R.string.velmevia_grab, composer).uppercase(Locale.ROOT)
                    val grabLabelRef = constraintScope.c()
                    val changedForLabel = composer.f(dividerRef) or composer.f(grabBgRef)
                    var grabLabelConstraints = composer.L()
                    if (changedForLabel || grabLabelConstraints === empty) {
                        grabLabelConstraints = ConstraintAnchorBlock2(dividerRef, grabBgRef, 4)
                        composer.h0(grabLabelConstraints)
                    }
                    val grabLabelModifier =
                        e4.l_2.b(base, grabLabelRef, grabLabelConstraints as Function1<Any?, Unit>)
                    // The label size comes from DetailSpacing.sp(14), while the color and weight
                    // are passed as separate arguments to f2_2.b.
                    val grabLabelSize = DetailSpacing.sp(14)
                    f2_2.b(
                        grabLabel, grabLabelModifier, i2.y_2.d(4294946111L), null, grabLabelSize, null,
                        ColorDefaults.emphasisWeight, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        24960, 0, 262056
                    )
                    // This p(false) pairs with X(637298580) and must come before the scope.b
                    // comparison, matching the other constraint branches.
                    composer.p(false)
                    // An unchanged scope.b means the layout pass did not move it, and onRetry is
                    // not passed on.
                    if (constraintScope.b != helpersHash) {
                        m1.r.h(onRetry as Function0<Unit>, composer)
                    }
                }
            }
            2 -> {
                val composer = o1 as m1.q
                val changed = (o2 as Number).toInt()
                val constraintScope = scope as e4.l_2
                // In this branch item must be an IntRangeState describing one cell of a grid.
                val state = item as IntRangeState
                if ((changed and 3) == 2 && composer.A()) {
                    composer.R()
                } else {
                    (holder as m1.w0_2<Unit>).setValue(Unit)
                    val helpersHash = constraintScope.b
                    constraintScope.e()
                    composer.X(858347456)
                    val refs = constraintScope.d().b as e4.l_2
                    val imageRef = refs.c()
                    val markRef = refs.c()
                    val nameRef = refs.c()
                    val overlayRef = refs.c()
                    // The column style is recomputed only when f(state) reports a change or
                    // nothing is stored, so a change of position alone takes effect through a new
                    // state.
                    val changedState = composer.f(state)
                    var column = composer.L()
                    val empty = m1.l_2.a
                    if (changedState || column === empty) {
                        // Placement depends on the item's column in a three-column grid.
                        column = when (state.position % 3) {
                            0 -> SkuDetailItem.columnStart
                            1 -> SkuDetailItem.columnMiddle
                            2 -> SkuDetailItem.columnEnd
                            else -> null
                        }
                        composer.h0(column)
                    }
                    // columnStyle may be null, and it is passed unchanged to ViewModelCallback
                    // below.
                    val columnStyle = column as BaseUiState?
                    val imageUrl = state.imageUrl
                    val colorScheme = i1.m_2.a
                    val errorPainter = m2.b_2((composer.j(colorScheme) as i1.l_2).l)
                    val placeholderPainter = m2.b_2((composer.j(colorScheme) as i1.l_2).l)
                    // The same height is used for the image and the selection overlay, so the
                    // overlay covers exactly the image's height.
                    val imageHeight = 101f
                    val base = b2.o_2.b
                    val imageModifier = b2_2.j(base, imageHeight)
                    val changedColumn = composer.f(columnStyle)
                    var imageConstraints = composer.L()
                    if (changedColumn || imageConstraints === empty) {
                        // The image's placement block is built from ViewModelCallback(1,
                        // columnStyle) and rebuilt when f(columnStyle) reports a change.
                        imageConstraints = ViewModelCallback(1, columnStyle)
                        composer.h0(imageConstraints)
                    }
                    val positionedImage =
                        e4.l_2.b(imageModifier, imageRef, imageConstraints as Function1<Any?, Unit>)
                    // The corner radius is shared by the image and the overlay so their shapes
                    // match.
                    val cornerRadius = 8f
                    q8.k_2.c(
                        imageUrl, "", f2.f_2.b(positionedImage, t0.e_2.a(cornerRadius)), placeholderPainter,
                        errorPainter, null, composer, 36912, 6, 31712
                    )
                    // The darkened overlay is drawn only for a selected item. Unselected items
                    // take the empty 854963743 group.
                    if (state.selected) {
                        composer.X(859440639)
                        val overlayModifier = b2_2.j(base, imageHeight)
                        val changedImage = composer.f(imageRef)
                        var overlayConstraints = composer.L()
                        if (changedImage || overlayConstraints === empty) {
                            // The overlay is anchored to imageRef with
                            // ConstraintAnchorBlock(imageRef, 21), and is filled through f0.n_2.e
                            // with the given color and shape arguments.
                            overlayConstraints = ConstraintAnchorBlock(imageRef, 21)
                            composer.h0(overlayConstraints)
                        }
                        l0.d_2.e(
                            f0.n_2.e(
                                f2.f_2.b(
                                    e4.l_2.b(overlayModifier, overlayRef, overlayConstraints as Function1<Any?, Unit>),
                                    t0.e_2.a(cornerRadius)
                                ),
                                i2.y_2.c(1291845632), i2.y_2.b
                            ),
                            composer
                        )
                    } else {
                        composer.X(854963743)
                    }
                    // This p(false) closes whichever selection group was opened.
                    composer.p(false)
                    val changedImageForMark = composer.f(imageRef)
                    var markConstraints = composer.L()
                    if (changedImageForMark || markConstraints === empty) {
                        markConstraints = ConstraintAnchorBlock(imageRef, 22)
                        composer.h0(markConstraints)
                    }
                    // The selection mark is drawn for every item. Only its last argument,
                    // state.selected, differs between selected and unselected cells.
                    CommonComponents.selectionMark(
                        0.0f, 0, e4.l_2.b(base, markRef, markConstraints as Function1<Any?, Unit>), composer,
                        state.selected
                    )
                    val name = state.name
                    val nameStyle = l3.m0_2.a(
                        (composer.j(l2_2.a) as k2_2).o, 0L, 0L, ColorDefaults.titleWeight, null, 0L, 0, 0, 0L, null,
                        null, 16777211
                    )
                    val lineHeight = DetailSpacing.sp(16)
                    val changedImageForName = composer.f(imageRef)
                    var nameConstraints = composer.L()
                    if (changedImageForName || nameConstraints === empty) {
                        nameConstraints = ConstraintAnchorBlock(imageRef, 23)
                        composer.h0(nameConstraints)
                    }
                    // The name text gets lineHeight, the style built above and the argument pair 2
                    // and 2, placed under the image through ConstraintAnchorBlock(imageRef, 23).
                    f2_2.b(
                        name, e4.l_2.b(base, nameRef, nameConstraints as Function1<Any?, Unit>), 0L, null, 0L, null,
                        null, 0L, null, null, lineHeight, 2, false, 2, 0, null, nameStyle, composer, 0, 25008, 108540
                    )
                    composer.p(false)
                    if (constraintScope.b != helpersHash) {
                        m1.r.h(onRetry as Function0<Unit>, composer)
                    }
                }
            }
            3 -> {
                // item is cast before the skip test, so a wrong type throws even on passes that
                // would only call composer.R().
                val detail = item as ExchangeCommodityDetail
                val composer = o1 as m1.q
                val changed = (o2 as Number).toInt()
                val constraintScope = scope as e4.l_2
                if ((changed and 3) == 2 && composer.A()) {
                    composer.R()
                } else {
                    (holder as m1.w0_2<Unit>).setValue(Unit)
                    val helpersHash = constraintScope.b
                    constraintScope.e()
                    composer.X(-721245350)
                    val refs = constraintScope.d().b as e4.l_2
                    // Ten refs are taken in this order. The header uses the first three, the SKU
                    // column uses skuListRef, and the summary uses the rest.
                    val headerRef = refs.c()
                    val headerAnchorRef = refs.c()
                    val headerEndRef = refs.c()
                    val skuListRef = refs.c()
                    val summaryRef = refs.c()
                    val summaryTitleRef = refs.c()
                    val summaryValueRef = refs.c()
                    val summaryNoteRef = refs.c()
                    val summaryActionRef = refs.c()
                    val summaryEndRef = refs.c()
                    // header places its content itself against the scope and the three refs. The
                    // list below hangs off headerAnchorRef.
                    ExchangeDetailComposablesKt.header(constraintScope, headerRef, headerAnchorRef, headerEndRef, composer, 8)
                    val changedAnchor = composer.f(headerAnchorRef)
                    var skuListConstraints = composer.L()
                    // Here the stored value is compared directly with m1.l_2.a rather than through
                    // a local marker variable.
                    if (changedAnchor || skuListConstraints === m1.l_2.a) {
                        skuListConstraints = ConstraintAnchorBlock(headerAnchorRef, 29)
                        composer.h0(skuListConstraints)
                    }
                    // The SKU column's modifier wraps the positioned base in b2_2.c(..., 1.0f) and
                    // then b2_2.o.
                    val skuListModifier = b2_2.o(
                        b2_2.c(
                            e4.l_2.b(b2.o_2.b, skuListRef, skuListConstraints as Function1<Any?, Unit>),
                            1.0f
                        )
                    )
                    // The column's measure policy comes from l0.w_2.a with l0.j_2.c and b2.d_2.m.
                    val measurePolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, composer, 0)
                    val keyHash = java.lang.Long.hashCode(composer.T)
                    val locals = composer.l()
                    val materialized = b2.a_2.c(skuListModifier, composer)
                    val nodeFactory = a3.g_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    m1.r.A(measurePolicy, composer, a3.g_2.f)
                    m1.r.A(locals, composer, a3.g_2.e)
                    m1.r.s(composer, keyHash, a3.g_2.g)
                    m1.r.w(composer, a3.g_2.h)
                    m1.r.A(materialized, composer, a3.g_2.d)
                    composer.X(128976689)
                    // One skuRow is emitted per entry of commoditySkuDTOList, in list order. An
                    // empty list leaves the node with no children.
                    for (sku in detail.commoditySkuDTOList) {
                        ExchangeDetailComposablesKt.skuRow(sku, composer, 0)
                    }
                    // The first p(false) closes the X(128976689) group around the loop. The
                    // following p(true) closes the column node.
                    composer.p(false)
                    composer.p(true)
                    // summary receives skuListRef so its content can be positioned against the SKU
                    // column, plus the whole detail.
                    ExchangeDetailComposablesKt.summary(
                        constraintScope, summaryRef, skuListRef, summaryTitleRef, summaryValueRef, summaryNoteRef,
                        summaryActionRef, summaryEndRef, detail, composer, 8
                    )
                    // This p(false) pairs with X(-721245350).
                    composer.p(false)
                    if (constraintScope.b != helpersHash) {
                        m1.r.h(onRetry as Function0<Unit>, composer)
                    }
                }
            }
            // drawIntegralCard follows the same skip, Unit-set and scope.b check as the other
            // constraint branches, with item as a SkuDisplayHelper.
            4 -> drawIntegralCard(o1, o2)
            else -> {
                val composer = o1 as m1.q
                val changed = (o2 as Number).toInt()
                val constraintScope = scope as e4.l_2
                // In this branch item must be a FreeDataViewModel. Its observable values are read
                // through .value and cast on each pass.
                val viewModel = item as FreeDataViewModel
                if ((changed and 3) == 2 && composer.A()) {
                    composer.R()
                } else {
                    (holder as m1.w0_2<Unit>).setValue(Unit)
                    val helpersHash = constraintScope.b
                    constraintScope.e()
                    composer.X(48788166)
                    val refs = constraintScope.d().b as e4.l_2
                    val iconRef = refs.c()
                    val nameRef = refs.c()
                    val coinRef = refs.c()
                    val priceRef = refs.c()
                    // hasCustomProduct() picks the icon source. A custom product uses its remote
                    // image, with the local drawable as both placeholder and error painter.
                    // Otherwise the local drawable is drawn alone.
                    val hasProduct = viewModel.hasCustomProduct()
                    val base = b2.o_2.b
                    val empty = m1.l_2.a
                    if (hasProduct) {
                        composer.X(48834014)
                        val imageUrl = viewModel.productImage.value as String
                        val errorPainter = DrawableResource.painter(R.drawable.ic_free_h5_icon, 0, composer)
                        val placeholderPainter = DrawableResource.painter(R.drawable.ic_free_h5_icon, 0, composer)
                        // Both icon paths use the same b2_2.k(base, 110f, 80f) size and
                        // t0.e_2.a(12f) shape, so switching source keeps the layout.
                        val iconModifier = b2_2.k(base, 110f, 80f)
                        var iconConstraints = composer.L()
                        // There is no key for this block, so it is set from
                        // ConstraintBlocks.remoteIconConstraints only when L() gives the marker.
                        if (iconConstraints === empty) {
                            iconConstraints = ConstraintBlocks.remoteIconConstraints
                            composer.h0(iconConstraints)
                        }
                        q8.k_2.c(
                            imageUrl, "",
                            f2.f_2.b(
                                e4.l_2.b(iconModifier, iconRef, iconConstraints as Function1<Any?, Unit>),
                                t0.e_2.a(12f)
                            ),
                            placeholderPainter, errorPainter, null, composer, 36912, 6, 31712
                        )
                        composer.p(false)
                    } else {
                        composer.X(49532599)
                        val iconModifier = b2_2.k(base, 110f, 80f)
                        var iconConstraints = composer.L()
                        // This block is likewise unkeyed, taking
                        // ConstraintBlocks.localIconConstraints only once.
                        if (iconConstraints === empty) {
                            iconConstraints = ConstraintBlocks.localIconConstraints
                            composer.h0(iconConstraints)
                        }
                        CommonComponents.image(
                            f2.f_2.b(
                                e4.l_2.b(iconModifier, iconRef, iconConstraints as Function1<Any?, Unit>),
                                t0.e_2.a(12f)
                            ),
                            R.drawable.ic_free_h5_icon, null, null, null, null, 0.0f, false, composer, 0, 252
                        )
                        composer.p(false)
                    }
                    val productName: String
                    if (viewModel.hasCustomProduct()) {
                        // The custom-name path opens and closes an empty group. The other path
                        // calls stringInGroup, which is passed the composer and a group key of its
                        // own.
                        composer.X(1387086758)
                        composer.p(false)
                        productName = viewModel.productName.value as String
                    } else {
                        productName = IntentFactory.stringInGroup(
                            composer, 1387087126, R.string.fd_redeem_product_name, composer, false
                        )
                    }
                    val typography = l2_2.a
                    val nameStyle = (composer.j(typography) as k2_2).n
                    val changedIcon = composer.f(iconRef)
                    var nameConstraints = composer.L()
                    if (changedIcon || nameConstraints === empty) {
                        // The name is positioned by ConstraintBlock(iconRef, 26) and rebuilt when
                        // f(iconRef) reports a change.
                        nameConstraints = ConstraintBlock(iconRef, 26)
                        composer.h0(nameConstraints)
                    }
                    f2_2.b(
                        productName, e4.l_2.b(base, nameRef, nameConstraints as Function1<Any?, Unit>), 0L, null, 0L,
                        null, null, 0L, null, null, DetailSpacing.sp(20), 0, false, 0, 0, null, nameStyle, composer, 0,
                        48, 129020
                    )
                    // The coin icon is anchored to priceRef, which is usable before the price text
                    // exists because all refs were taken up front.
                    val changedPrice = composer.f(priceRef)
                    var coinConstraints = composer.L()
                    if (changedPrice || coinConstraints === empty) {
                        coinConstraints = ConstraintBlock(priceRef, 27)
                        composer.h0(coinConstraints)
                    }
                    CommonComponents.image(
                        e4.l_2.b(base, coinRef, coinConstraints as Function1<Any?, Unit>), R.drawable.ic_coin, null,
                        null, null, null, 0.0f, false, composer, 0, 252
                    )
                    // For a custom product, the price is productPrice as an Int string. For
                    // example, 12.9 becomes "12", since toInt truncates.
                    val price: String = if (viewModel.hasCustomProduct()) {
                        (viewModel.productPrice.value as Number).toInt().toString()
                    } else {
                        // Otherwise the recommended SKU at selectedSkuIndex() supplies the price.
                        // A null config, a null list, a negative or out-of-range index, or a null
                        // price all yield "".
                        viewModel.config()?.recommendSkuInfoDtoList
                            ?.getOrNull(viewModel.selectedSkuIndex())
                            ?.recommendSkuPrice ?: ""
                    }
                    val priceStyle = l3.m0_2.a(
                        (composer.j(typography) as k2_2).h, i2.y_2.d(4294922312L), 0L, null, null, 0L, 0, 0, 0L, null,
                        null, 16777214
                    )
                    // The price placement is unkeyed and set once from
                    // ConstraintBlocks.priceConstraints.
                    var priceConstraints = composer.L()
                    if (priceConstraints === empty) {
                        priceConstraints = ConstraintBlocks.priceConstraints
                        composer.h0(priceConstraints)
                    }
                    f2_2.b(
                        price, e4.l_2.b(base, priceRef, priceConstraints as Function1<Any?, Unit>), 0L, null, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, priceStyle, composer, 0, 0, 131068
                    )
                    // This p(false) pairs with X(48788166), opened right after the refs were
                    // taken.
                    composer.p(false)
                    if (constraintScope.b != helpersHash) {
                        m1.r.h(onRetry as Function0<Unit>, composer)
                    }
                }
            }
        }
    }

    // Limited-sale card: background, headline and a status area that depends on the sale phase.
    private fun drawIntegralCard(o1: Any?, o2: Any?) {
        val composer = o1 as m1.q
        val changed = (o2 as Number).toInt()
        val constraintScope = scope as e4.l_2
        // item must be a SkuDisplayHelper, whose checks decide what fills the status area.
        val helper = item as SkuDisplayHelper
        // An early return replaces the if/else used by the other branches. Nothing after this
        // point runs on a skipped pass.
        if ((changed and 3) == 2 && composer.A()) {
            composer.R()
            return
        }
        (holder as m1.w0_2<Unit>).setValue(Unit)
        val helpersHash = constraintScope.b
        constraintScope.e()
        composer.X(-44194514)
        val refs = constraintScope.d().b as e4.l_2
        val backgroundRef = refs.c()
        val titleRef = refs.c()
        val statusRef = refs.c()
        val topRadius = 16f
        // The background shape rounds the two top corners by 16 and leaves the bottom corners
        // square.
        val backgroundShape = t0.e_2.c(topRadius, topRadius, 0.0f, 0.0f, 12)
        val base = b2.o_2.b
        val backgroundModifier = f2.f_2.b(base, backgroundShape)
        var backgroundConstraints = composer.L()
        val empty = m1.l_2.a
        if (backgroundConstraints === empty) {
            // The background placement is unkeyed and set once from
            // ConstraintBlocks.limitBackgroundConstraints.
            backgroundConstraints = ConstraintBlocks.limitBackgroundConstraints
            composer.h0(backgroundConstraints)
        }
        CommonComponents.image(
            e4.l_2.b(backgroundModifier, backgroundRef, backgroundConstraints as Function1<Any?, Unit>),
            R.drawable.ic_limit_bg, null, null, null, null, 0.0f, false, composer, 0, 252
        )
        val changedBackground = composer.f(backgroundRef)
        var titleConstraints = composer.L()
        if (changedBackground || titleConstraints === empty) {
            titleConstraints = ConstraintBlock(backgroundRef, 21)
            composer.h0(titleConstraints)
        }
        // The title is placed relative to the background with ConstraintBlock(backgroundRef, 21),
        // then passed to b2_2.n with Float.NaN and 160f.
        val titleModifier = b2_2.n(
            e4.l_2.b(base, titleRef, titleConstraints as Function1<Any?, Unit>),
            Float.NaN,
            160f
        )
        val title = StringResources.get(R.string.point_exclusive_sale, composer)
        val titleStyle: l3.m0_2
        // f0.n_2.p(composer) chooses the title style: a three-stop gradient at 0, 0.7 and 1 when
        // true, or a single color when false.
        if (f0.n_2.p(composer)) {
            val gradient = pc.g_2.j(
                arrayOf(
                    Pair(0.0f, i2.s_2(i2.y_2.d(4285595638L))),
                    Pair(0.7f, i2.s_2(i2.y_2.d(4293654458L))),
                    Pair(1.0f, i2.s_2(i2.y_2.d(4294421496L)))
                )
            )
            titleStyle = l3.m0_2(gradient, 0L, null, 33554430)
        } else {
            titleStyle = l3.m0_2(i2.y_2.d(4294323231L), 0L, null, 0L, 0, 0L, 16777214)
        }
        val titleSize = DetailSpacing.sp(20)
        val titleWeight = ColorDefaults.emphasisWeight
        // Title size and weight are passed as separate arguments next to titleStyle, together with
        // p3.i_2(1).
        f2_2.b(
            title, titleModifier, 0L, null, titleSize, p3.i_2(1), titleWeight, 0L, null, null, 0L, 0, false, 1, 0,
            null, titleStyle, composer, 24576, 24576, 114572
        )
        // The status area is filled by the first check that holds: label, then progress with
        // deadline, then deadline alone, then progress alone, else nothing. Each of these draws
        // into statusRef.
        if (helper.showsLabel()) {
            composer.X(-43120117)
            // The label background uses the color scheme's q color at 0.15 alpha with a
            // t0.e_2.a(3f) shape, then l0.d_2.z(..., 4f, 0.0f, 2).
            val labelModifier = l0.d_2.z(
                f0.n_2.e(
                    f2.f_2.b(base, t0.e_2.a(3f)),
                    i2.s_2.b(0.15f, (composer.j(i1.m_2.a) as i1.l_2).q),
                    i2.y_2.b
                ),
                4f, 0.0f, 2
            )
            val changedBackgroundForLabel = composer.f(backgroundRef)
            var labelConstraints = composer.L()
            if (changedBackgroundForLabel || labelConstraints === empty) {
                labelConstraints = ConstraintBlock(backgroundRef, 22)
                composer.h0(labelConstraints)
            }
            val positionedLabel = e4.l_2.b(labelModifier, statusRef, labelConstraints as Function1<Any?, Unit>)
            // The label text style sets its size through DetailSpacing.sp(10) on top of typography
            // field f.
            f2_2.b(
                helper.label(), positionedLabel, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                l3.m0_2.a(
                    (composer.j(l2_2.a) as k2_2).f, 0L, DetailSpacing.sp(10), null, null, 0L, 0, 0, 0L, null, null,
                    16777213
                ),
                composer, 0, 0, 131068
            )
            composer.p(false)
        } else {
            var deadline: Long? = null
            if (helper.showsProgressWithDeadline()) {
                composer.X(-42453865)
                // The progress pair is rebuilt only when f(helper) reports a change or nothing is
                // stored, so an equal helper keeps the earlier pair.
                val changedHelper = composer.f(helper)
                var progressHolder = composer.L()
                if (changedHelper || progressHolder === empty) {
                    progressHolder = SkuDisplayHelper.progress(helper)
                    composer.h0(progressHolder)
                }
                // SkuDisplayHelper.progress returns a Pair whose first element is a Number used as
                // a Float and whose second is a String. Any other types throw at these casts.
                val progress = progressHolder as Pair<*, *>
                val verticalAlignment = b2.d_2.o
                val changedBackgroundForRow = composer.f(backgroundRef)
                var rowConstraints = composer.L()
                if (changedBackgroundForRow || rowConstraints === empty) {
                    rowConstraints = ConstraintBlock(backgroundRef, 23)
                    composer.h0(rowConstraints)
                }
                // The row takes statusRef through ConstraintBlock(backgroundRef, 23) and lays out
                // progress, a b2_2.j(base, 3f) element and the deadline in that order.
                val rowModifier = e4.l_2.b(base, statusRef, rowConstraints as Function1<Any?, Unit>)
                val measurePolicy = l0.w_2.a(l0.j_2.c, verticalAlignment, composer, 48)
                val keyHash = java.lang.Long.hashCode(composer.T)
                val locals = composer.l()
                val materialized = b2.a_2.c(rowModifier, composer)
                val nodeFactory = a3.g_2.b
                composer.a0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.k0()
                }
                m1.r.A(measurePolicy, composer, a3.g_2.f)
                m1.r.A(locals, composer, a3.g_2.e)
                m1.r.s(composer, keyHash, a3.g_2.g)
                m1.r.w(composer, a3.g_2.h)
                m1.r.A(materialized, composer, a3.g_2.d)
                PointDetailKt.progress(
                    null, progress.second as String, (progress.first as Number).toFloat(), composer, 0, 1
                )
                l0.d_2.e(b2_2.j(base, 3f), composer)
                // The deadline is null when item, integralSkuRule or deadLine is null, and is
                // passed on as such.
                deadline = helper.item?.integralSkuRule?.deadLine
                PointDetailKt.deadline(deadline, composer, 0)
                // p(true) closes the row node, and p(false) closes the -42453865 group.
                composer.p(true)
                composer.p(false)
            } else if (helper.showsDeadline()) {
                composer.X(-41808352)
                val changedBackgroundForDeadline = composer.f(backgroundRef)
                var deadlineConstraints = composer.L()
                if (changedBackgroundForDeadline || deadlineConstraints === empty) {
                    deadlineConstraints = ConstraintBlock(backgroundRef, 24)
                    composer.h0(deadlineConstraints)
                }
                val deadlineModifier = e4.l_2.b(base, statusRef, deadlineConstraints as Function1<Any?, Unit>)
                deadline = helper.item?.integralSkuRule?.deadLine
                // In the deadline-only case, deadlineTag receives the positioned modifier directly
                // instead of sitting in a row.
                PointDetailKt.deadlineTag(deadlineModifier, deadline, composer, 0)
                composer.p(false)
            } else {
                if (helper.showsProgress()) {
                    composer.X(-41472312)
                    val changedHelper = composer.f(helper)
                    var progressHolder = composer.L()
                    if (changedHelper || progressHolder === empty) {
                        progressHolder = SkuDisplayHelper.progress(helper)
                        composer.h0(progressHolder)
                    }
                    val progress = progressHolder as Pair<*, *>
                    val changedBackgroundForProgress = composer.f(backgroundRef)
                    var progressConstraints = composer.L()
                    if (changedBackgroundForProgress || progressConstraints === empty) {
                        progressConstraints = ConstraintBlock(backgroundRef, 25)
                        composer.h0(progressConstraints)
                    }
                    // In the progress-only case, PointDetailKt.progress gets the positioned
                    // modifier itself, where the row case passes null.
                    PointDetailKt.progress(
                        e4.l_2.b(base, statusRef, progressConstraints as Function1<Any?, Unit>),
                        progress.second as String,
                        (progress.first as Number).toFloat(),
                        composer,
                        0,
                        0
                    )
                } else {
                    // No status element is drawn, but a group is still opened so the p(false)
                    // below stays balanced.
                    composer.X(-50152343)
                }
                composer.p(false)
            }
        }
        // This p(false) pairs with X(-44194514).
        composer.p(false)
        // As in the other branches, onRetry is passed to m1.r.h only when the layout moved scope.b
        // from helpersHash.
        if (constraintScope.b != helpersHash) {
            m1.r.h(onRetry as Function0<Unit>, composer)
        }
    }
}
