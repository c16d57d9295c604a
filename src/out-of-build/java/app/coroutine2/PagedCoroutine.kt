/*
 * PagedCoroutine packs many unrelated suspend blocks into one class, and the integer passed as
 * seal picks which one runs. invoke branches on seal and casts param, thisRef and receiver to
 * whatever types that branch expects. A value of the wrong type fails at its cast with
 * ClassCastException. Branches 19 to 22 hand off to four paging fetchers: each reads a loader from
 * param and PagingSource.LoadParams from thisRef, requests one page, and either returns the
 * response data or throws ApiException. Branch 7 is the only code that writes param after
 * construction.
 */
package app.coroutine2

import android.content.Context
import android.content.ContextWrapper
import android.view.textclassifier.TextClassifier
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.MutableState
import androidx.paging.PagingSource
import app.account.ApiException
import app.balance3.BalanceRecordLoader
import app.balance3.RedeemRecordQuery
import app.balance3.RewardRecordLoader
import app.binding.ServiceBinder
import app.connection.RemoteConnection
import app.velmevia.api.VelmeviaApi
import app.velmevia.api.VelmeviaException
import app.image.ImageBitmapLoader
import app.notify.NotificationPresenter
import app.overlay.Logger2
import app.push.PullMessage
import app.push.PushDataHelper
import app.push.SuspendBlocks
import app.reward.RewardTaskViewModel
import app.util3.AppHolder
import app.util3.NotifyHandler
import app.util3.NotifyRecorder
import coil3.SingletonImageLoader
import app.lanronor.ImageRequest
import coil3.request.SuccessResult
import com.welnorix.geniex.core.api.request.BalanceTransactionsRequest
import com.welnorix.geniex.core.api.request.PageRequest
import com.welnorix.geniex.core.api.request.PointRecordRequest
import com.welnorix.geniex.core.api.response.Result
import com.welnorix.geniex.core.notify.NotifyEvent
import com.welnorix.velmevia.api.response.RewardTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * A group of suspend blocks; [seal] selects the block, [param] and [thisRef] are its captured values.
 */
class PagedCoroutine(
    private val seal: Int,
    private var param: Any? = null,
    private val thisRef: Any? = null
) {

    /** Runs the selected block; [receiver] is the block's receiver where it has one. */
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(receiver: Any?): Any? {
        // seal is fixed at construction, so an instance runs the same branch every time; any seal
        // outside 0 to 28 falls through to the else branch.
        return when (seal) {
            // The block built from thisRef starts only after the Job in param completes; when
            // param is null the wait is skipped and the block runs at once.
            0 -> {
                (param as Job?)?.join()
                withContext(
                    f0.j0_2.a,
                    androidx.room.s0_2(thisRef as f0.k1_2, null, 9) as suspend CoroutineScope.() -> Any?
                )
                Unit
            }
            1 -> {
                // A null classifier ends the branch with null and the block is never called;
                // otherwise the block's own result becomes the result of invoke.
                val classifier = param as TextClassifier? ?: return null
                (thisRef as suspend (TextClassifier) -> Any?)(classifier)
            }
            2 -> {
                // receiver is the producer scope of a channel-backed flow; the branch stays
                // suspended in awaitClose until the channel closes or the collector cancels.
                val scope = receiver as ProducerScope<Any?>
                val controller = thisRef as f8.b_2
                val listener = f8.a_2(controller, scope)
                val tracker = controller.a
                // registers the listener; the first listener starts tracking, every new one gets the current state
                synchronized(tracker.c) {
                    if (tracker.d.add(listener)) {
                        if (tracker.d.size == 1) {
                            tracker.e = tracker.a()
                            a8.x_2.d().a(
                                g8.f_2.a,
                                tracker.javaClass.simpleName + ": initial state = " + tracker.e
                            )
                            tracker.c()
                        }
                        listener.a(tracker.e)
                    }
                }
                // The lambda built from controller and listener runs only when awaitClose resumes,
                // so the listener stays registered for as long as the flow is collected.
                scope.awaitClose(a2.e_2(19, controller, listener) as () -> Unit)
                Unit
            }
            // The callback receives false only after animateTo returns; if the animation is
            // cancelled, animateTo throws and the callback is skipped.
            3 -> {
                (param as Animatable<Float, *>).animateTo(0.0f)
                (thisRef as (Boolean) -> Unit)(false)
                Unit
            }
            4 -> {
                val viewModel = thisRef as RewardTaskViewModel
                val taskData = viewModel.rewardTask
                var task: RewardTask? = null
                // A VelmeviaException leaves task null. That null is still posted, and the summary is
                // loaded regardless.
                try {
                    // Only VelmeviaException is caught here; any other exception from
                    // getRewardTask propagates and skips both the task post and the summary post.
                    task = VelmeviaApi.instance.getRewardTask()
                } catch (e: VelmeviaException) {
                    e.printStackTrace()
                }
                taskData.g(task)
                val summaryData = viewModel.summary
                summaryData.g(RewardTaskViewModel.loadSummary(viewModel))
                Unit
            }
            5 -> {
                // Preloads the pushed message's imageUrl through the helper held in param.
                PushDataHelper.preloadImage(param as PushDataHelper, (thisRef as PullMessage).imageUrl)
                Unit
            }
            6 -> {
                val context = (thisRef as PushDataHelper).context
                // A null URL ends the branch before any image request is built.
                val url = param as String? ?: return Unit
                try {
                    val request = ImageRequest.Builder(context).data(url).build()
                    Logger2.debug("PushService.PushDataHelper#preloadImage2", "copy before start preload $url")
                    // execute suspends until the singleton loader finishes the request; the result
                    // is discarded, since the call is made only to run the request.
                    SingletonImageLoader.get(context).execute(request)
                    Logger2.debug("PushService.PushDataHelper#preloadImage2", "copy preload $url finish")
                } catch (e: Throwable) {
                    // preloading is best effort
                }
                Unit
            }
            7 -> {
                val event = thisRef as NotifyEvent
                try {
                    val presenter = NotificationPresenter(AppHolder.getApp(), aq.x0_2.a)
                    // A null conversion returns from invoke inside the try, so that event never
                    // reaches NotifyRecorder.record below.
                    val notification = NotifyHandler.toNotification(event) ?: return Unit
                    notification.groupId = event.groupId
                    notification.groupType = event.groupType
                    (presenter.binder as ServiceBinder).bind()
                    // From here on, param holds the presenter in place of whatever value the
                    // instance was built with.
                    param = presenter
                    try {
                        presenter.show(notification, true)
                    } finally {
                        val binder = presenter.binder as ServiceBinder
                        try {
                            binder.bound = false
                            (binder.context as Context).unbindService(binder.connection as RemoteConnection)
                        } catch (e: Throwable) {
                            // unbinding failures are ignored
                        }
                    }
                } catch (e: Throwable) {
                    // A failure anywhere in building, binding or showing is logged, and execution
                    // still continues to record the event.
                    Logger2.error("PushService", "handle notify", e)
                }
                NotifyRecorder.record(event)
                Unit
            }
            8 -> {
                // The branch returns the converted image on a SuccessResult, and null for any
                // other result or for a success without an image.
                val context = (param as ImageBitmapLoader).context as ContextWrapper
                val result = SingletonImageLoader.get(context).execute(thisRef as ImageRequest)
                val image = (result as? SuccessResult)?.image
                if (image != null) p8.m_2.j(image) else null
            }
            9 -> {
                // The launched job runs alongside the wait for one channel element. The finally
                // block cancels it whether receive returns or throws, so it never outlives this
                // call.
                val job = (receiver as CoroutineScope).launch(
                    block = SuspendBlocks(2, null, 1) as suspend CoroutineScope.() -> Unit
                )
                try {
                    (thisRef as ReceiveChannel<Any?>).receive() as h0.b1_2
                } finally {
                    job.cancel()
                }
            }
            10 -> {
                val scope = receiver as CoroutineScope
                val owner = thisRef as h0.g1
                try {
                    // Loops until the receiver scope is cancelled; each pass suspends on receive,
                    // then hands the event with the two looked-up values to h0.g1.a.
                    while (scope.coroutineContext.isActive) {
                        val event = owner.e.receive() as h0.b1_2
                        val first = owner.d.X(h0.a1_2.a)
                        val second = owner.d.X(h0.a1_2.b)
                        h0.g1.a(owner, owner.a, event, first, second)
                    }
                } finally {
                    // owner.g is set to null on every exit from the loop, whether by cancellation
                    // or by an exception.
                    owner.g = null
                }
                Unit
            }
            11 -> {
                (param as h0.j2_2).f(f0.l1_2.UserInput, thisRef as suspend (Any?) -> Unit)
                Unit
            }
            12 -> {
                val fling = param as h0.u_2
                // When fling.b is true, both velocity components are negated. For example, x =
                // 100f and y = -50f become -100f and 50f.
                val sign = if (fling.b) -1.0f else 1.0f
                val logic = (thisRef as h0.c2_2).X
                val packed = fling.a
                // both velocity components are packed as float bits into one long
                val x = Float.fromBits((packed shr 32).toInt()) * sign
                // The low 32 bits hold y's float bits. The high half, shifted down, holds x's
                // bits.
                val y = Float.fromBits((packed and 0xffffffffL).toInt()) * sign
                // Masking y with 0xffffffffL is needed because a negative float's raw bits
                // sign-extend in toLong, which would otherwise overwrite x's bits in the high
                // half.
                val velocity = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                logic.b(velocity, false)
                Unit
            }
            // join returns once the job is complete for any reason, including cancellation, so c
            // runs even after a cancelled job, unless this coroutine is itself cancelled.
            13 -> {
                (param as Job).join()
                (thisRef as h0.k1_2).c()
                Unit
            }
            14 -> {
                val scope = receiver as CoroutineScope
                val owner = thisRef as h1.a_2
                // Suspends until the flow completes; every value goes to the collector built from
                // owner and the receiver scope.
                owner.o.a.collect(androidx.room.m_2(5, owner, scope) as FlowCollector<Any?>)
            }
            15 -> {
                // The animation target is 0, and its timing comes from the AnimationSpec passed as
                // thisRef.
                val animatable = (param as fm.d_2).d as Animatable<Float, *>
                animatable.animateTo(0.0f, thisRef as AnimationSpec<Float>)
                Unit
            }
            16 -> {
                val sheet = param as h3.d_2
                val offset = sheet.f
                // The Runnable runs only if this call and the state write both return normally.
                offset.b(0.0f - offset.b)
                (sheet.c.b as MutableState<Boolean>).value = false
                (thisRef as Runnable).run()
                Unit
            }
            17 -> {
                (param as j0.i_2).a.collect(b3.b3_2(3, thisRef as z1.n_2) as FlowCollector<Any?>)
            }
            18 -> {
                // A fresh list is created on each invocation, so nothing the collector gathers
                // carries over between runs.
                val list = ArrayList<Any?>()
                (param as j0.i_2).a.collect(androidx.room.m_2(6, list, thisRef as m1.w0_2) as FlowCollector<Any?>)
            }
            // Seals 19 to 22 each map to one paging fetcher; each fetcher returns the page data or
            // throws ApiException.
            19 -> queryBalanceRecordPage()
            20 -> fetchRedeemRecordPage()
            21 -> fetchPointRecordPage()
            22 -> fetchPageResult()
            23 -> {
                val collector = receiver as FlowCollector<Any?>
                val last = Ref.IntRef()
                // last starts at Int.MIN_VALUE and is shared with the collector wrapper for the
                // whole collection.
                last.element = Int.MIN_VALUE
                val state = (thisRef as androidx.lifecycle.d1_2).d as dq.t1_2
                dq.s_2(state, dq.k1_2(2, null, 1), 2).collect(dq.r0_2(last, collector))
                Unit
            }
            24 -> {
                val block = b3.b3_2(4, thisRef as androidx.lifecycle.d1_2)
                (param as Flow<Any?>).collect(dq.r0_2(block, Ref.IntRef()))
                Unit
            }
            25 -> {
                val owner = thisRef as l6.m0_2
                val upstream = owner.c.c as dq.l_2
                val merged = dq.l_2(
                    androidx.lifecycle.n0_2(
                        dq.s_2(SuspendBlocks(2, null, 2), upstream),
                        dq.g0_2(owner, null, 3),
                        null,
                        14
                    )
                )
                // The merged flow and the block built from owner are combined, and every result is
                // sent to the collector built from the receiver.
                l6.s_2.e(dq.l_2(2, merged), dq.g0_2(null, owner, 4))
                    .collect(l6.k0_2(receiver as l6.d2_2))
                Unit
            }
            26 -> {
                dq.c1_2.j((param as l6.z0_2).g).collect(b3.b3_2(6, thisRef as l6.d2_2))
                Unit
            }
            27 -> {
                (param as l6.z0_2).d.collect(b3.b3_2(7, thisRef as Channel<Any?>))
                Unit
            }
            // Branch 28 closes the channel normally once the scope and all of its children finish.
            // On any failure it closes the channel with the cause, which receivers then see, and
            // swallows the exception here instead of rethrowing it.
            28 -> {
                val channel = param as Channel<Any?>
                try {
                    coroutineScope(
                        l6.o1_2(channel, thisRef as suspend (Any?) -> Any?, null) as suspend CoroutineScope.() -> Any?
                    )
                    channel.close(null)
                } catch (e: Throwable) {
                    channel.close(e)
                }
                Unit
            }
            else -> {
                // This is the fallback for every unlisted seal; it hands a block built from differ
                // and the receiver to differ.g.y.
                val differ = (thisRef as m6.a_2).b
                differ.g.y(b1.c_2(differ, receiver as l6.f1_2, null, 9))
                Unit
            }
        }
    }

    /**
     * Loads one page of the seller list. A null key means the first load, so it requests page 1,
     * and every page has size 15; for example, key 3 becomes PageRequest(3, 15). An ApiException
     * is logged and rethrown unchanged, and any other Throwable is logged and wrapped in a new
     * ApiException.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchPageResult(): Any? {
        try {
            val api = (param as BalanceRecordLoader).api
            val request = PageRequest((thisRef as PagingSource.LoadParams<Int>).key ?: 1, 15)

            val response = api.getSellerList(request)

            // A null response and a response that is not successful are both turned into
            // ApiException, so callers only ever see that one exception type.
            if (response == null) {
                throw ApiException("no result response", null)
            }
            if (!response.isSuccess()) {
                throw ApiException(response.code, response.msg, null)
            }

            return response.data
        } catch (e: ApiException) {
            Logger2.error("http", "", e)
            throw e
        } catch (t: Throwable) {
            Logger2.error("http", "", t)
            throw ApiException(null, t)
        }
    }

    /**
     * Loads one page of balance transactions, with the page number taken from the key and page 1
     * when the key is null; unlike the other fetchers, no page size is passed. Errors are logged
     * with the method name as message, then rethrown or wrapped the same way as in the other
     * fetchers.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun queryBalanceRecordPage(): Any? {
        try {
            val api = (param as BalanceRecordLoader).api
            val page = (thisRef as PagingSource.LoadParams<Int>).key ?: 1
            val request = BalanceTransactionsRequest(page, "")

            val response = api.getBalanceTransactions(request)

            if (response == null) {
                throw ApiException("no result response", null)
            }
            if (!response.isSuccess()) {
                throw ApiException(response.code, response.msg, null)
            }

            return response.data
        } catch (e: ApiException) {
            Logger2.error("http", "queryBalanceRecordPage", e)
            throw e
        } catch (t: Throwable) {
            Logger2.error("http", "queryBalanceRecordPage", t)
            throw ApiException(null, t)
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchRedeemRecordPage(): Any? {
        try {
            val api = (param as RedeemRecordQuery).api
            val page = (thisRef as PagingSource.LoadParams<Int>).key ?: 1
            // The redeem record API takes the page request as a map, so the PageRequest of size 15
            // is converted with toMap before sending.
            val query = PageRequest(page, 15).toMap()

            val response = api.getRecordList(query)

            if (response == null) {
                throw ApiException("no result response", null)
            }
            if (!response.isSuccess()) {
                throw ApiException(response.code, response.msg, null)
            }

            return response.data
        } catch (e: ApiException) {
            Logger2.error("http", "", e)
            throw e
        } catch (t: Throwable) {
            Logger2.error("http", "", t)
            throw ApiException(null, t)
        }
    }

    /**
     * Loads one page of point records for the loader's recordType, with page 1 when the key is
     * null. The null and unsuccessful response checks, the logging and the wrapping into
     * ApiException match the other fetchers.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchPointRecordPage(): Any? {
        try {
            val loader = param as RewardRecordLoader
            val api = loader.api
            val recordType = loader.recordType
            val page = (thisRef as PagingSource.LoadParams<Int>).key ?: 1
            val request = PointRecordRequest(recordType, page)

            val response = api.getPointRecords(request)

            if (response == null) {
                throw ApiException("no result response", null)
            }
            if (!response.isSuccess()) {
                throw ApiException(response.code, response.msg, null)
            }

            return response.data
        } catch (e: ApiException) {
            Logger2.error("http", "", e)
            throw e
        } catch (t: Throwable) {
            Logger2.error("http", "", t)
            throw ApiException(null, t)
        }
    }

}
