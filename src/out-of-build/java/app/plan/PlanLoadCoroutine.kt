/*
 * Runs one of several unrelated suspend bodies, picked by kind, against fields that store each
 * body's captured values as untyped objects. invoke casts those fields back to concrete types, so
 * a field whose type does not match its kind fails with a ClassCastException when it is read. The
 * longest path loads the plan catalog. It requests a catalog, may fall back to a built-in one, and
 * derives direct flags in two passes. It then waits on a job before ranking by buy records, and
 * applies the result on the main dispatcher.
 */
package app.plan

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import api.AdvertisementApi
import app.velmevia.api.ApiException
import api.OrderApi
import catalog.ApplyCatalog
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.NewActivityResponse
import com.welnorix.velmevia.api.response.CategoryTagX
import com.welnorix.velmevia.api.response.PayResult
import com.welnorix.velmevia.api.response.Sku
import com.welnorix.velmevia.api.response.SubCategoryTag
import download.DownloadQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.DebugSwitch
import logging.Logger
import app.home.ui.MallViewModel
import app.home.ui.ModelFactory
import pay.OrderConfirmViewModel
import pay.PayResultHelper
import app.pay.PayResultViewModel
import app.push2.BuyRecord
import util.AppContext
import util.SystemProps
import java.math.BigDecimal
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Suspend blocks that share one class; [kind] selects the block and the other fields hold what it captured.
 */
class PlanLoadCoroutineUnreached private constructor(
    private val kind: Int,
    private val leading: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?
) : suspend (CoroutineScope) -> Any? {

    /**
     * Leaves leading and first null, which suits kinds that read only second to fourth, such as 3,
     * 7 and 11.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, kind: Int) :
        this(kind, null, null, second, third, fourth)

    /**
     * Leaves leading null, which suits kinds that read first to fourth, such as 0, 1, 6 and the
     * fallback branch.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) :
        this(kind, null, first, second, third, fourth)

    /**
     * Fills every field, which is needed by kinds 5, 8, 9 and 10 because they read leading.
     */
    constructor(leading: Any?, first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) :
        this(kind, leading, first, second, third, fourth)

    /**
     * Fixes kind 4 and puts the queue in fourth, the only field that branch reads.
     */
    constructor(queue: DownloadQueue) : this(4, null, null, null, null, queue)

    /**
     * Fixes kind 2 and places the three handlers and the press scope in the order that branch
     * casts them.
     */
    constructor(pointerScope: u2.x_2, onPress: Function3<*, *, *, *>, onTap: Function1<*, *>?, pressScope: h0.k1_2) :
        this(2, null, pointerScope, onPress, onTap, pressScope)

    /**
     * Any kind outside 0 to 11 falls through to the order confirmation branch. Most branches
     * return Unit. Kinds 1 and 5 return the value of their final call.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            // repeatOnLifecycle starts the block each time the lifecycle reaches the given state
            // and cancels it when the lifecycle drops below that state. It suspends until the
            // lifecycle is destroyed, so Unit is returned only after that.
            0 -> {
                (first as Lifecycle).repeatOnLifecycle(
                    second as Lifecycle.State,
                    a1.o_2(third as CoroutineContext, fourth as Flow<*>, scope as m1.n1_2, null, 7)
                        as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            1 -> {
                val sessionHolder = third as d1.c_2
                val node = first as b3.q0_2
                val inputMethodManager = d1.l_2(node.a)
                val session = d1.s_2(node.a, d1.b_2(fourth as d1.n_2), inputMethodManager)
                // The extra coroutine is launched in the caller's scope only when c1.e_2.a is
                // true, so it is cancelled together with that scope.
                if (c1.e_2.a) {
                    scope.launch(
                        block = al.k1_2(sessionHolder, inputMethodManager, null, 15) as suspend CoroutineScope.() -> Unit
                    )
                }
                (second as ((d1.s_2) -> Unit)?)?.invoke(session)
                // The session is stored before node.a runs, so it is visible during the call. If
                // node.a throws, the stored session is cleared before the error is rethrown, so
                // the holder never keeps a session whose setup failed.
                sessionHolder.c = session
                try {
                    node.a(session)
                } catch (t: Throwable) {
                    sessionHolder.c = null
                    throw t
                }
            }
            2 -> {
                h0.u2_2.e(
                    first as u2.x_2,
                    h0.o2_2(scope, second as Function3<*, *, *, *>, third as Function1<*, *>?, fourth as h0.k1_2, null)
                )
                Unit
            }
            3 -> {
                val callingJob = scope.coroutineContext.job
                val recomposer = second as m1.u1_2
                // Under the lock, start fails in three cases: a recorded close cause is rethrown,
                // a state at or below ShuttingDown is rejected, and an already registered job is
                // rejected. This gives each instance at most one running job at a time.
                synchronized(recomposer.c) {
                    val closeCause = recomposer.e
                    if (closeCause != null) {
                        throw closeCause
                    }
                    if ((recomposer.u.value as m1.r1_2) <= m1.r1_2.ShuttingDown) {
                        throw IllegalStateException("Recomposer shut down")
                    }
                    if (recomposer.d != null) {
                        throw IllegalStateException("Recomposer already running")
                    }
                    // The calling job is recorded here so that the finally block can tell whether
                    // the registration is still its own.
                    recomposer.d = callingJob
                    recomposer.y()
                }
                val applyObserver = am.a_2(14, recomposer)
                z1.k_2.e(z1.k_2.a)
                synchronized(z1.k_2.c) {
                    // Adding the observer under z1.k_2.c keeps the update from racing with other
                    // writers that take the same lock.
                    z1.k_2.h = z1.k_2.h + applyObserver
                }
                val observerHandle = sb.g_2(18, applyObserver)
                val info = recomposer.y
                // Append the info to the persistent ordered set of running recomposers, retrying until the swap wins
                while (true) {
                    val current = m1.u1_2.z.value as p1.b_2
                    var updated = current as s1.b_2
                    val end = t1.b_2.a
                    val links = updated.c
                    // If info is already present, updated stays identical to current, and the
                    // identity check below ends the loop without writing.
                    if (!links.containsKey(info)) {
                        if (updated.isEmpty()) {
                            // In an empty set, info becomes both first and last, and both of its
                            // links point at the end marker.
                            updated = s1.b_2(info, info, links.a(info, s1.a_2(end, end)))
                        } else {
                            // Otherwise info is linked after the old last entry. For example, in
                            // the set {A}, adding B gives A the links (end, B), gives B the links
                            // (A, end), and makes B the last entry.
                            val last = updated.b
                            val lastLinks = links[last] as s1.a_2
                            updated = s1.b_2(
                                updated.a,
                                info,
                                links.a(last, s1.a_2(lastLinks.a, info)).a(info, s1.a_2(last, end))
                            )
                        }
                    }
                    // If l returns false, the loop starts again from the freshly read value, so a
                    // concurrent change is never overwritten.
                    if (current === updated || m1.u1_2.z.l(current, updated)) {
                        break
                    }
                }
                try {
                    // The compositions are copied while the lock is held, and t is then called on
                    // each one after the lock is released.
                    val compositions = synchronized(recomposer.c) {
                        recomposer.D()
                    }
                    for (i in 0 until compositions.size) {
                        (compositions[i] as m1.x_2).t()
                    }
                    // coroutineScope suspends until the block and all its children finish.
                    // Cancellation or failure reaches the finally block.
                    coroutineScope(
                        l6.o1_2(third as m1.t1_2, fourth as b3.x0_2, null, 3) as suspend CoroutineScope.() -> Any?
                    )
                } finally {
                    observerHandle.b()
                    synchronized(recomposer.c) {
                        // The job is cleared only if no other start has replaced it in the
                        // meantime.
                        if (recomposer.d === callingJob) {
                            recomposer.d = null
                        }
                        recomposer.y()
                    }
                    // Receives the same info object that the loop above appended.
                    m1.e_2.b(recomposer.y)
                }
                Unit
            }
            4 -> {
                val queue = fourth as DownloadQueue
                // consumeEach runs until the channel is closed, and it cancels the channel if this
                // body fails. A task whose key is no longer in runningTasks is skipped. The key is
                // removed only after start returns.
                queue.channel.consumeEach { task ->
                    if (queue.runningTasks[task.request.key()] != null) {
                        task.start()
                        queue.runningTasks.remove(task.request.key())
                    }
                }
                Unit
            }
            5 -> {
                val request = leading as f9.h_2
                x8.i_2(
                    request,
                    (first as p8.r).d.a,
                    0,
                    request,
                    second as g9.i_2,
                    third as p8.f_2,
                    (fourth as p8.j_2?) != null
                ).a()
            }
            6 -> {
                val activity = first as NewActivityResponse?
                val context = third as Context
                val countdownText = fourth as MutableState<String>
                // With no activity or no timestamp, invoke returns at once and no countdown runs.
                if (activity == null || activity.countdownTimestamp == null) {
                    return Unit
                }
                while (scope.isActive) {
                    // The remaining time is recomputed from the wall clock on every pass, so a
                    // late wake-up does not cause drift.
                    val remaining = activity.countdownTimestamp!! - System.currentTimeMillis()
                    // Once the time is up, the callback runs and the scope is cancelled. This pass
                    // still writes the text, and the delay below then throws
                    // CancellationException, which ends the loop.
                    if (remaining <= 0L) {
                        (second as () -> Unit).invoke()
                        scope.cancel()
                    }
                    // A remaining time of 90,061,000 ms is at least one day, so the first string
                    // gets "1". The day count uses integer division.
                    if (remaining >= 86400000L) {
                        countdownText.value = context.getString(
                            R.string.new_activity_count_text,
                            (remaining / 86400000).toString()
                        )
                    } else {
                        val hours = remaining / 3600000
                        // For a remaining time of 5,430,000 ms, hours is 1 and minutes is
                        // 1,830,000 / 60000, which truncates to 30.
                        val minutes = (remaining - 3600000 * hours) / 60000
                        countdownText.value = context.getString(R.string.new_activity_count_text2, hours, minutes)
                    }
                    // The text is refreshed once a minute, which matches its minute resolution.
                    delay(60000L)
                }
                Unit
            }
            7 -> loadPlanCatalog(scope)
            8 -> {
                val state = leading as u0.r0_2
                // The finally block calls u0.s_2.o(state) however collection ends, including on
                // cancellation.
                try {
                    snapshotFlow(al.k0_2(first as MutableState<*>, 14)).collect(
                        androidx.room.u0_2(state, second as q3.z_2, third as f1.w0_2, fourth as q3.l_2, 3)
                    )
                } finally {
                    u0.s_2.o(state)
                }
                Unit
            }
            9 -> {
                val requester = leading as r0.c_2
                val value = first as q3.y_2
                val textState = (second as u0.r0_2).a
                val layout = (third as u0.i1_2).a
                val offset = (fourth as q3.r).r(l3.l0_2.e(value.b))
                // When the offset is past the text, the previous character's rect is used. For
                // example, with 5 characters and an offset of 5, the code calls layout.b(4).
                val rect = if (offset < layout.a.a.b.length) {
                    layout.b(offset)
                } else if (offset != 0) {
                    layout.b(offset - 1)
                } else {
                    // Nothing laid out yet: a rect one unit wide, as tall as the low half of the packed size
                    val size = u0.a1_2.b(textState.b, textState.g, textState.h)
                    h2.c_2(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
                }
                requester.a(rect)
                Unit
            }
            10 -> {
                // The block runs on Dispatchers.Default. This branch suspends until the block
                // finishes and discards its result.
                withContext(
                    Dispatchers.Default,
                    androidx.lifecycle.p0_2(
                        leading as Long?,
                        first as MutableState<*>,
                        second as MutableState<*>,
                        third as MutableState<*>,
                        fourth as MutableState<*>,
                        null,
                        11
                    ) as suspend CoroutineScope.() -> Any?
                )
                Unit
            }
            11 -> {
                val viewModel = second as PayResultViewModel
                val positionTag = (third as PayResultHelper).positionTagOf((fourth as Ref.ObjectRef<PayResult>).element)
                // A null tag clears the advertisement and returns before any network call.
                if (positionTag == null) {
                    viewModel.advertisement = null
                    return Unit
                }
                val configs = try {
                    AdvertisementApi.loadConfigs(listOf(positionTag))
                } catch (e: ApiException) {
                    e.printStackTrace()
                    null
                }
                // The first config whose position tag matches is kept. If none matches, the result
                // is null.
                viewModel.advertisement = configs?.firstOrNull { it.position?.positionTag == positionTag }
                Unit
            }
            else -> {
                val viewModel = first as OrderConfirmViewModel
                val confirmation = OrderApi.confirmOrder(second as List<*>, third as Long?, fourth as String?)
                if (confirmation != null) {
                    // The top-level currency is copied onto each sku DTO before the confirmation
                    // is published.
                    confirmation.confirmSkuDTOList?.forEach { it.currency = confirmation.currency }
                }
                // A null confirmation is also assigned, which replaces any earlier value.
                viewModel.orderConfirmation = confirmation
                Unit
            }
        }
    }

    /**
     * Steps run in a fixed order: derive flags, wait for the job, rank by buy records, then apply
     * on Main. The buy records are read only after the join.
     */
    private suspend fun loadPlanCatalog(scope: CoroutineScope): Any? {
        val viewModel = second as MallViewModel
        var catalog: Map<CategoryTagX, List<SubCategoryTag>?> = viewModel.requestCatalog(scope)
        if (catalog.isEmpty()) {
            // The built-in catalog is used only when the debug switch is off and the system
            // property equals the literal "NG". Otherwise an empty catalog stays empty.
            if (!DebugSwitch.enabled && SystemProps.get("persist.sys.oobe_country") == "NG") {
                catalog = buildPlanCatalog()
                viewModel.usingDefaultCatalog = true
            } else {
                viewModel.usingDefaultCatalog = false
            }
        } else {
            viewModel.usingDefaultCatalog = false
        }
        for ((category, subTags) in catalog) {
            if (subTags != null) {
                for (tag in subTags) {
                    val skuList = tag.skuList
                    if (skuList != null) {
                        // The first sku naming an app or carrying app infos describes the whole sub category
                        val sku = skuList.firstOrNull {
                            !it.appName.isNullOrEmpty() || !it.appInfoDTOList.isNullOrEmpty()
                        }
                        if (sku != null) {
                            // The flag is true when the sku has an app name. It is false when the
                            // sku only carries app infos.
                            tag.directFlag = !sku.appName.isNullOrEmpty()
                            tag.appName = sku.appName
                            tag.appInfoDTOList = sku.appInfoDTOList
                            // Every matching tag overwrites the category flag, so the last such
                            // tag in iteration order decides it.
                            category.directFlag = tag.directFlag
                        }
                    }
                }
            }
        }
        // The second pass forces every tag of a direct category to direct, including tags whose
        // own skus gave false or gave nothing.
        for ((category, subTags) in catalog) {
            if (category.directFlag == true && subTags != null) {
                for (tag in subTags) {
                    tag.directFlag = true
                }
            }
        }
        Logger.d("shop", "wait likeSkusJob finish")
        Logger.d("shop", "wait dbJob finish")
        (third as Job).join()
        val buyRecords = fourth as ArrayList<BuyRecord>
        Logger.d("shop", "dbJob finish, the buyRecords is $buyRecords")
        if (buyRecords.isNotEmpty()) {
            // associateBy keeps the last record for an app name that appears more than once.
            val recordsByApp = buyRecords.associateBy { it.appName }
            for ((category, subTags) in catalog) {
                if (category.directFlag == true && subTags != null) {
                    for (tag in subTags) {
                        // Tags with no matching record get a count of 0.
                        tag.buyCount = recordsByApp[tag.appName]?.count ?: 0
                    }
                    (subTags as MutableList<SubCategoryTag>).sortWith(compareByDescending { it.buyCount })
                }
            }
        }
        Logger.d("shop", "sort by buyRecords finish")
        val rollover = AppContext.get().getString(R.string.velmevia_rollover)
        // The catalog is applied on Dispatchers.Main, and this function suspends until that work
        // finishes.
        withContext(
            Dispatchers.Main,
            ApplyCatalog(viewModel, catalog, rollover, null, 9) as suspend CoroutineScope.() -> Any?
        )
        return Unit
    }

    /**
     * The LinkedHashMap keeps categories in insertion order. Category ids run from -1 to -5 and
     * sub category ids from -1 to -11.
     */
    private fun buildPlanCatalog(): LinkedHashMap<CategoryTagX, List<SubCategoryTag>> {
        val map = LinkedHashMap<CategoryTagX, List<SubCategoryTag>>()
        // Sku ids count down from -1 and only advance when a sku was actually added
        var nextSkuId = -1L

        // Going through toString gives BigDecimal the short decimal text, so 100f becomes 100.0
        // with scale 1 rather than a binary expansion.
        fun price(value: Float): BigDecimal = BigDecimal(value.toString())

        fun sku(
            target: MutableList<Sku>?,
            nameNew: String,
            price: BigDecimal,
            volume: String,
            isTrial: Boolean,
            duration: String,
            appName: String? = null
        ) {
            // A null sku list adds nothing and uses up no id. With lists present, the 1-Day skus
            // get ids -1 to -3 and the 3-Day skus get -4 to -7.
            if (target != null) {
                target.add(ModelFactory.createSku(nextSkuId, nameNew, price, volume, isTrial, duration, appName))
                nextSkuId--
            }
        }

        ModelFactory.createCategoryTag(-1, "Daily Plan").also { c1 ->
            val l2 = ArrayList<SubCategoryTag>()
            l2.add(
                ModelFactory.createSubCategoryTag(c1.id, -1, "1-Day").also {
                    // The daily and three-day skus are created with the trial flag set and no app
                    // name.
                    sku(it.skuList, "100MB daily plan", price(100f), "100 MB", true, "1 Day")
                    sku(it.skuList, "500MB daily plan", price(300f), "500 MB", true, "1 Day")
                    sku(it.skuList, "1GB daily plan", price(400f), "1 GB", true, "1 Day")
                }
            )
            l2.add(
                ModelFactory.createSubCategoryTag(c1.id, -2, "3-Day").also {
                    sku(it.skuList, "200MB 3-day plan", price(200f), "200 MB", true, "3 Day")
                    sku(it.skuList, "500MB 3-day plan", price(300f), "500 MB", true, "3 Day")
                    sku(it.skuList, "2.2GB 3-day plan", price(700f), "2.2 GB", true, "3 Day")
                    sku(it.skuList, "3.5 GB 3-day plan", price(950f), "3.5 GB", true, "3 Day")
                }
            )
            map[c1] = l2
        }
        // Weekly plan
        ModelFactory.createCategoryTag(-2, "Weekly Plan").also { c2 ->
            val l2 = ArrayList<SubCategoryTag>()
            l2.add(
                ModelFactory.createSubCategoryTag(c2.id, -3, "7-Day").also {
                    // The weekly, and below the monthly, skus are created with the trial flag
                    // cleared.
                    sku(it.skuList, "1.5GB 7-day plan", price(800f), "1.5 GB", false, "7 Day")
                    sku(it.skuList, "2GB 7-day plan", price(900f), "2 GB", false, "7 Day")
                    sku(it.skuList, "5GB 7-day plan", price(1600f), "5 GB", false, "7 Day")
                    sku(it.skuList, "7GB 7-day plan", price(2200f), "7 GB", false, "7 Day")
                }
            )
            l2.add(
                ModelFactory.createSubCategoryTag(c2.id, -4, "14-Day").also {
                    sku(it.skuList, "4GB 14-day plan", price(1400f), "4 GB", false, "14 Day")
                    sku(it.skuList, "8GB 14-day plan", price(2600f), "8 GB", false, "14 Day")
                    sku(it.skuList, "12GB 14-day plan", price(3500f), "12 GB", false, "14 Day")
                }
            )
            map[c2] = l2
        }
        ModelFactory.createCategoryTag(-3, "Monthly Plan").also { c3 ->
            val l2 = ArrayList<SubCategoryTag>()
            l2.add(
                ModelFactory.createSubCategoryTag(c3.id, -5, "30-Day").also {
                    sku(it.skuList, "2.5GB 30-day plan", price(1800f), "2.5 GB", false, "30 Day")
                    sku(it.skuList, "5.5GB 30-day plan", price(2300f), "5.5 GB", false, "30 Day")
                    sku(it.skuList, "12GB 30-day plan", price(4000f), "12 GB", false, "30 Day")
                    sku(it.skuList, "25GB 30-day plan", price(8000f), "25 GB", false, "30 Day")
                }
            )
            map[c3] = l2
        }
        ModelFactory.createCategoryTag(-4, "Social Bundle").also { c4 ->
            val l2 = ArrayList<SubCategoryTag>()
            l2.add(
                ModelFactory.createSubCategoryTag(c4.id, -6, "WhatsApp").also {
                    // The bundle skus pass an app name, so the first pass of loadPlanCatalog marks
                    // these sub categories and their category as direct. BigDecimal.valueOf(20)
                    // has scale 0 while price(20f) has scale 1. compareTo treats the two as equal,
                    // but equals does not.
                    sku(it.skuList, "WhatsApp 50MB daily plan", BigDecimal.valueOf(20), "50 MB", true, "1 Day", "WhatsApp")
                    sku(it.skuList, "WhatsApp 100MB 7-day plan", price(40f), "100 MB", true, "7 Day", "WhatsApp")
                    sku(it.skuList, "WhatsApp 500MB 30-day plan", price(180f), "500 MB", true, "30 Day", "WhatsApp")
                }
            )
            l2.add(
                ModelFactory.createSubCategoryTag(c4.id, -7, "WA Business").also {
                    sku(it.skuList, "WA Business 50MB daily plan", price(20f), "50 MB", true, "1 Day", "WA Business")
                    sku(it.skuList, "WA Business 150MB 7-day plan", price(75f), "150 MB", true, "7 Day", "WA Business")
                    sku(it.skuList, "WA Business 500MB 30-day plan", price(180f), "500 MB", true, "30 Day", "WA Business")
                }
            )
            l2.add(
                ModelFactory.createSubCategoryTag(c4.id, -8, "Facebook").also {
                    sku(it.skuList, "Facebook 50MB daily plan", price(20f), "50 MB", true, "1 Day", "Facebook")
                    sku(it.skuList, "Facebook 100MB 7-day plan", price(40f), "100 MB", true, "7 Day", "Facebook")
                    sku(it.skuList, "Facebook 500MB 30-day plan", price(180f), "500 MB", true, "30 Day", "Facebook")
                }
            )
            map[c4] = l2
        }
        ModelFactory.createCategoryTag(-5, "Video Bundle").also { c5 ->
            val l2 = ArrayList<SubCategoryTag>()
            l2.add(
                ModelFactory.createSubCategoryTag(c5.id, -9, "TikTok").also {
                    // As in the previous bundle, each sku repeats its sub category's name as the
                    // app name that later ranking looks up.
                    sku(it.skuList, "TikTok 200MB daily plan", BigDecimal.valueOf(60), "200 MB", true, "1 Day", "TikTok")
                    sku(it.skuList, "TikTok 400MB 7-day plan", price(120f), "400 MB", true, "7 Day", "TikTok")
                    sku(it.skuList, "TikTok 1GB 14-day plan", price(280f), "1 GB", true, "14 Day", "TikTok")
                }
            )
            l2.add(
                ModelFactory.createSubCategoryTag(c5.id, -10, "TikTok Lite").also {
                    sku(it.skuList, "TikTok Lite 200MB daily plan", price(60f), "200 MB", true, "1 Day", "TikTok Lite")
                    sku(it.skuList, "TikTok Lite 400MB 7-day plan", price(120f), "400 MB", true, "7 Day", "TikTok Lite")
                    sku(it.skuList, "TikTok Lite 1GB 14-day plan", price(280f), "1 GB", true, "14 Day", "TikTok Lite")
                }
            )
            l2.add(
                ModelFactory.createSubCategoryTag(c5.id, -11, "YouTube").also {
                    sku(it.skuList, "YouTube 500MB daily plan", price(150f), "500 MB", true, "1 Day", "YouTube")
                    sku(it.skuList, "YouTube 1.5GB 14-day plan", price(450f), "1.5 GB", true, "14 Day", "YouTube")
                }
            )
            map[c5] = l2
        }
        // Returns the categories in the order they were inserted.
        return map
    }
}
