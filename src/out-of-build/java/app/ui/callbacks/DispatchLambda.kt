/*
 * Bundles many unrelated one-argument callbacks into a single Function1, and the integer kind
 * fixed at construction picks the behavior. Each branch casts the captured state and the input to
 * the types it expects, so pairing a kind with the wrong state or input fails with a
 * ClassCastException. The branches cover scroll and drag deltas, link styling, animation control,
 * ad and banner layout, list-item view building, Recomposer shutdown and view-model updates. Most
 * branches return Unit. A few return a value, such as a built view, the consumed scroll delta, a
 * DisposeAction or a filter verdict.
 */
package app.ui.callbacks

import accumulate.ui.AccumulateUi
import ads.reward.AdHolder
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.boost.BoostViewModel
import app.coupon.adapter.VoucherListFragment
import app.dispatch2.AdRouter
import app.dispatch2.prefixTextWithSpan
import app.dispatch2.skuDescription
import app.handlers.ErrorLogger
import app.lanronor.ImageRequestBuilder
import app.lanronor.ImageTarget
import app.lanronor.ImageTransforms
import app.imageloading.LoaderRegistry
import app.imageloading.QueueingLoader
import app.lambda.ScrollAction
import app.purchase.ActivityPurchaser
import app.recharge.RechargeComponents
import app.reward.LoadFailureUi
import app.reward.RedeemUiState
import app.reward.RedeemViewModel
import app.runtime.changes.CacheConfig
import app.runtime.changes.ChangeListener
import app.runtime.changes.Recomposer
import app.runtime.changes.RecomposerState
import app.service.ServiceHolder
import app.startup.StartupTaskA
import app.startup.StartupTaskB
import app.ui.DisposeAction
import app.ui.compose.CoroutineLauncher
import app.ui.compose2.DragState
import app.ui.compose2.ScrollDispatcher
import app.util3.ActivityTracker
import app.util3.BannerHelper
import app.util3.DeepLinkRouter
import app.util3.ListUtils
import app.util3.ServiceData
import app.util3.ViewFinder
import boostscreen.AdClickListener
import ko.BoostFragment
import ko.ResultFragment
import com.transsion.widgetslib.flipper.FlipperLayout
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.AdvertisementConfig
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.api.response.ExchangeCommodityDetail
import com.welnorix.velmevia.api.response.Sku
import com.welnorix.velmevia.coupon.ApplicableSkuListActivity
import com.welnorix.velmevia.widget.EmptyView
import com.welnorix.tools.ixnolix.IxnoLixMainViewModel
import common.CacheSet
import app.lanronor.ImageRequestDefaults
import effects.Disposable
import filters.Filter
import fonts.FontLoader
import fonts.FontSpec
import geometry.PointValue
import image.transform.CornerRounding
import java.util.concurrent.CancellationException
import lists.ObjectList
import ranges.FloatRange
import release.Releasable
import router.AppBridge
import semantics.SemanticsActions
import semantics.SemanticsPropertyReceiver
import semantics.SemanticsValue
import sticky.StickyHandler
import sticky.StickyState
import sync.SemaphoreWaiter
import text.AnnotatedRange
import text.LinkAnnotation
import text.LinkStyles
import values.FloatProvider

/**
 * Holds no mutable state of its own, so every call on one instance takes the same branch, and any
 * change happens inside the captured state.
 */
class DispatchLambdaUnreached(private val kind: Int, private val state: Any?) : Function1<Any?, Any?> {

    /**
     * Any kind without an explicit branch, 11 included, falls into the else branch, which expects
     * a ScrollAction as state and a Float as input.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        // Builds a new PointValue from the controller's compute over its speed, the incoming
        // point's value and its offset.
        0 -> PointValue((state as InputController).compute((state as InputController).speed, (input as PointValue).value, (state as InputController).offset))
        1 -> {
            val linkStyles = state as LinkStyles
            val element = input as AnnotatedRange<LinkAnnotation>
            // Only Url and Action annotations whose styles are null get linkStyles, filled in
            // through a copy; styled annotations and any other annotation type pass through as the
            // same element.
            when (val annotation = element.item) {
                is LinkAnnotation.Url -> if (annotation.styles == null) element.copy(item = LinkAnnotation.Url(annotation.url, linkStyles)) else element
                is LinkAnnotation.Action -> if (annotation.styles == null) element.copy(item = LinkAnnotation.Action(annotation.url, linkStyles)) else element
                else -> element
            }
        }
        // Cancels the waiter with a null cause and ignores input.
        2 -> { val waiter = state as SemaphoreWaiter; waiter.cancel(null as CancellationException?); Unit }
        3 -> { val vm = state as BoostViewModel; vm.adLiveData.setValue(input as Boolean); Unit }
        4 -> { val value = state as FloatProvider; val receiver = input as SemanticsPropertyReceiver
            // ScrollBy is registered only for a strictly positive value, so zero or a negative
            // value leaves the receiver unchanged.
            if (value.value() > 0f) receiver.set(SemanticsActions.ScrollBy, SemanticsValue(value.value(), FloatRange(1.0f)))
            Unit }
        // input selects the operation: 1 pauses, 2 resumes and 3 cancels and clears started; null
        // or any other number does nothing.
        5 -> { val fragment = state as BoostFragment; val operation = input as Int?
            val animator = fragment.binding
            // The per-view animators are null when binding or its holder is null, and then only
            // the fragment-level AnimatorSet and job are touched.
            val animators = animator?.animatorHolder?.animators
            // Any Throwable from the casts or animator calls is swallowed, so a failed step leaves
            // the fragment in whatever partial state it reached.
            try {
            when (operation) {
                1 -> {
                    (fragment.boostAnimator.value as AnimatorSet).pause()
                    // Pausing cancels the job, but resuming under 2 does not restart it.
                    fragment.job?.cancel(null)
                    animators?.forEach { it.pause() }
                }
                2 -> {
                    (fragment.boostAnimator.value as AnimatorSet).resume()
                    animators?.forEach { it.resume() }
                }
                3 -> {
                    (fragment.boostAnimator.value as AnimatorSet).cancel()
                    fragment.job?.cancel(null)
                    animators?.forEach { it.cancel() }
                    fragment.started = false
                }
            }
            } catch (ex: Throwable) {
                // ignore
            }
            Unit }
        6 -> { val fragment = state as ResultFragment
            // true hides the icon, sets a 369 dp top margin and shows the "tools_boost_ad" ad; a
            // null icon URL hides the icon with a 100 dp margin; any other URL shows and loads the
            // icon with a 349 dp margin.
            if (input == true) {
                fragment.binding?.adImage?.visibility = ImageView.GONE
                fragment.binding?.adText?.let { (it.layoutParams as ConstraintLayout.LayoutParams).topMargin = AccumulateUi.intDpToPixels(369) }
                AdHolder.get("tools_boost_ad").showAd(fragment.activity, fragment.lifecycleScope, fragment.binding?.adContainer, fragment.viewModel?.firstAd)
            } else if (fragment.viewModel?.advertise?.iconUrl == null) {
                fragment.binding?.adImage?.visibility = ImageView.GONE
                fragment.binding?.adText?.let { (it.layoutParams as ConstraintLayout.LayoutParams).topMargin = AccumulateUi.intDpToPixels(100) }
            } else {
                fragment.binding?.adText?.let { (it.layoutParams as ConstraintLayout.LayoutParams).topMargin = AccumulateUi.intDpToPixels(349) }
                fragment.binding?.adImage?.visibility = ImageView.VISIBLE
                fragment.binding?.adImage?.let { imageView ->
                    val iconUrl = fragment.viewModel?.advertise?.iconUrl
                    // The loader is cast to QueueingLoader before submit, so a registry returning
                    // another loader type throws here.
                    val loader = LoaderRegistry.of(imageView.context)
                    val builder = ImageRequestBuilder(imageView.context)
                    builder.data = iconUrl
                    ImageTarget.into(builder, imageView)
                    val request = builder.build()
                    (loader as QueueingLoader).submit(request)
                    imageView.setOnClickListener(AdClickListener(fragment, 1))
                }
            }
            Unit }
        7 -> { val list = state as ObjectList
            // Disposes elements by index from 0 up to size minus 1; a dispose that throws stops
            // the ones after it.
            for (index in 0 until list.size) { (list.content[index] as Disposable).dispose() }
            Unit }
        8 -> { (state as ChangeListener).onChange(input); Unit }
        9 -> { val recomposer = state as Recomposer; val err = input as Throwable
            // The cancellation wraps err as its cause, so the scope is cancelled with this message
            // and the original error attached.
            val cancEx = CoroutineLauncher.createCancellation("Recomposer effect job completed", err)
            // Both paths change state and closeCause under the recomposer lock; the completion
            // handler takes the lock again because it runs outside this block.
            synchronized(recomposer.lock) {
                val scope = recomposer.scope
                // With a live scope the state passes through ShuttingDown and reaches ShutDown
                // only when the scope completes, with err as closeCause.
                if (scope != null) {
                    recomposer.stateFlow.value = RecomposerState.ShuttingDown
                    scope.cancel(cancEx)
                    recomposer.runner = null
                    scope.invokeOnCompletion {
                        synchronized(recomposer.lock) {
                            recomposer.closeCause = err
                            recomposer.stateFlow.value = RecomposerState.ShutDown
                        }
                    }
                } else {
                    // Without a scope the shutdown is immediate, and closeCause is the wrapping
                    // cancellation rather than err itself.
                    recomposer.closeCause = cancEx
                    recomposer.stateFlow.value = RecomposerState.ShutDown
                }
            }
            Unit }
        // Releasable inputs get release(4) first, and every input, Releasable or not, is added to
        // the set.
        10 -> { val active = state as CacheSet; if (input is Releasable) input.release(4); active.add(input); Unit }
        12 -> { val viewModel = state as LoadFailureUi; val ctx = input as Context
            // -1 in both dimensions is ViewGroup.LayoutParams.MATCH_PARENT, so the empty view
            // fills its parent; the view is the return value.
            EmptyView(ctx, null).apply { setNoDataRes(R.drawable.velmevia_no_data_order); setMsg(viewModel.errorMessage); layoutParams = ViewGroup.LayoutParams(-1, -1) } }
        // A null exchangeCodeDesc renders as empty text.
        13 -> { val bean = state as ExchangeCommodityDetail; (input as AppCompatTextView).text = Html.fromHtml(bean.exchangeCodeDesc ?: "", 63); Unit }
        14 -> { val bean = state as Sku; val ctx = input as Context
            val view = LayoutInflater.from(ctx).inflate(R.layout.velmevia_layout_exchange_commdity_item, null, false)
            // every child of the item layout is required
            fun missing(id: Int) = NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            // Each lookup throws a NullPointerException naming the resource of the first absent
            // view; v_valid_bg is only checked for presence.
            val ivSku = ViewFinder.findChild(R.id.iv_sku, view) as ImageView? ?: throw missing(R.id.iv_sku)
            val tvCommodityName = ViewFinder.findChild(R.id.tv_commodity_name, view) as TextView? ?: throw missing(R.id.tv_commodity_name)
            val tvOriginalPrice = ViewFinder.findChild(R.id.tv_original_price, view) as TextView? ?: throw missing(R.id.tv_original_price)
            val tvSkuInfo = ViewFinder.findChild(R.id.tv_sku_info, view) as TextView? ?: throw missing(R.id.tv_sku_info)
            val tvValid = ViewFinder.findChild(R.id.tv_valid, view) as TextView? ?: throw missing(R.id.tv_valid)
            ViewFinder.findChild(R.id.v_valid_bg, view) ?: throw missing(R.id.v_valid_bg)
            val root = view as ConstraintLayout
            root.setPadding(0, 0, 0, 0)
            val loader = LoaderRegistry.of(ivSku.context)
            val builder = ImageRequestBuilder(ivSku.context)
            builder.data = bean.image
            ImageTarget.into(builder, ivSku)
            // The image gets 8 dp rounded corners and the same placeholder drawable in both
            // placeholder slots before the request is submitted.
            ImageTransforms.apply(builder, CornerRounding(AccumulateUi.dpToPixels(8)))
            val request = ImageRequestDefaults.withPlaceholders(builder, R.drawable.velmevia_image_placeholder, builder, R.drawable.velmevia_image_placeholder)
            (loader as QueueingLoader).submit(request)
            // Only give == true takes the tag path; false and null both show the plain name,
            // prefixed with the first activity tag if there is one.
            if (bean.give == true) {
                AdRouter.setTagTextWithDefaults(ctx, tvCommodityName, bean.skuName ?: "", AccumulateUi.dpToPixels(6).toInt(), AccumulateUi.dpToPixels(4).toInt(), 40)
            } else {
                tvCommodityName.text = bean.skuName
                bean.activityTagList?.getOrNull(0)?.let { tag ->
                    prefixTextWithSpan(tvCommodityName, tag)
                }
            }
            tvSkuInfo.text = bean.skuDescription(bean.validityText)
            tvOriginalPrice.text = bean.currencyPrice
            // Only a timeType of exactly "CURRENT_PERIOD" picks the until string; a null
            // validityText is formatted as empty.
            tvValid.text = ctx.getString(if (bean.timeType == "CURRENT_PERIOD") R.string.velmevia_value_until else R.string.velmevia_value_for, bean.validityText ?: "")
            root }
        15 -> { val viewModel = state as RedeemViewModel
            viewModel.uiState.value = RedeemUiState.Completed
            Unit }
        16 -> (state as ScrollDispatcher).dispatch(input as Int?, (state as ScrollDispatcher).scrollState)
        // Returns the consumed part of a scroll delta in the caller's sign: input is negated on
        // entry and the consumed amount negated on return.
        17 -> { val dragState = state as DragState; var delta = -(input as Float)
            var consumed = 0.0f
            // Scrolling back with nothing behind, or forward with nothing ahead, returns -0.0f and
            // leaves pendingScroll untouched.
            if (!(delta < 0f && !dragState.canScrollBack() || delta > 0f && !dragState.canScrollForward())) {
                // A leftover pending amount above half a pixel is only logged and is still added
                // to below.
                if (!(Math.abs(dragState.pendingScroll) <= 0.5f)) ErrorLogger.warn("entered drag with non-zero pending scroll")
                dragState.dragging = true
                dragState.pendingScroll += delta
                // Movement happens in whole pixels once the accumulated amount passes half a
                // pixel, e.g. 0.3 pending plus a delta of 0.4 gives 0.7, which rounds to 1 pixel.
                if (Math.abs(dragState.pendingScroll) > 0.5f) {
                    val pending = dragState.pendingScroll
                    val pixels = Math.round(pending)
                    var newPosition = dragState.positions.value.moveBy(pixels, !dragState.reversed)
                    if (newPosition != null) {
                        val prevPosition = dragState.previous
                        // A previous position must move by the same pixels; if it cannot, the
                        // whole move is dropped by clearing newPosition.
                        if (prevPosition != null) {
                            val newPrev = prevPosition.moveBy(pixels, true)
                            if (newPrev != null) dragState.previous = newPrev else newPosition = null
                        }
                    }
                    if (newPosition != null) {
                        dragState.updatePosition(newPosition, dragState.reversed, true)
                        dragState.changed.value = Unit
                        dragState.applyScroll(pending - dragState.pendingScroll, newPosition)
                    } else {
                        // A dropped move releases the layout node and applies the scroll against
                        // the current position instead.
                        dragState.layoutNode?.release()
                        dragState.applyScroll(pending - dragState.pendingScroll, dragState.currentPosition())
                    }
                }
                // An amount still pending beyond half a pixel counts as not consumed: with delta
                // 3.7 and 3.7 still pending, 0 is consumed; with nothing pending, -3.7 is
                // returned.
                if (!(Math.abs(dragState.pendingScroll) <= 0.5f)) {
                    delta -= dragState.pendingScroll
                    dragState.pendingScroll = 0.0f
                }
                consumed = delta
            }
            -consumed }
        18 -> { BannerHelper.setupBanner(state as AdvertisementConfig, input as FlipperLayout, AccumulateUi.intDpToPixels(104)); Unit }
        19 -> state
        20 -> (state as StickyHandler).process(input as Int?)
        // Runs the same algorithm as the DragState branch on StickyState, with offset as the
        // pending amount and roundFloatToInt for rounding.
        21 -> { val stickyState = state as StickyState; var delta = -(input as Float)
            var consumed = 0.0f
            if (!(delta < 0f && !stickyState.canScrollBack() || delta > 0f && !stickyState.canScrollForward())) {
                if (!(Math.abs(stickyState.offset) <= 0.5f)) ErrorLogger.warn("entered drag with non-zero pending scroll")
                stickyState.offset += delta
                if (Math.abs(stickyState.offset) > 0.5f) {
                    val pending = stickyState.offset
                    val pixels = RechargeComponents.roundFloatToInt(pending)
                    var newPosition = stickyState.positions.value.moveBy(pixels, !stickyState.reversed)
                    if (newPosition != null) {
                        val prevPosition = stickyState.previous
                        if (prevPosition != null) {
                            val newPrev = prevPosition.moveBy(pixels, true)
                            if (newPrev != null) stickyState.previous = newPrev else newPosition = null
                        }
                    }
                    if (newPosition != null) {
                        stickyState.updatePosition(newPosition, stickyState.reversed, true)
                        stickyState.changed.value = Unit
                        stickyState.applyScroll(pending - stickyState.offset, newPosition)
                    } else {
                        stickyState.layoutNode?.release()
                        stickyState.applyScroll(pending - stickyState.offset, stickyState.currentPosition())
                    }
                }
                if (!(Math.abs(stickyState.offset) <= 0.5f)) {
                    delta -= stickyState.offset
                    stickyState.offset = 0.0f
                }
                consumed = delta
            }
            -consumed }
        22 -> { val activity = state as ApplicableSkuListActivity; val sku = input as Sku
            // Buys exactly one sku under "VOUCHER_LIST", passing the current coupon's code, or
            // null when the view model holds no coupon.
            ActivityPurchaser.purchase(activity, ListUtils.singleList(sku), "VOUCHER_LIST", 0L, null, (activity.viewModel().couponData.value as Coupon?)?.couponCode)
            Unit }
        23 -> { val fragment = state as VoucherListFragment; val result = input as Result<*>
            // A failed result is ignored; only success shows the refresh indicator and reloads the
            // adapter.
            if (result.isSuccess) { fragment.binding?.swipeRefresh?.isRefreshing = true; fragment.adapter?.refresh() }
            Unit }
        24 -> { val viewModel = state as IxnoLixMainViewModel; viewModel.setAdsToShow(input as Boolean); Unit }
        // Returns a new DisposeAction wrapping the startup task without running anything, and
        // ignores input.
        25 -> DisposeAction(6, state as StartupTaskA)
        26 -> DisposeAction(8, state as StartupTaskB)
        // A null filter yields true; otherwise the result of accept is returned.
        27 -> (state as Filter?)?.accept(input) ?: true
        28 -> { val loader = state as FontLoader; val spec = input as FontSpec
            // Loads a copy of the spec with its first field set to null and weight, style,
            // synthesis and cacheKey kept, and returns that load's result.
            loader.load(FontSpec(null, spec.weight, spec.style, spec.synthesis, spec.cacheKey)).result }
        else -> { val scrollState = state as ScrollAction; val delta = input as Float
            // Divides delta by the range, rounds it with roundFloatToInt, adds it to the cache
            // config's maxSize and clamps the sum before setting it. A zero range skips the
            // division and rounds 0.0f; delta 300 over range 200 gives 1.5 before rounding.
            val scrollState2 = scrollState.scrollState
            val maxValue = scrollState2.range()
            val position = RechargeComponents.roundFloatToInt(if (maxValue != 0) delta / maxValue else 0.0f)
            scrollState2.setter.set(scrollState2.clamp((scrollState2.holder.cacheConfig as CacheConfig).maxSize() + position))
            Unit }
    }
}
