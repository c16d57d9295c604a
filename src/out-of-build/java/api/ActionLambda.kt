/*
 * Dispatches one of thirty lambda bodies by the integer fixed at construction, each taking two
 * untyped arguments and one captured value. Most bodies take a composer and a `changed` bit mask.
 * When the test on the mask passes they emit UI through the composer, and otherwise they call
 * `composer.R()`. Those bodies cache callbacks and states in composer slots and rebuild them only
 * when a keyed input changed or the slot holds the value the code treats as empty. Other bodies
 * set tab titles, compute alignment offsets or grid cell sizes, route coupon taps, or filter
 * changed-object sets before passing them on. Every call casts its arguments without checks, so a
 * wrong argument type fails with `ClassCastException`.
 */
package api

import app.balance.RouteAction
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.RectF
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.galviza.gcd.sdk.ui.view.InputView2
import com.welnorix.commonui.widget.TabTextView
import com.welnorix.geniex.R
import com.welnorix.geniex.account.CaptchaActivity2
import com.welnorix.geniex.advertise.point.PointListActivity
import com.welnorix.geniex.advertise.rechargeReward.RewardListActivity
import com.welnorix.geniex.advertise.widget.FillInformationDialog
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.api.response.Sku
import com.welnorix.velmevia.coupon.FreeVoucherFragment
import com.welnorix.velmevia.coupon.MyCouponActivity
import app.util3.ClickableModifier
import app.util3.ExchangeDetailComposablesKt
import app.util3.RedeemResultKt
import app.util3.ShopHeaderHelper
import app.runtime.changes.q
import app.runtime.changes.r

/**
 * Two-argument lambda bodies shared by several screens; [kind] selects the body and
 * [captured] holds the value the body closes over.
 */
class ActionLambdaUnreached : pp.Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch of `invoke`; any value outside 0..28 falls through to the tab-title body
     * for `PointListActivity`.
     */
    @JvmField
    val kind: Int

    /**
     * The closed-over object. Each branch casts it to the one type that branch expects, so it must
     * match the `kind` passed to the same constructor.
     */
    @JvmField
    val captured: Any?

    constructor(arity: Int, kind: Int, captured: Any?) {
        // `arity` is accepted but never stored, so only `kind` and `captured` affect what `invoke`
        // does.
        this.kind = kind
        this.captured = captured
    }

    /**
     * Returns `ap.Unit.a` for most branches. Branch 5 returns an updated count, branch 8 returns
     * `true`, branches 9–11 return a packed offset, and branches 2, 12 and 17 return whatever
     * their delegate builds.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Branches do not fall through; each one returns on its own.
        when (kind) {
            // Rewards list screen: it keeps a state built once from the activity and passes it to
            // the content block.
            0 -> {
                val activity = captured as RewardListActivity
                val composer = p1 as q
                val changed = p2 as Int
                // The mask test feeds both bit 0 and whether the low two bits differ from 2 into
                // `composer.O`. When it is false, the else branch calls only `composer.R()`.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    var state = composer.L()
                    // The state is created only while the slot holds the empty marker, so later
                    // calls reuse the same object instead of creating a new one each pass.
                    if (state === m1.l_2.a) {
                        state = r.p(c_2(activity, 0))
                        composer.h0(state)
                    }
                    val titleState = state as m1.r2_2
                    hl.c_2.a(false, u1.i_2.c(-512554973, al.j_2(3, activity, titleState), composer), composer, 48)
                } else {
                    composer.R()
                }
                return ap.Unit.a
            }

            // A full-width clickable text for the forgotten pay password, placed in a column node
            // built inline. The click handler is rebuilt only when the view model object changes.
            1 -> {
                val viewModel = captured as cl.j_2
                val composer = p1 as q
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val modifier = b2.o_2.b
                    val columnPolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, composer, 0)
                    val keyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materialized = b2.a_2.c(modifier, composer)
                    val factory = a3.g_2.b
                    // `a0` opens the node, and the `p(true)` at the end of this branch closes it.
                    // The five `r` calls between them set the layout policy, locals, key hash and
                    // modifier, and must run before any child is emitted.
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    r.A(columnPolicy, composer, a3.g_2.f)
                    r.A(localMap, composer, a3.g_2.e)
                    r.s(composer, keyHash, a3.g_2.g)
                    r.w(composer, a3.g_2.h)
                    r.A(materialized, composer, a3.g_2.d)
                    // Adds a 24-unit spacer above the text.
                    l0.d_2.e(l0.b2_2.j(modifier, 24), composer)
                    val text = hd.w9_2.a(R.string.b_forget_pay_pass, composer)
                    // The final argument is a bit mask passed together with the style from the
                    // `i1.l2_2` local and the colour from the `i1.m_2` local.
                    val style = l3.m0_2.a(
                        (composer.j(i1.l2_2.a) as i1.k2_2).l,
                        (composer.j(i1.m_2.a) as i1.l_2).a, 0L, null, null, 0L,
                        0, 0, 0L, null, null, 16777214
                    )
                    val viewModelChanged = composer.h(viewModel)
                    var onClick = composer.L()
                    // The handler is rebuilt when `composer.h` reports the view model changed or
                    // when the slot is still empty. A handler that kept an earlier view model
                    // would act on the wrong object.
                    if (viewModelChanged || onClick === m1.l_2.a) {
                        onClick = cl.h_2(viewModel, 4)
                        composer.h0(onClick)
                    }
                    i1.f2_2.b(
                        text, ClickableModifier.h(modifier, onClick as pp.a_2, composer, 6), 0L, null, 0L, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131068
                    )
                    composer.p(true)
                } else {
                    composer.R()
                }
                return ap.Unit.a
            }

            2 -> {
                // Passes the two `Long` arguments unchanged to `InputView2.b_2.a` and returns its
                // result.
                return InputView2.b_2.a(captured as InputView2.b_2, p1 as Long, p2 as Long)
            }

            // Delegates to the captured content with `r.D(1)` as the changed value, ignoring the
            // caller's mask.
            3 -> {
                val content = captured as d0.f0_2
                val composer = p1 as q
                p2 as Int
                content.a(r.D(1), composer)
                return ap.Unit.a
            }

            // Tab setup for the fill-information pager. The tab text is the `b` field of the
            // adapter item at the same index.
            4 -> {
                val fillInformationDialog = captured as FillInformationDialog
                val tab = p1 as com.transsion.widgetslib.widget.tablayout.c_2
                val index = p2 as Int
                var pagerTitle: String? = null
                val pagerAdapter = fillInformationDialog.l
                // With no adapter attached, the title stays null and `tab.b` receives null.
                if (pagerAdapter != null) {
                    pagerTitle = (pagerAdapter.p.get(index) as dm.e_2).b
                }
                tab.b(pagerTitle)
                tab.a(TabTextView(fillInformationDialog, b9.g_2.p(4), 2))
                return ap.Unit.a
            }

            // A fold step over context elements. `count` is the accumulated value and `element` is
            // the current entry; the key is looked up in `collector.b` for comparison.
            5 -> {
                val collector = captured as eq.s_2
                var count = p1 as Int
                val element = p2 as ep.f_2
                val key = element.key
                val collectElement = collector.b.b0(key)
                // For the job key, the code checks that the emitting job descends from the
                // collecting job before counting.
                if (key === aq.t_2.b) {
                    val collectJob = collectElement as aq.c1_2?
                    var job = element as aq.c1_2?
                    var emissionParent: aq.c1_2? = null
                    // Climb through scope coroutines up to the job that emitted.
                    while (job != null) {
                        // The walk stops at the collecting job itself or at the first job that is
                        // not an `fq.r`, so only `fq.r` links are climbed through.
                        if (job === collectJob || job !is fq.r) {
                            emissionParent = job
                            break
                        }
                        // The parent comes from the handle read through `aq.j1_2.b`. A null handle
                        // or a null parent ends the loop with `emissionParent` still null.
                        val handle = aq.j1_2.b.get(job) as aq.l_2?
                        job = handle?.parent
                    }
                    // Throws when the climb ended anywhere other than the collecting job. If both
                    // are null, the check passes and nothing is counted.
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n" +
                                    "\t\tEmission from another coroutine is detected.\n" +
                                    "\t\tChild of $emissionParent, expected child of $collectJob.\n" +
                                    "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                    "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A matching job adds one only when the collector actually has a job.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // A mismatch on any other key sets the count to `Int.MIN_VALUE`. Later
                    // increments leave it far below any count reached by matching elements alone,
                    // so a caller comparing it with the element count can detect the mismatch.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }

            // Drag callback: `change.a()` is called on the pointer change, then the drag amount's
            // packed value is stored into the captured holder for the caller to read.
            6 -> {
                val offsetRef = captured as kotlin.jvm.internal.v_2
                val change = p1 as u2.u_2
                val dragAmount = p2 as h2.b_2
                change.a()
                offsetRef.a = dragAmount.a
                return ap.Unit.a
            }

            // Back icon with 16-unit padding and 24-unit size. The `RouteAction` with code 5 is
            // remembered per context.
            7 -> {
                val context = captured as Context
                val composer = p1 as q
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val modifier = l0.b2_2.j(l0.d_2.x(b2.o_2.b, 16), 24)
                    val contextChanged = composer.h(context)
                    var onBack = composer.L()
                    if (contextChanged || onBack === m1.l_2.a) {
                        onBack = RouteAction(context, 5)
                        composer.h0(onBack)
                    }
                    gl.h_2.h(
                        ClickableModifier.h(modifier, onBack as pp.a_2, composer, 6), R.drawable.ic_back_white,
                        null, null, null, null, 0.0f, false, composer, 0, 252
                    )
                } else {
                    composer.R()
                }
                return ap.Unit.a
            }

            // Launches `h0.b2_2` with the two floats through `aq.z_2.z` on `state.E0()`, and
            // always returns `true` without waiting for it.
            8 -> {
                val state = captured as h0.c2_2
                val x = p1 as Float
                val y = p2 as Float
                aq.z_2.z(state.E0(), null, null, h0.b2_2(state, x, y, null), 3)
                return true
            }

            // Horizontal-only offset. The width is the high 32 bits of `size.a`, and the aligned x
            // is packed back into the high half with 0 in the low half. For example, a width of
            // 100 that aligns to 50 gives `50 shl 32`.
            9 -> {
                val alignment = captured as b2.g_2
                val size = p1 as y3.l_2
                val direction = p2 as y3.m_2
                val offset = (alignment.a(0, (size.a shr 32).toInt(), direction).toLong() shl 32) or
                        (0L and 0xffffffffL)
                return y3.j_2(offset)
            }

            // Vertical-only offset. The height is the low 32 bits of `size.a`, and the aligned y
            // goes into the low half with x fixed at 0. The layout direction is ignored.
            10 -> {
                val alignment = captured as b2.h_2
                val size = p1 as y3.l_2
                p2 as y3.m_2
                val offset = (0L shl 32) or
                        (alignment.a(0, (size.a and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
                return y3.j_2(offset)
            }

            // Passes the whole packed size to a two-axis alignment measured from offset 0.
            11 -> {
                val alignment = captured as b2.e_2
                val size = p1 as y3.l_2
                val direction = p2 as y3.m_2
                val offset = alignment.a(0L, size.a, direction)
                return y3.j_2(offset)
            }

            // Converts both `RectF` arguments with `i2.y_2.z`. Comparison mode 1 calls `g` on the
            // first rect; every other mode calls `a` on the second with the first's `b()`.
            12 -> {
                val comparison = captured as kq.a_2
                val firstRectF = p1 as RectF
                val secondRectF = p2 as RectF
                val firstRect = i2.y_2.z(firstRectF)
                val secondRect = i2.y_2.z(secondRectF)
                return when (comparison.a) {
                    1 -> {
                        firstRect.g(secondRect)
                    }

                    else -> {
                        secondRect.a(firstRect.b())
                    }
                }
            }

            // The three type tests are independent `if`s, so a value of several of these types is
            // handled by each matching block in turn.
            13 -> {
                val dispatcher = captured as hd.db_2
                p1 as Int
                if (p2 is m1.h_2) {
                    // The list stored in `dispatcher.h` is created on first use and then reused,
                    // so values from earlier calls are kept alongside this one.
                    var remembered = dispatcher.h as a0.o0_2<Any?>?
                    if (remembered == null) {
                        remembered = a0.o0_2<Any?>()
                        dispatcher.h = remembered
                    }
                    remembered.k(p2)
                    (dispatcher.f as o1.b_2<Any?>).b(p2)
                }
                if (p2 is m1.y1_2) {
                    dispatcher.e(p2)
                }
                if (p2 is m1.p1_2) {
                    p2.d()
                }
                return ap.Unit.a
            }

            // Filters changed objects into the recomposer's observation set under its lock, then
            // resumes any continuation returned by `y()`.
            14 -> {
                val recomposer = captured as m1.u1_2
                val changed = p1 as Set<*>
                p2 as z1.f_2
                var continuation: Any? = null
                synchronized(recomposer.c) {
                    // The filtering runs only when the state compares at or above `Idle`.
                    // Otherwise nothing is recorded and no continuation is resumed.
                    if ((recomposer.u.value as m1.r1_2).compareTo(m1.r1_2.Idle) >= 0) {
                        val observations = recomposer.h
                        // For `o1.d_2` sets, the code scans the backing hash table directly. Any
                        // other `Set` is iterated normally in the else branch.
                        if (changed is o1.d_2<*>) {
                            val scatterSet = changed.a
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            // The last metadata word is not scanned, so `lastIndex` is the index
                            // of the last group that is.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var group = 0
                                // Each metadata word describes eight slots; a low byte below 0x80 marks a full slot.
                                while (true) {
                                    var slots = metadata[group]
                                    // The masked value equals the mask only when every byte has
                                    // its high bit set and its low bit clear. Such a word holds no
                                    // slot below `0x80` and is skipped whole.
                                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // Gives 8 for every group before `lastIndex` and 7 for the
                                        // group at `lastIndex`. With three metadata words, group 0
                                        // scans elements 0–7 and group 1 scans elements 8–14.
                                        val count = 8 - ((group - lastIndex).inv() ushr 31)
                                        for (slot in 0 until count) {
                                            if ((slots and 0xffL) < 128L) {
                                                val element = elements[(group shl 3) + slot]
                                                // An element of type `z1.t_2` is kept only if `d(1)`
                                                // is true. Every other element is always kept.
                                                if (element !is z1.t_2 || element.d(1)) {
                                                    observations.a(element)
                                                }
                                            }
                                            slots = slots shr 8
                                        }
                                        // A count below 8 only happens in the last group, so this
                                        // ends the scan there.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (group == lastIndex) {
                                        break
                                    }
                                    group++
                                }
                            }
                        } else {
                            for (element in changed) {
                                if (element is z1.t_2 && !element.d(1)) {
                                    continue
                                }
                                observations.a(element)
                            }
                        }
                        // `y()` is called while holding `recomposer.c`, but its result is resumed
                        // after the block ends, so the resume does not run under that lock.
                        continuation = recomposer.y()
                    }
                }
                if (continuation != null) {
                    (continuation as aq.i_2<Any?>).resumeWith(Result.success(ap.Unit.a))
                }
                return ap.Unit.a
            }

            // Forwards the whole changed set to `observer.j` at most once, as soon as one element
            // passes the filter.
            15 -> {
                val observer: cq.z_2 = captured as cq.g_2
                val changed = p1 as Set<*>
                p2 as z1.f_2
                if (changed is o1.d_2<*>) {
                    val scatterSet = changed.a
                    val elements = scatterSet.b
                    val metadata = scatterSet.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        // Each metadata word describes eight slots; a low byte below 0x80 marks a full slot.
                        while (true) {
                            var slots = metadata[group]
                            // Same skip test as in branch 14: words whose bytes all have the high
                            // bit set and the low bit clear contain no element to check.
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((slots and 0xffL) < 128L) {
                                        val element = elements[(group shl 3) + slot]
                                        // The filter flag here is 4, whereas branch 14 uses 1, so
                                        // the two branches can accept different objects from the
                                        // same set.
                                        if (element !is z1.t_2 || element.d(4)) {
                                            // Returns right after forwarding, so later elements
                                            // are not checked and `j` is not called twice.
                                            observer.j(changed)
                                            return ap.Unit.a
                                        }
                                    }
                                    slots = slots shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                    return ap.Unit.a
                }
                // Same filter for ordinary sets; `any` stops at the first match, so `j` is called
                // at most once here as well.
                if (changed.any { it !is z1.t_2 || it.d(4) }) {
                    observer.j(changed)
                }
                return ap.Unit.a
            }

            // Renders the exchange detail for the captured `Sku`, with `r.D(1)` as the changed
            // value.
            16 -> {
                val sku = captured as Sku
                val composer = p1 as q
                p2 as Int
                ExchangeDetailComposablesKt.j(sku, composer, r.D(1))
                return ap.Unit.a
            }

            // Fixed three-column grid: it splits the available width evenly and hands leftover
            // pixels to the first columns.
            17 -> {
                val arrangement = captured as l0.g_2
                val density = p1 as y3.c_2
                val constraints = p2 as y3.a_2
                // `k0.a_2.a` is called with the message when the maximum width is `Int.MAX_VALUE`,
                // since unbounded width cannot be split into cells.
                if (y3.a_2.h(constraints.a) == Int.MAX_VALUE) {
                    k0.a_2.a("LazyVerticalGrid's width should be bound by parent.")
                }
                val maxWidth = y3.a_2.h(constraints.a)
                // The arrangement spacing, converted with `density.m0`, is subtracted twice. For
                // example, 1000 px with 10 px spacing leaves 980 px.
                val availableWidth = maxWidth - density.m0(arrangement.a()) * 2
                val cellWidth = availableWidth / 3
                val remainder = availableWidth % 3
                val sizes = ArrayList<Int>(3)
                for (column in 0 until 3) {
                    // With 980 px, the cell width is 326 and the remainder is 2, so the sizes are
                    // 327, 327 and 326. They sum back to 980.
                    sizes.add((if (column < remainder) 1 else 0) + cellWidth)
                }
                val cellSizes = bp.n_2.W(sizes)
                val positions = IntArray(cellSizes.size)
                // Always positions the cells left to right, and fills `positions` in place.
                arrangement.c(density, maxWidth, cellSizes, y3.m_2.Ltr, positions)
                return cj.d_2(10, cellSizes, positions)
            }

            // Coupon tap handler. Without a logged-in state it opens the login route; otherwise it
            // acts on the coupon's receive status.
            18 -> {
                val fragment = captured as FreeVoucherFragment
                val context = p1 as Context
                val coupon = p2 as Coupon
                if (!hm.e_2.s.a) {
                    val app = hm.d_2.b
                    val routes = hm.d_2.c
                    // A missing route throws `IllegalArgumentException`. A failure from
                    // `startActivity` itself is caught and ignored, so the tap then does nothing.
                    val target = (routes as Map<*, *>)["/account/login"] as Class<*>?
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)
                    try {
                        context.startActivity(intent)
                    } catch (e: Throwable) {
                    }
                } else {
                    // Only the two status strings below trigger anything. Any other status,
                    // including `LOADING`, makes the tap a no-op.
                    when (coupon.couponTaskReceiveStatus) {
                        "TO_BE_COLLECTED" -> {
                            // Setting `LOADING` before the request means a second tap while it
                            // runs matches neither case and does not start another claim.
                            coupon.couponTaskReceiveStatus = "LOADING"
                            val adapter = fragment.k as on.j_2?
                            if (adapter != null) {
                                val position = adapter.h(coupon)
                                // `h` returns -1 or less when the coupon is not in the adapter,
                                // and then no row refresh is sent.
                                if (position > -1) {
                                    adapter.notifyItemChanged(position)
                                }
                            }
                            val viewModel = fragment.m()
                            viewModel.b(b1.c_2(coupon, viewModel, null, 11), true)
                        }

                        "TO_BE_USED" -> {
                            bo.g_2.b(context, coupon)
                        }
                    }
                }
                return ap.Unit.a
            }

            // Tab titles for the coupon list: index 0 is available, 1 is used, and any other index
            // is expired.
            19 -> {
                val myCouponActivity: Context = captured as MyCouponActivity
                val tab = p1 as com.transsion.widgetslib.widget.tablayout.c_2
                val index = p2 as Int
                val pagerTitle = when (index) {
                    0 -> {
                        myCouponActivity.getString(R.string.velmevia_home_vouchers_available)
                    }

                    1 -> {
                        myCouponActivity.getString(R.string.velmevia_home_vouchers_used)
                    }

                    else -> {
                        myCouponActivity.getString(R.string.velmevia_home_vouchers_expired)
                    }
                }
                tab.b(pagerTitle)
                tab.a(TabTextView(myCouponActivity, 0, 14))
                return ap.Unit.a
            }

            // Advertisement box with an image, a clickable content area and a close icon, laid out
            // in two nested nodes.
            20 -> {
                val modifier = b2.o_2.b
                val advertiseItem = captured as AdvertiseItem
                val composer = p1 as q
                val changed = p2 as Int
                val empty = m1.l_2.a
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val configuration = composer.j(AndroidCompositionLocals_androidKt.a) as Configuration
                    val boxModifier = when {
                        // Orientation 2 is `Configuration.ORIENTATION_LANDSCAPE`; in that case the
                        // box width is limited to 360 units, with the extra modifier value 1.0.
                        configuration.orientation == 2 -> {
                            l0.b2_2.b(l0.b2_2.m(modifier, 360), 1.0f)
                        }

                        else -> {
                            l0.b2_2.c
                        }
                    }
                    val boxPolicy = l0.p_2.d(b2.d_2.e, false)
                    val keyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materialized = b2.a_2.c(boxModifier, composer)
                    val factory = a3.g_2.b
                    // This `a0` opens the outer box node, and the first of the two final `p(true)`
                    // calls closes it.
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    val setPolicy = a3.g_2.f
                    r.A(boxPolicy, composer, setPolicy)
                    val setLocalMap = a3.g_2.e
                    r.A(localMap, composer, setLocalMap)
                    val setKeyHash = a3.g_2.g
                    r.s(composer, keyHash, setKeyHash)
                    val applyKeyHash = a3.g_2.h
                    r.w(composer, applyKeyHash)
                    val setModifier = a3.g_2.d
                    r.A(materialized, composer, setModifier)
                    // The image gets the fixed 360 by 780 size only when
                    // `ShopHeaderHelper.b().e()` is true; otherwise it uses `l0.b2_2.c`.
                    val imageModifier = if (ShopHeaderHelper.b().e()) l0.b2_2.k(modifier, 360, 780) else l0.b2_2.c
                    q8.k_2.a(advertiseItem.iconUrl, imageModifier, null, 0.0f, composer, 48, 2040)
                    val horizontal = b2.d_2.n
                    // Adds 10 units of bottom padding to the inner column.
                    val columnModifier = l0.d_2.A(modifier, 0.0f, 0.0f, 0.0f, 10f)
                    val columnPolicy = l0.w_2.a(l0.j_2.c, horizontal, composer, 48)
                    val columnKeyHash = java.lang.Long.hashCode(composer.T)
                    val columnLocalMap = composer.l()
                    val columnMaterialized = b2.a_2.c(columnModifier, composer)
                    // Opens the inner column inside the box, and the second `p(true)` pairs with
                    // it. Removing either call would leave the node tree unbalanced.
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    r.A(columnPolicy, composer, setPolicy)
                    r.A(columnLocalMap, composer, setLocalMap)
                    e1.o_2.p(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    r.A(columnMaterialized, composer, setModifier)
                    val contentModifier = l0.b2_2.d(l0.b2_2.m(modifier, 304), 346)
                    val itemChanged = composer.h(advertiseItem)
                    var onContentClick = composer.L()
                    // The content click is rebuilt when the ad item changes, so a tap always
                    // refers to the item now shown.
                    if (itemChanged || onContentClick === empty) {
                        onContentClick = ql.s_2(advertiseItem, 0)
                        composer.h0(onContentClick)
                    }
                    l0.d_2.e(ClickableModifier.h(contentModifier, onContentClick as pp.a_2, composer, 6), composer)
                    val closeModifier = l0.d_2.A(modifier, 0.0f, 64f, 0.0f, 0.0f)
                    var onClose = composer.L()
                    // The close handler has no key and is created only once, while the slot is
                    // empty.
                    if (onClose === empty) {
                        onClose = ql.r(1)
                        composer.h0(onClose)
                    }
                    gl.h_2.h(
                        ClickableModifier.h(closeModifier, onClose as pp.a_2, composer, 24582), R.drawable.ic_close,
                        null, null, null, null, 0.0f, false, composer, 0, 252
                    )
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.R()
                }
                return ap.Unit.a
            }

            // Report screen title bar, which receives the activity and the title text.
            21 -> {
                val activity = captured as Activity
                val composer = p1 as q
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val title = hd.w9_2.a(R.string.tb_title_report, composer)
                    gl.h_2.A(null, title, null, 0L, activity, null, composer, 0, 45)
                } else {
                    composer.R()
                }
                return ap.Unit.a
            }

            22 -> {
                val screenState = captured as po.m_2
                val composer = p1 as q
                p2 as Int
                qo.p_2.a(screenState, composer, r.D(1))
                return ap.Unit.a
            }

            // Send button with a countdown: it shows the send label at zero and the resend text
            // with the remaining count otherwise.
            23 -> {
                val resetViewModel = captured as rl.k_2
                val composer = p1 as q
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val countdown = RedeemResultKt.d(resetViewModel.m, composer)
                    val label: String
                    // When the count is zero, the label comes from `n6.c_2.k` with its own group
                    // key. Otherwise the explicit `X(904560215)`/`p(false)` pair wraps the resend
                    // lookup.
                    if ((countdown.value as Number).toLong() == 0L) {
                        label = n6.c_2.k(composer, 904558601, R.string.account_send, composer, false)
                    } else {
                        composer.X(904560215)
                        label = hd.w9_2.b(
                            R.string.resend_message,
                            arrayOf<Any?>((countdown.value as Number).toLong()), composer
                        )
                        composer.p(false)
                    }
                    val color: Long
                    // Each branch opens one group with `X`, and the single `p(false)` after the
                    // `if` closes whichever was opened. Both branches must keep opening exactly
                    // one.
                    if ((countdown.value as Number).toLong() == 0L) {
                        composer.X(904566246)
                        color = (composer.j(i1.m_2.a) as i1.l_2).a
                    } else {
                        composer.X(904567498)
                        color = (composer.j(i1.m_2.a) as i1.l_2).g
                    }
                    composer.p(false)
                    val fontFamily = hl.d_2.c
                    val fontSize = hd.k_2.q(16)
                    val modifier = b2.o_2.b
                    // The click handler is rebuilt when either the countdown state or the view
                    // model changes.
                    val stateChanged = composer.f(countdown) or composer.h(resetViewModel)
                    var onClick = composer.L()
                    if (stateChanged || onClick === m1.l_2.a) {
                        onClick = m1.y0_2(10, resetViewModel, countdown)
                        composer.h0(onClick)
                    }
                    i1.f2_2.b(
                        label,
                        ClickableModifier.h(modifier, onClick as pp.a_2, composer, 6),
                        color,
                        null,
                        fontSize,
                        null,
                        fontFamily,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        24576,
                        0,
                        262056
                    )
                } else {
                    composer.R()
                }
                return ap.Unit.a
            }

            // Captcha screen. It builds a derived state, a countdown starting at 60, and an effect
            // keyed on `activity.i`.
            24 -> {
                val activity = captured as CaptchaActivity2
                val composer = p1 as q
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val observed = hd.fb_2.b(activity.k().a, composer)
                    var derived = composer.L()
                    val empty = m1.l_2.a
                    if (derived === empty) {
                        // The derived state reads the observed value from `activity.k().a` and is
                        // created only once, so it keeps the first `observed` object it was given.
                        derived = r.p(m1.y0_2(11, activity, observed))
                        composer.h0(derived)
                    }
                    val derivedState = derived as m1.r2_2
                    var counter = composer.L()
                    if (counter === empty) {
                        // Created once while the slot is empty, so recomposition does not reset
                        // the countdown to 60.
                        counter = r.u(60)
                        composer.h0(counter)
                    }
                    val countdown = counter as m1.w0_2
                    val effectKey = activity.i.value as Boolean
                    val activityChanged = composer.h(activity)
                    var effect = composer.L()
                    // The effect body is rebuilt when the activity changes. `r.g` is given
                    // `effectKey` as well, so a change of `activity.i` is also passed in.
                    if (activityChanged || effect === empty) {
                        effect = o5.d_2(activity, countdown, null, 20)
                        composer.h0(effect)
                    }
                    r.g(effectKey, composer, effect as pp.Function2<Any?, Any?, Any?>)
                    hl.c_2.a(
                        false,
                        u1.i_2.c(-1795472827, dl.j_2(activity, countdown, derivedState, 8), composer),
                        composer,
                        48
                    )
                } else {
                    composer.R()
                }
                return ap.Unit.a
            }

            // Shows the captured text state on one line.
            25 -> {
                val textState: m1.r2_2 = captured as m1.w0_2
                val composer = p1 as q
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    i1.f2_2.c(
                        textState.value as l3.g_2, null, 0L, 0L, 0L, null, 0L, 0, false, 1, 0, null, null,
                        l3.m0_2.a(
                            (composer.j(i1.l2_2.a) as i1.k2_2).h, 0L,
                            hd.k_2.r(26 / (composer.j(b3.l1_2.h) as y3.c_2).S(), 4294967296L),
                            null, null, 0L, 0, 0, 0L, null, null, 16777213
                        ), composer, 0, 24576, 245758
                    )
                } else {
                    composer.R()
                }
                return ap.Unit.a
            }

            // Delegates to `u0.s_2.j` with the captured content and `r.D(1)`, ignoring the
            // caller's mask.
            26 -> {
                val content = captured as f1.w0_2
                val composer = p1 as q
                p2 as Int
                u0.s_2.j(content, composer, r.D(1))
                return ap.Unit.a
            }

            // Passes only the packed drag amount to the selection registrar; the pointer change is
            // cast but not used.
            27 -> {
                val selectionRegistrar = captured as u0.y0_2
                p1 as u2.u_2
                selectionRegistrar.e((p2 as h2.b_2).a)
                return ap.Unit.a
            }

            // Same delegation as branch 3, for a `u0.k1_2` content.
            28 -> {
                val content = captured as u0.k1_2
                val composer = p1 as q
                p2 as Int
                content.a(r.D(1), composer)
                return ap.Unit.a
            }

            else -> {
                // Point list tabs: index 0 is redeem and every other index is history.
                val pointListActivity = captured as PointListActivity
                val tab = p1 as com.transsion.widgetslib.widget.tablayout.c_2
                val index = p2 as Int
                val stringRes = when (index) {
                    0 -> {
                        R.string.point_redeem
                    }

                    else -> {
                        R.string.point_history
                    }
                }
                // The text is read from the resources of the tab's attached view, so a tab not
                // attached yet throws `IllegalArgumentException` before any title is set.
                val tabView = tab.e ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
                tab.b(tabView.resources.getText(stringRes))
                tab.a(TabTextView(pointListActivity, 0, 14))
                return ap.Unit.a
            }
        }
    }

    /**
     * Same as the first constructor without the unused arity argument.
     */
    constructor(kind: Int, captured: Any?) {
        this.kind = kind
        this.captured = captured
    }

    /**
     * Always builds the three-column grid body of branch 17. The `cells` argument is not stored.
     */
    constructor(cells: o0.a_2, arrangement: l0.g_2) {
        kind = 17
        captured = arrangement
    }
}
