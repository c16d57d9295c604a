/*
 * Packs many small two-value callbacks into one function object: the integer kind picks a branch
 * in invoke, which casts first and second to the types that branch expects and acts on them. Most
 * branches return Unit after forwarding a value to a captured lambda, opening a pay deep link,
 * reporting an event or updating shared state under a lock. A few return a computed value such as
 * a path list, an adapter, a page fetcher, a Boolean, an Int or a packed position. A kind paired
 * with values of other types fails with ClassCastException only when invoked, and the secondary
 * constructor fixes kind at 17 for launching a suspend block.
 */
package app.dispatch

import app.dispatch.a_2
import app.dispatch.f_2
import app.dispatch.l_2
import app.internal.o0_2
import app.tasks.h0_2
import app.tasks.x_2
import app.velmevia.ui.AdvertiseEntry
import ads.AdSlotState
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.widget.EditText
import app.assets.m2_2
import com.transsion.widgetslib.flipper.FlipperLayout
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.reward.WatchAdRewardFlowActivity
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.geniex.core.api.response.Asset
import com.welnorix.geniex.core.api.response.BalanceAccountInfo
import com.welnorix.geniex.core.api.response.DirectAsset
import com.welnorix.geniex.core.api.response.Record
import app.util3.DeepLinkRouter
import coupon.CouponFieldMetrics
import coupon.CouponQuery
import app.coroutine2.k1_2
import app.coroutine2.l0_2
import flipper.FlipperAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import app.runtime.changes.e1_2
import app.runtime.changes.g2_2
import app.runtime.changes.w0_2
import app.runtime.changes.y1_2
import network.Services
import app.paging.UserCouponPageFetcher
import report.AdSwitch
import report.EventReporter
import screen.ScreenViewModel
import app.activity.BuyGiftItem
import app.activity.CustomBundleItemUiState
import app.activity.SkuDetailItem
import toast.Toaster
import voucher.RedeemVoucherTask
import voucher.VoucherDialog
import voucher.VoucherViewModel
import y2.b1_2
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/** Runs one of several small actions, selected by [kind], on the two captured values. */
class SwitchLambdaUnreached(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Any? {
    /**
     * Casts to function types are unchecked at runtime, so a lambda of the wrong shape fails only
     * when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Kinds 0 to 28 are matched explicitly. Every other kind, including negatives, assigns
        // second as a function to field c of first.
        return when (kind) {
            0 -> {
                val source = first as f_2
                val identity = second
                val composer = source.a
                val table = composer.c
                var location: l_2? = null
                // The reader is released in the finally block whether the search finds a match,
                // finishes or throws. A second reader is opened for building the path only once a
                // location is found.
                val reader = table.e()
                try {
                    var group = 0
                    // Look for the group whose node, or one of whose slots, holds the identity.
                    search@ while (group < table.b) {
                        if (reader.l(group)) {
                            val node = reader.n(group)
                            if (node === identity || (node as? y1_2)?.a === identity) {
                                // A node match records a null slot index and ends the whole search
                                // before any slots of that group are scanned.
                                location = l_2(group, null)
                                break
                            }
                        }
                        // Each group occupies five ints in groups, and entry 4 of the next group
                        // marks where this group's slots end; the last group uses reader.e
                        // instead. For example, slotStart 10 and a next-group value of 14 give
                        // slots 0 to 3.
                        val groups = reader.b
                        val slotStart = g2_2.c(groups, group)
                        val next = group + 1
                        val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - slotStart
                        var slot = 0
                        while (slot < slotCount) {
                            val value = reader.h(group, slot)
                            // Matches are by reference, either on the raw value or on field a of a
                            // y1_2 wrapper. The first hit ends both loops.
                            if (value === identity || (value as? y1_2)?.a === identity) {
                                location = l_2(group, slot)
                                break@search
                            }
                            slot++
                        }
                        group = next
                    }
                } finally {
                    reader.c()
                }
                val path: List<Any?> = if (location != null) {
                    val pathReader = table.e()
                    val groupPath = try {
                        h0_2.j(pathReader, location.a, location.b)
                    } finally {
                        pathReader.c()
                    }
                    // The group path is followed by the entries from composer.E(). With no match,
                    // an empty list is wrapped instead.
                    groupPath + composer.E()
                } else {
                    emptyList()
                }
                a_2(path)
            }
            1 -> {
                val editTextRef = first as Ref.ObjectRef<EditText?>
                val dialog = second as VoucherDialog
                // Trimming first means a whitespace-only code counts as empty and shows the hint
                // instead of sending a request.
                val code = editTextRef.element?.text?.toString()?.trim()
                if (!code.isNullOrEmpty()) {
                    val viewModel = dialog.viewModel()
                    viewModel.launchRequest(RedeemVoucherTask(code, viewModel, null), true)
                } else {
                    try {
                        Toaster.checkInit()
                        val hint: CharSequence = try {
                            Toaster.context.resources.getText(R.string.b_recharge_voucher_hint)
                        } catch (e: Resources.NotFoundException) {
                            // If the string resource cannot be resolved, the text of the numeric
                            // resource id is shown instead. Any other failure, including in
                            // Toaster.checkInit, is swallowed.
                            R.string.b_recharge_voucher_hint.toString()
                        }
                        Toaster.show(hint)
                    } catch (e: Throwable) {
                    }
                }
                Unit
            }
            2 -> {
                val info = first as BalanceAccountInfo?
                val action = second as () -> Any?
                if ((info?.status ?: 0) > 0) action()
                Unit
            }
            3 -> {
                val viewModel = first as VoucherViewModel
                val action = second as () -> Any?
                if (!(viewModel.loading.value as Boolean)) action()
                Unit
            }
            4 -> {
                val activity = first as WatchAdRewardFlowActivity
                val showDialog = second as w0_2
                EventReporter.report("Free_data_ad", "claim")
                // With ads enabled the view model claims directly. Otherwise the captured
                // showDialog value is set to true, and the claim event is reported in both cases.
                if (AdSwitch.enabled) {
                    activity.viewModel().claim()
                } else {
                    showDialog.value = true
                }
                Unit
            }
            5 -> {
                (first as cq.k_2).j(second)
                Unit
            }
            6 -> {
                val callback = first as am.b_2
                val connectivityManager = second as ConnectivityManager
                // The lock guards the shared request list. The shared network callback is
                // unregistered, and fields d and e are reset, only when the last request leaves;
                // earlier removals leave it registered.
                synchronized(e8.h_2.b) {
                    val requests = e8.h_2.c
                    requests.remove(callback)
                    if (requests.isEmpty()) {
                        x_2.d().a(e8.k_2.a, "NetworkRequestConstraintController unregister shared callback")
                        connectivityManager.unregisterNetworkCallback(e8.h_2.a)
                        e8.h_2.d = null
                        e8.h_2.e = false
                    }
                }
                Unit
            }
            7 -> {
                val asset = first as Asset
                val context = second as Context
                val skuId = asset.skuId
                // A null skuId skips navigation; otherwise it is converted with toInt before being
                // put into the link. A non-activity context is passed as null.
                if (skuId != null) {
                    DeepLinkRouter.open(
                        context as? Activity,
                        "geniex://app/pay?skus=[{skuId:${skuId.toInt()}}]&from=DATA_PLAN",
                        "",
                        -1,
                    )
                }
                Unit
            }
            8 -> {
                val action = first as (Any?) -> Any?
                action((second as DirectAsset).subsId)
                Unit
            }
            9 -> {
                val asset = first as DirectAsset
                val context = second as Context
                // Unlike kind 7, skuId is inserted as it is, and the link is tagged APP_PLAN
                // instead of DATA_PLAN.
                DeepLinkRouter.open(
                    context as? Activity,
                    "geniex://app/pay?skus=[{skuId:${asset.skuId}}]&from=APP_PLAN",
                    "",
                    -1,
                )
                Unit
            }
            10 -> {
                val action = first as (Any?) -> Any?
                action(second as AdvertiseEntry)
                Unit
            }
            11 -> {
                val action = first as (Any?) -> Any?
                action((second as Asset).subsId)
                Unit
            }
            12 -> {
                val action = first as (Any?) -> Any?
                action(second as Record)
                Unit
            }
            13 -> {
                val slot = first as AdSlotState
                val label = second as String
                // A null slot index is reported as 0.
                EventReporter.reportWithIndex(slot.index ?: 0, label)
                Unit
            }
            14 -> {
                val state = first as f0.o_2
                val node = second as o0_2
                state.w = state.r.a(node.a.d(), node.layoutDirection, node)
                Unit
            }
            15 -> {
                (first as Ref.ObjectRef<Any?>).element = a3.m_2.h(second as l0_2, b1_2.a)
                Unit
            }
            16 -> {
                first as CouponFieldMetrics
                val scope = second as k1_2
                a3.m_2.v(scope).z
                scope.q.g()
                // Returns one third of this height, rounded to the nearest Int; for example, a
                // height of 100 gives 33.
                val height = scope.r_2.g()
                (0.33333334f * height).roundToInt()
            }
            17 -> {
                val scope = first as CoroutineScope
                val block = second as suspend () -> Unit
                // UNDISPATCHED runs the block on the calling thread until its first suspension,
                // before any dispatcher is involved.
                scope.launch(start = CoroutineStart.UNDISPATCHED) { block() }
                Unit
            }
            18 -> {
                val manager = first as f1.w0_2
                val magnifierSize = ((second as w0_2).value as y3.l_2).a
                // A null drag position, empty text, an unmapped handle or missing layout data
                // leaves center at the unspecified value.
                val dragPosition = manager.i()
                // Packed value of an unspecified offset.
                var center = 9205357640488583168L
                if (dragPosition != null) {
                    val rawPosition = dragPosition.a
                    val text = manager.m()
                    if (text != null && text.b.length != 0) {
                        val handle = manager.r_2.value as u0.g0_2?
                        val mapped = if (handle == null) -1 else f1.z0_2.`$SwitchMap$u0$g0_2`[handle.ordinal]
                        if (mapped != -1) {
                            val selection = manager.n().b
                            val rawOffset = when (mapped) {
                                1, 2 -> selection shr 32
                                3 -> selection and 0xffffffffL
                                else -> throw androidx.fragment.app.d0_2()
                            }.toInt()
                            val layoutResult = manager.d?.d()
                            if (layoutResult != null) {
                                val visibleText = manager.d?.a?.a
                                if (visibleText != null) {
                                    // The transformed offset is clamped to the visible text, so an
                                    // offset past the end lands on the text length.
                                    val offset = manager.b.r(rawOffset).coerceIn(0, visibleText.b.length)
                                    // The X coordinate is the float stored in the high 32 bits of
                                    // the value returned by layoutResult.d.
                                    val dragX = java.lang.Float.intBitsToFloat((layoutResult.d(rawPosition) shr 32).toInt())
                                    val layout = layoutResult.a
                                    val paragraphs = layout.b
                                    val line = paragraphs.d(offset)
                                    val lineStart = layout.d(line)
                                    val lineEnd = layout.e(line)
                                    // min and max let the clamp work whichever of the two line
                                    // edges is larger. For example, with a magnifier width of 80
                                    // the limit is 40, so a dragX more than 40 past centerX leaves
                                    // center unspecified.
                                    val centerX = dragX.coerceIn(Math.min(lineStart, lineEnd), Math.max(lineStart, lineEnd))
                                    // Hide the magnifier once the drag goes too far past the line's ends.
                                    if (y3.l_2.a(magnifierSize, 0L) ||
                                        !(Math.abs(dragX - centerX) > (magnifierSize shr 32).toInt() / 2)
                                    ) {
                                        // Y is the midpoint between the values from f and b; for
                                        // example, 100 and 140 give 120. X and Y are then packed
                                        // as raw float bits into the high and low halves of
                                        // center.
                                        val top = paragraphs.f(line)
                                        val centerY = (paragraphs.b(line) - top) / 2 + top
                                        center = (java.lang.Float.floatToRawIntBits(centerX).toLong() shl 32) or
                                            (java.lang.Float.floatToRawIntBits(centerY).toLong() and 0xffffffffL)
                                    }
                                }
                            }
                        }
                    }
                }
                h2.b_2(center)
            }
            19 -> {
                val controller = first as f8.b_2
                val listener = second as f8.a_2
                val tracker = controller.a
                synchronized(tracker.c) {
                    // Only removing a listener that was present and was the last one triggers
                    // tracker.d(); removing an absent listener changes nothing.
                    if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                        tracker.d()
                    }
                }
                Unit
            }
            20 -> {
                val action = first as () -> Any?
                val lastClick = second as e1_2
                // Ignore clicks that come within 300 ms of the last one.
                if (Math.abs(System.currentTimeMillis() - lastClick.g()) > 300L) {
                    // For example, a last click at 1000 and a current time of 1250 is ignored,
                    // while 1301 runs. Because of abs, a clock moved back by more than 300 ms also
                    // lets the click through.
                    action()
                }
                Unit
            }
            21 -> {
                val owner = first as g2.w_2
                val view = second as m2_2?
                g2.w_2.a(owner)
                if (view != null) {
                    (view as b3.n1_2).b()
                }
                Unit
            }
            22 -> {
                val activity = first as Activity
                val viewModel = second as ScreenViewModel
                val baseActivity = (activity as? BaseActivity)
                // Returns false only when the activity is an active BaseActivity and blocking
                // holds true; any other activity always yields true.
                !(baseActivity != null && baseActivity.isActive() && (viewModel.blocking.value as Boolean))
            }
            23 -> {
                val action = first as (Any?) -> Any?
                action(second as SkuDetailItem)
                Unit
            }
            24 -> {
                val action = first as (Any?) -> Any?
                action(second as BuyGiftItem)
                Unit
            }
            25 -> {
                val action = first as (Any?) -> Any?
                action(second as CustomBundleItemUiState)
                Unit
            }
            26 -> {
                val layout = first as FlipperLayout
                val items = second as ArrayList<Any?>
                val inflater = LayoutInflater.from(layout.context)
                // Each call builds a new adapter, using an inflater taken from the layout's own
                // context.
                FlipperAdapter(inflater, items)
            }
            27 -> {
                val type = first as String
                val query = second as CouponQuery
                val client = Services.shared
                // Every fetcher built here uses the same shared service client.
                UserCouponPageFetcher(type, query, client)
            }
            28 -> {
                val workManager = first as b8.w_2
                val id = second as UUID
                val database = workManager.c
                val task = androidx.appcompat.app.r(13, workManager, id)
                database.y(a1.n_2(4, task))
                b8.i_2.b(workManager.b, workManager.c, workManager.e)
                Unit
            }
            else -> {
                (first as k.e_2).c = second as () -> Unit
                Unit
            }
        }
    }

    constructor(
        scope: CoroutineScope,
        block: suspend () -> Unit,
    ) : this(17, scope, block)
}
