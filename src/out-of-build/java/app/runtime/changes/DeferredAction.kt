/*
 * Packs many unrelated small callbacks into one function class: an integer kind picks a branch in
 * invoke, and two untyped slots carry that branch's inputs, cast there to the types it expects. A
 * mismatch between kind and slot contents fails with ClassCastException when invoked, not when
 * constructed. Most branches perform side effects and return Unit. The others compute a value: a
 * Boolean readiness check, a built holder, a singleton list, a style, a decoded drawable or a
 * small status number.
 */
package app.runtime.changes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.ImageDecoder
import android.widget.RelativeLayout
import androidx.lifecycle.viewModelScope
import app.account2.AccountViewModel
import app.account.ui.AuthEvent
import app.account.ui.CouponCollectRunner
import app.account.ui.InputViewModel
import app.dispatch2.AdRouter
import app.ads.request.AdRequestBuilder
import app.atomic.AtomicCounter
import app.cache.CacheHolder
import app.cache.CacheLambda
import app.cache.CacheValue
import app.collection.CacheSet
import app.common.ActivityStack
import app.common.DecoderSources
import app.common.Helper
import app.common.ListUtils
import app.util3.NetworkDialogs
import app.detection.ConnectionStatusViewModel
import app.core.Pair2
import app.ui.compose.CoroutineLauncher
import app.decode.Triple2
import image.decode.HeaderListener
import app.dialog.DispatchConsumer
import app.home2.FreeDataViewModel
import app.handlers.EventHandler
import app.tagged.TaggedHolder
import app.image.Source2
import app.links.AnnotatedRange
import app.links.LinkAnnotationProvider
import app.links.StyleValue
import app.links.UrlLink
import app.lists.EmptyItems
import app.lists.ListUtils2
import app.loader.AdLoader
import app.mall.MallSource
import app.mall.MallTarget
import app.points.PointMallFragment
import app.query.QueryHolder
import app.query.QueryLambda
import app.query.QueryValue
import app.account2.LoadStatus
import app.home.ConnectDialogsKt
import app.home.MmkvStore
import app.stream.ValueStream
import app.support.SupportNavigator
import app.task.ObservedValue
import app.task.TaskInfoHolder
import app.ui.ViewModelCoroutine
import app.text.TextBuilder
import app.text.TextSpan
import app.overlay.EventTracker
import app.uri.SharedHolder
import app.views.ViewUtils
import com.welnorix.geniex.MainActivity
import com.welnorix.geniex.account.CaptchaActivity2
import com.welnorix.geniex.account.ResetPasswordActivity
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.api.response.FreeDataConfigResponse
import com.welnorix.geniex.core.api.response.NewActivity
import com.welnorix.geniex.core.api.response.PayTypeResponseItem
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import com.welnorix.velmevia.api.response.Advertisement
import com.welnorix.tools.netspeed.NetSpeedViewModel
import java.nio.ByteBuffer
import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Ref

/**
 * One of several small deferred actions; [kind] selects which one [invoke] runs.
 */
class DeferredActionUnreached(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Any? {

    /**
     * Always selects kind 25 with the given range and holder. The span argument is not stored.
     */
    constructor(span: TextSpan?, first: AnnotatedRange?, second: SharedHolder?) : this(25, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val holder = first as TaggedHolder
            val onClear = second as PendingCallback
            // The callback runs only when the counter reads exactly zero.
            if ((holder.first as AtomicCounter).get() == 0) {
                onClear.invoke()
            }
            Unit
        }
        1 -> {
            val set = first as CacheSet
            val visitor = second as ObjectVisitor
            val table = set.objects
            val keys = set.keys
            // last is the index of the final control word visited. With fewer than two keys the
            // walk is skipped; with three keys, words 0 and 1 are visited.
            val last = keys.size - 2
            if (last >= 0) {
                var base = 0
                // walks the control words eight slots at a time; a control byte below 0x80 marks a filled slot
                while (true) {
                    var word = keys[base]
                    if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // For base below last, base - last is negative, its inverse is
                        // non-negative and shifts to 0, so valid is 8. At base == last the inverse
                        // is -1 and shifts to 1, so valid is 7.
                        val valid = 8 - ((base - last).inv() ushr 31)
                        for (lane in 0 until valid) {
                            if ((word and 0xffL) < 128L) {
                                // Each control word covers eight table slots, so the slot index is
                                // base * 8 + lane.
                                visitor.visit(table[(base shl 3) + lane])
                            }
                            word = word shr 8
                        }
                        // Only the final word has valid below 8, so this ends the walk after its
                        // lanes are visited.
                        if (valid != 8) break
                    }
                    if (base == last) break
                    base++
                }
            }
            Unit
        }
        2 -> {
            val host = first as Context
            val ad = second as Advertisement
            // Non-Activity contexts are skipped without opening the ad.
            if (host is Activity) AdRouter.open(host, ad)
            Unit
        }
        3 -> {
            val source = first as ComposeContentLambda
            val config = second as CacheLambda
            // Kinds 3 and 6 build the same shape of holder: the config, the cached value, and a
            // loader over the owner's stream. Kind 6 reads that stream through an extra
            // ObservedValue.
            val holder = source.value as CacheValue
            CacheHolder(
                config,
                holder,
                AdLoader((config.owner.state.value as ValueStream), holder),
            )
        }
        4 -> {
            val source = first as MallSource
            val config = second as MallTarget
            TaskInfoHolder(source, EmptyItems.INSTANCE, config)
        }
        5 -> {
            val source2 = first as Source2
            val factory = second as ClassReference
            ListUtils.singleton(Pair2(source2, factory))
        }
        6 -> {
            val source = first as ComposeContentLambda
            val config = second as QueryLambda
            val holder = source.value as QueryValue
            QueryHolder(
                config,
                holder,
                AdLoader(((config.owner.state as ObservedValue).value as ValueStream), holder),
            )
        }
        7 -> {
            val check = first as Ref.ObjectRef<*>
            val viewModel = second as FreeDataViewModel
            // The dialog instance is reset first. The stored flag is cleared only when the
            // checkbox state is true, and the view model is always toggled off.
            ConnectDialogsKt.instance.reset()
            if ((check.element as MutableState2).value as Boolean) {
                MmkvStore.getInstance().kv.putBoolean("remind_disconnect", false)
            }
            FreeDataViewModel.toggle(viewModel, false)
            Unit
        }
        8 -> {
            val host = first as MainActivity
            val item = second as AdvertiseItem
            // The pop view is hidden before the ad impression is tracked with the item's id and
            // name.
            val view = host.binding.ivMallPop as RelativeLayout
            ViewUtils.hide(view)
            EventTracker.instance.trackAd(item.id, "mall_tab_pop", item.name)
            Unit
        }
        9 -> {
            val owner = first as ConnectionStatusViewModel
            val activity = second as Activity
            // Stores the launched job on the view model, replacing any job reference held before.
            owner.job = CoroutineLauncher.launch(
                owner.viewModelScope,
                null,
                null,
                androidx.lifecycle.n0_2(owner, activity, null, 24),
                3,
            )
            Unit
        }
        10 -> {
            val source = first as AccountViewModel
            // Executes only when the state's numeric value is zero, compared after converting to
            // Long.
            if (((second as MutableState2).value as Number).toLong() == 0L) {
                source.execute(ViewModelCoroutine(source, null, 12), true)
            }
            Unit
        }
        11 -> {
            // Returns true only when the captcha has at least four characters and the status is
            // not busy. A null status counts as not busy. Kinds 15 and 17 apply the same rule to
            // other captcha sources.
            val source = first as CaptchaActivity2
            val status = second as ReadableState
            (source.captcha.value as String).length >= 4 &&
                (status.value as LoadStatus?)?.busy != true
        }
        12 -> {
            val callback = first as (Any?) -> Unit
            val source = second as AuthEvent
            callback(source.data)
            Unit
        }
        13 -> {
            val model = first as InputViewModel
            val onDelete = second as () -> Unit
            // The input is deactivated before the delete callback runs.
            model.setActive(false)
            onDelete()
            Unit
        }
        14 -> {
            val source = first as ResetPasswordActivity
            val passwordState = second as MutableState2
            // The password is copied onto the activity before the request is built from the form's
            // account, country code and captcha.
            source.password = passwordState.value as String
            val model = source.resetViewModel()
            model.execute(
                CouponCollectRunner(
                    source.formViewModel().account(),
                    source.formViewModel().countryCode(),
                    source.formViewModel().captcha.value as String,
                    passwordState.value as String,
                    model,
                    null,
                ),
                true,
            )
            Unit
        }
        15 -> {
            val source = first as ResetPasswordActivity
            val status = second as ReadableState
            (source.formViewModel().captcha.value as String).length >= 4 &&
                (status.value as LoadStatus?)?.busy != true
        }
        16 -> {
            val onClick = first as () -> Unit
            val key = second as String
            // The click callback runs before tracking, so if it throws, the event is not tracked.
            onClick()
            EventTracker.instance.trackEvent(key)
            Unit
        }
        17 -> {
            val model = first as InputViewModel
            val status = second as ReadableState
            (model.captcha.value as String).length >= 4 &&
                (status.value as LoadStatus?)?.busy != true
        }
        18 -> {
            val dismiss = first as (Any?) -> Unit
            val await = second as FreeDataConfigResponse.FreeDataConfig.Game
            // Kinds 18, 20, 21 and 22 pass the second slot to the callback in the first slot. Kind
            // 22 passes the state's current value instead of the state itself.
            dismiss(await)
            Unit
        }
        19 -> {
            var suppliedReason = first as Context?
            val currentReason = second as String
            // Navigation happens only when a current activity exists and the network dialog check
            // allows it. A missing login route throws outside the try, so that exception
            // propagates.
            val activity = ActivityStack.getInstance().currentActivity()
            if (activity != null && NetworkDialogs.shouldShow(activity, 3)) {
                val appContext = SupportNavigator.app
                val target = SupportNavigator.map["/account/login"] as Class<*>?
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(appContext, target)
                try {
                    // The context falls back from the supplied one to the current activity, and
                    // then to the application context.
                    if (suppliedReason == null) {
                        suppliedReason = ActivityStack.getInstance().currentActivity()
                    }
                    if (suppliedReason == null) {
                        // Starting an activity from a non-activity context needs the new-task
                        // flag.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        appContext.startActivity(intent)
                    } else {
                        suppliedReason.startActivity(intent)
                    }
                } catch (e: Throwable) {
                    // a failed navigation is ignored
                }
            }
            // The sign-up action is tracked whether or not navigation happened.
            EventTracker.instance.trackAction(currentReason, "SignUp")
            Unit
        }
        20 -> {
            var dismiss = first as (Any?) -> Unit
            val level = second as Int?
            dismiss(level)
            Unit
        }
        21 -> {
            val dismiss = first as (Any?) -> Unit
            val next = second as NewActivity
            dismiss(next)
            Unit
        }
        22 -> {
            val dismiss = first as (Any?) -> Unit
            val url = second as MutableState2
            dismiss(url.value)
            Unit
        }
        23 -> {
            val model = first as NetSpeedViewModel
            val source = second as Context
            // Back is pressed only when the button handler returns false and the context is an
            // Activity.
            if (!model.btnClick()) {
                (source as? Activity)?.onBackPressed()
            }
            Unit
        }
        24 -> {
            // With no span the current data is returned unchanged. Otherwise each queued update
            // edits a builder seeded with the span's style, and the result is stored back on the
            // span. A null style falls back to currentData.
            val onBack = first as TextSpan?
            val currentData = second as StyleValue?
            if (onBack == null) currentData else {
                val effects = onBack.updates
                val next = if (effects.isEmpty()) {
                    onBack.style
                } else {
                    val builder = TextBuilder(onBack.style)
                    for (index in 0 until effects.size) {
                        val onLongClick = effects[index] as (Any?) -> Any?
                        onLongClick.invoke(builder)
                    }
                    builder.style
                }
                onBack.style = next
                next ?: currentData
            }
        }
        25 -> {
            val source = first as AnnotatedRange
            val currentData = second as SharedHolder
            val data = source.item as LinkAnnotationProvider
            // Only URL links are opened; other annotation kinds are ignored.
            if (data is UrlLink) {
                try {
                    currentData.open(data.url)
                } catch (e: IllegalArgumentException) {
                    // a link that cannot be opened is ignored
                }
            }
            Unit
        }
        26 -> {
            // Forwards the consumer to the builder's handler.
            val source = first as AdRequestBuilder
            val key = second as DispatchConsumer
            (source.handler as EventHandler).handle(key)
            Unit
        }
        27 -> {
            val fragment = first as PointMallFragment
            val item = second as TrafficConsumeResponse.Task
            // Opens the task against the fragment's task view, so the binding must exist when this
            // runs.
            fragment.openTask(fragment.requireBinding().taskView, item)
            Unit
        }
        28 -> {
            val source = first as Triple2
            val request = second as Ref.BooleanRef
            // The loader is closed by use once decoding returns or throws.
            val loader = Helper.wrap(source.input, source.flag)
            loader.use {
                // The in-memory fallback is used only when no decoder source can be created
                // directly.
                val imageSource = DecoderSources.create(source.config, loader, true)
                    ?: ImageDecoder.createSource(
                        loader.source().use { stream ->
                            stream.request(Long.MAX_VALUE)
                            // The whole stream is requested first, so the buffer size covers every
                            // byte. The data is then copied into a direct buffer and flipped to
                            // position 0 for the decoder.
                            val data = ByteBuffer.allocateDirect(stream.buffer().size.toInt())
                            while (!stream.buffer().exhausted()) {
                                stream.buffer().read(data)
                            }
                            data.flip()
                            data
                        },
                    )
                // The listener receives the source and the boolean ref so it can inspect the image
                // header.
                ImageDecoder.decodeDrawable(imageSource, HeaderListener(source, request, 1))
            }
        }
        else -> {
            val source = first as List<*>
            val key = second as DescribedType
            // Returns 0 when there is no item at the selected index, 2 when the item is selected,
            // 1 when its email flag is true, and 0 otherwise. Selection wins, so a selected item
            // with the email flag returns 2.
            val item = ListUtils2.getOrNull(key.selectedIndex(), source) as PayTypeResponseItem?
            when {
                item == null -> 0
                item.isSelected() -> 2
                item.emailFlag == true -> 1
                else -> 0
            }
        }
    }
}
