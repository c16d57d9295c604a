/*
 * Holds one general-purpose object that stores two untyped slots, primary and secondary, and uses
 * them for unrelated jobs. These jobs include image-request options, disk-cache key hashing,
 * upgrade-check network callbacks, mediation ad failure reporting, reward tip views,
 * vertical-anchor layout data and scanning views against bounds. Each constructor fills the two
 * slots for one job, and each method casts the slots back to the types it needs. A method
 * therefore only works on an instance built for its job. The companion adds static helpers for
 * lifecycle lookup, hardware-bitmap eligibility and anchor serialization.
 */
package app.ui.helper

import adload.MediationLoadCallback
import ads.AdError
import adlog.AdLogger
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.os.Looper
import android.os.RemoteException
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.util.Pair
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.g1
import androidx.recyclerview.widget.i2_2
import binding.RootBinding
import cache.KeyLruCache
import callback.CancelAction
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.widget.SwitchableFrameLayout
import component.ContextComponent
import concurrent.AtomicFlag
import config.SdkConfig
import config.SdkSession
import dependency.ComponentDependency
import digest.DigestContainer
import digestfactory.DigestContainerFactory
import hardware.BitmapConfigs
import hardware.HardwareBitmapService
import hex.HexChars
import image.ExtraLookup
import image.Extras
import image.Image
import inject.Provider
import java.util.regex.Matcher
import key.CacheKey
import layout.VerticalAnchor
import logging.SdkLog
import ads.client2.MediationAdListener
import mediation.MediationAdapterWrapper
import module.ContextModule
import network.NetworkCall
import network.NetworkResponse
import network.RequestCallback
import painter.AsyncImagePainter
import painter.LoadingState
import painter.PainterConverter
import parser.ArrayElement
import parser.NumberElement
import parser.ObjectElement
import parser.StringElement
import pool.ObjectPool
import pools.Pools
import provide.InstanceProvider
import report.ErrorReporter
import app.lanronor.ImageRequest
import request.Options
import request.RequestExtras
import request.TransformationExtras
import result.ResultCallback
import sdk.SdkInitializer
import session.SessionHolder
import size.Size
import app.lanronor.ImageTarget
import target.ViewImageTarget
import task.Cancellable
import tips.TipsViewFactory
import app.util4.UpgradeManager
import upgradecheck.UpgradeCheckTask
import util.AppContext
import util.BitmapUtils
import util.CollectionUtils
import util.DataUtils
import util.UpgradeLog
import util.UpgradeReporter

class MediaLoaderHelperUnreached : TipsViewFactory, Cancellable, RootBinding, MediationLoadCallback, RequestCallback,
    ImageTarget, Provider {

    companion object {
        @JvmField
        @Volatile
        var instance: MediaLoaderHelper? = null

        /**
         * @return 请求对应的 lifecycle，如果没找到返回 null
         */
        @JvmStatic
        fun resolveLifecycle(request: ImageRequest): Lifecycle? {
            // For a view target the view's own context is used, so the lifecycle found belongs to
            // whatever hosts that view rather than to the request's context.
            val target = request.target
            val context = if (target is ViewImageTarget) {
                target.view.context
            }
            else {
                request.context
            }

            var context1 = context

            // Unwraps ContextWrapper layers until one is a LifecycleOwner. If baseContext is null,
            // or a context is neither a wrapper nor an owner, the loop ends with null instead of
            // spinning.
            while (context1 !is LifecycleOwner) {
                if (context1 !is ContextWrapper) {
                    return null
                }
                else {
                    context1 = context1.baseContext
                }
            }

            return (context1 as LifecycleOwner).lifecycle

        }

        /**
         * 检查硬件位图是否可用
         */
        @JvmStatic
        fun canUseHardwareBitmap(request: ImageRequest, config: Bitmap.Config?): Boolean {
            // Non-hardware configs always pass. A hardware config needs the allowHardware extra to
            // be true and then passes for non-view targets, detached views, or attached views that
            // are hardware accelerated.
            if (BitmapUtils.isHardware(config)) {
                //检查硬件位图是否被允许
                if (ExtraLookup.requestExtra(request, RequestExtras.allowHardware) as Boolean) {
                    val target = request.target
                    if (target !is ViewImageTarget) return true
                    // 已附加到窗口但未开启硬件加速的 View 不能使用硬件位图
                    val imageView = target.view
                    if (!imageView.isAttachedToWindow || imageView.isHardwareAccelerated) return true
                }
                return false
            }
            return true
        }

        /**
         * 把垂直锚点写入容器对象
         * @param anchor index 为 -2 对应 start，-1 对应 end，1 对应 right
         */
        @JvmStatic
        fun applyVerticalAnchor(
            helper: MediaLoaderHelper,
            anchor: VerticalAnchor,
            margin: Float = 0f,
        ) {
            // The gone margin is always written as 0, whatever margin is passed in.
            val goneMargin = 0f

            // Only indexes 1, -1 and -2 are mapped here; any other index, including 0, is logged
            // and treated as "start".
            val sideStr = when (anchor.index) {
                1 ->
                    "right"

                -1 -> (
                        "end"
                        )

                -2 ->
                    "start"

                else -> {
                    Log.e(
                        "CCL",
                        "verticalAnchorIndexToAnchorName: Unknown vertical index"
                    )
                    "start"
                }
            }

            // The array is built in a fixed order of anchor id as text, side name, margin and gone
            // margin. Readers of the ObjectElement depend on that position order.
            val array = ArrayElement(CharArray(0))
            array.add(
                StringElement.from(
                    anchor.id.toString()
                )
            )
            array.add(
                StringElement.from(
                    sideStr
                )
            )
            array.add(NumberElement(margin))
            array.add(NumberElement(goneMargin))

            (helper.primary as ObjectElement).put(helper.secondary as String, array)
        }

    }

    /**
     * Every constructor decides what this slot holds. Each method casts it unchecked, so calling a
     * method on an instance made for another job throws ClassCastException.
     */
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null



    constructor()

    /**
     * Type 7 captures the Choreographer and the calling thread's Looper, which is null on a thread
     * without one. Any other type sets up the LRU cache and the pool of 10 digest containers that
     * getSafeKey requires.
     */
    constructor(type:Int){
        when(type){
            7->{
                this.primary=Choreographer.getInstance()
                this.secondary=Looper.myLooper()
            }
            else->{
                this.primary=KeyLruCache(1000L)
                this.secondary=Pools.threadSafe(10, DigestContainerFactory())
            }
        }
    }

    // 参数顺序与字段顺序相反
    constructor(secondary: Any?, primary: Any?, reversed: Boolean) {
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Stores the container and a side name used later as its key. Unlike applyVerticalAnchor,
     * index 0 maps to "left" here.
     */
    constructor(index: Int, container: ObjectElement) {
        this.primary = container
        this.secondary = when (index) {
            -2 -> "start"
            -1 -> "end"
            0 -> "left"
            1 -> "right"
            else -> {
                Log.e(
                    "CCL",
                    "verticalAnchorIndexToAnchorName: Unknown vertical index"
                )
                "start"
            }
        }
    }

    /**
     * Starts the shared flag holder with field a at 0; isViewWithinBounds and findViewWithinBounds
     * overwrite its fields on every check.
     */
    constructor(callback: g1) {
        this.primary = callback
        val flags = i2_2()
        flags.a = 0
        this.secondary = flags
    }

    override fun cancel() {
        val state = this.secondary as AtomicFlag
        // Runs the CancelAction in primary only when compareAndSet(1, 1) on the AtomicFlag in
        // secondary returns false.
        if(!state.compareAndSet(1,1)) ((this.primary) as CancelAction).invoke()
    }

    override fun onSuccess(image: Image?) {
    }

    override fun onStart(placeholder: Image?) {
        val loader = (this.secondary) as AsyncImagePainter
        val request = (this.primary) as ImageRequest
        // A null placeholder still updates the painter, with a LoadingState holding a null
        // painter; the loader's filter quality is carried into the conversion.
        val painter = if (placeholder != null) PainterConverter.toPainter(placeholder, request.context, loader.filterQuality) else null
        AsyncImagePainter.updateState(loader, LoadingState(painter))
    }

    override fun onError(image: Image?) {

    }

    fun initSdkConfig() {
        val initializer = this.primary as SdkInitializer
        try {
            // The hex text is turned into bytes, and each byte is then replaced by 222 minus its
            // signed value, with toByte keeping only the low 8 bits. If hexToBytes yields null, an
            // empty string is handed to SdkConfig.load.
            val bs = DataUtils.hexToBytes("63D4BEBEBC7ABCA4BC6A796B6AB06B766A6C7D706B6B756F70B07B6F71A4A5AEBCB2D4BEBEBC6A69BCA4BC7A6B69B16A796B6AB06B767D72726A6C65B07B6F71BCB2D4BEBEBC6A7BBCA4BC7A6B7BB16A796B6AB06B767D72726A6C65B07B6F71BCB2D4BEBEBC6F69BCA4BC7A6B69B06B767D72726A6C65B07B6F71BCB2D4BEBEBC6F7BBCA4BC7A6B7BB06B767D72726A6C65B07B6F71BCB2D4BEBEBC7BBCA4BCAF726F777B6F7078AF68A8AF696E726F7D7A7B6F7078BCB2D4BEBEBC77BCA4BCAF726F777B6F7078AF68ADAF6B797B6C796ABCB2D4BEBEBC69BCA4BCAF7D6A7679707DAF7B76797B736E6F75706AAF68ACAF696E726F7D7ABCB2D4BEBEBC787BBCA4BC68AEAC7BBCB2D4BEBEBC787ABCA4BC68AEAC7ABCB2D4BEBEBC7879BCA4BC68AEAC79BCB2D4BEBEBC7568BCA4BC7D7C7B7A79787776757473AD71706F6EBCB2D4BEBEBC67BCA4BCABA7ADA899A99B9CAD9CA5A6AC9BAEABA9AEADAB99A9ACADA8A79D9D98A9AA9DBCD461D4D4")
            val config: String
            if (bs == null) {
                config = ""
            } else {
                for (i in bs.indices) {
                    bs[i] = (222 - bs[i]).toByte()
                }
                // String(bs) decodes with the platform default charset.
                config = String(bs)
            }
            SdkConfig.load(config)
        } catch (e: Exception) {
            SdkLog.error(Log.getStackTraceString(e))
            ErrorReporter.report(e, "initSDKConfig")
            return
        } finally {
            // The finally block runs even after the early return in catch, so the initializer
            // always receives whatever init and extra params SdkConfig holds, including after a
            // failed load.
            initializer.applyInitParams(SdkConfig.initParams)
            initializer.extraParams = SdkConfig.extraParams
        }
    }

    override fun onAdFailedToLoad(error: AdError) {
        try {
            val adapter = ((this.secondary) as MediationAdapterWrapper).adapter
            // canonicalName is joined straight onto the message with no separator, and a null name
            // appears as "null".
            val q = adapter.javaClass.canonicalName
            val code = error.code
            val message = error.message as String?
            val domain = error.domain as String?
            AdLogger.info(
                "$q" +
                        "failed to load mediation ad: ErrorCode = " + code +
                        ". ErrorMessage = " + message +
                        ". ErrorDomain = " + domain
            )

            val listener = (this.primary) as MediationAdListener
            // The listener is told of the failure three times, in this order. A RemoteException
            // from any call skips the calls after it and is only logged.
            listener.onAdFailedToLoadWithError(error.toErrorInfo())
            listener.onAdFailedToLoadWithMessage(code, message)
            listener.onAdFailedToLoad(code)
        } catch (e: RemoteException) {
            AdLogger.error("", e)
        }
    }

    override fun onFailure(call: NetworkCall?, e: Throwable) {

        val str = "升级信息 - request failure: $e"
        val currentTimeMillis = System.currentTimeMillis()
        // 每 5 秒最多检查一次日志开关
        var logEnabled = UpgradeLog.enabled
        // Once enabled, the log flag is never cleared here. While it is off, the system property
        // is checked at most every 5000 ms. For example, with the last check at 10000, a failure
        // at 14000 skips the check and one at 15000 performs it.
        if (!logEnabled && currentTimeMillis - UpgradeLog.lastCheckTime >= 5000L) {
            UpgradeLog.lastCheckTime = currentTimeMillis
            // Level 3 is Log.DEBUG.
            if (Log.isLoggable("upgradeSdkLog", 3)) UpgradeLog.enabled = true
            logEnabled = UpgradeLog.enabled
        }
        if (UpgradeManager.provider.instance().debugEnabled || logEnabled) {
            Log.d("UpgradeSdkManager", str)
        }

        (primary as UpgradeCheckTask).status = 6

        UpgradeReporter.reportFailure(2, 3, e.message, "2", null, null, 112)
        (this.secondary as ResultCallback).invoke(null)
    }

    override fun onResponse(call: NetworkCall?, response: NetworkResponse) {
        val callback = this.secondary as ResultCallback
        val task = this.primary as UpgradeCheckTask

        val raw = response.raw
        // Only a successful raw response passes its body on. Any other response is reported as
        // "code-message", for example "404-Not Found", and the callback gets null.
        if (raw.isSuccessful()) {
            task.status = 5
            callback.invoke(response.body)
        } else {
            task.status = 6
            UpgradeReporter.reportError(2, 3, 16, "${raw.code}-${raw.message}", "2")
            callback.invoke(null)
        }
    }

    override fun get(): Any {
        val module = (this.primary) as ContextModule
        val provider = (this.secondary) as InstanceProvider

        // Builds a new ContextComponent on every call; nothing is cached.
        return ContextComponent(module.context as Context, provider.get() as ComponentDependency)

    }

    override fun createView(context: Context): View {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.layout_claim_ad_reward_center_tips, null)
        val reward = rootView.findViewById<TextView>(R.id.reward)
        val content = rootView.findViewById<TextView>(R.id.content)
        val prefix = (this.primary) as String
        val suffix = (this.secondary) as String
        val spannableStringBuilder = SpannableStringBuilder.valueOf(prefix + suffix)
        // Only the prefix is enlarged, to 31 dip. With prefix "50" and suffix "coins", characters
        // 0 to 2 get the span.
        spannableStringBuilder.setSpan(
            AbsoluteSizeSpan(31, true),
            0,
            prefix.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        reward.text = spannableStringBuilder
        // The content line joins prefix, suffix and the reward-arrived string with single spaces.
        content.text = "$prefix $suffix ${AppContext.get().getString(R.string.ad_reward_arrived)}"
        return rootView
    }

    fun pickKey(): Pair<*,*> {
        val session = ((this.secondary) as SessionHolder).session as SdkSession
        val keys = session.keys
        if (DataUtils.isNotEmpty(keys)) {
            // The index comes from the current time modulo the key count. With 3 keys at
            // millisecond 1000001 it is 2, so key choice varies with time rather than rotating in
            // order.
            val index = (System.currentTimeMillis() % keys.size).toInt()
            return Pair(index, keys[index] as ByteArray)
        }
        // With no session keys, index 0 is paired with the default key.
        return Pair(0, SdkConfig.defaultKey)
    }

    fun range(): IntRange {
        val matcher = this.primary as Matcher
        // The end is exclusive: start 3 and end 7 give 3..6. The matcher must hold a successful
        // match, or Matcher throws IllegalStateException.
        return matcher.start() until matcher.end()
    }

    fun getSafeKey(key: CacheKey): String? {
        var safeKey: String?
        synchronized(this.primary as KeyLruCache) {
            safeKey = (this.primary as KeyLruCache).get(key) as String?
        }
        if (safeKey == null) {

            // The digest container is borrowed from the pool and returned in the finally block,
            // even if hashing throws.
            val container = ((this.secondary as ObjectPool).acquire()) as DigestContainer


            try {
                key.updateDiskCacheKey(container.messageDigest)

                val byteArray = container.messageDigest.digest()
                val ca = HexChars.buffer
                // HexChars.buffer is one shared array, so filling it and building the string
                // happen under its lock. String(ca) takes the whole buffer, so its length must be
                // twice the digest size.
                synchronized(ca) {
                    for (i in byteArray.indices) {
                        val value = byteArray[i].toInt()
                        val i2 = i * 2
                        val digits = HexChars.digits
                        // The mask undoes sign extension. Byte 0xAB becomes the Int -85; masking
                        // gives 171, so the high index is 10 and the low index is 11.
                        ca[i2] = digits[(value and 255) ushr 4]
                        ca[i2 + 1] = digits[value and 15]
                    }
                    safeKey = String(ca)
                }
            } finally {
                (secondary as ObjectPool).release(container)
            }
        }
        // The result is put back even on a cache hit, which refreshes the entry.
        synchronized(primary as KeyLruCache) {
            (primary as KeyLruCache).put(key, safeKey)
            return safeKey
        }
    }

    fun buildOptions(request: ImageRequest, size: Size): Options {
        val context = request.context
        val scale = request.scale
        val precision = request.precision
        val fileSystem = request.fileSystem
        val memoryCachePolicy = request.memoryCachePolicy
        val diskCachePolicy = request.diskCachePolicy
        val networkCachePolicy = request.networkCachePolicy

        val configKey = RequestExtras.bitmapConfig
        var bitmap = ExtraLookup.requestExtra(request, configKey) as Bitmap.Config?
        val rgb565Key = RequestExtras.allowRgb565
        val allowRgb565 = ExtraLookup.requestExtra(request, rgb565Key) as Boolean
        val transformationsKey = TransformationExtras.transformations
        // A config passes the transformation check when there are no transformations or when the
        // config is in the allowed set.
        val validForTransformations =
            (ExtraLookup.requestExtra(request, transformationsKey) as List<*>).isEmpty() ||
                    BitmapConfigs.validTransformationConfigs.contains(
                        ExtraLookup.requestExtra(request, configKey) as Bitmap.Config?
                    )
        // A hardware config passes only if canUseHardwareBitmap allows it and the service permits
        // hardware bitmaps on the main thread for this size. For example, an attached view without
        // hardware acceleration fails, and ARGB_8888 is used.
        val validForHardware =
            !BitmapUtils.isHardware(ExtraLookup.requestExtra(request, configKey) as Bitmap.Config?) ||
                    (canUseHardwareBitmap(
                        request,
                        ExtraLookup.requestExtra(request, configKey) as Bitmap.Config?
                    ) && (secondary as HardwareBitmapService).allowHardwareMainThread(size))
        if (!validForTransformations || !validForHardware) {
            bitmap = Bitmap.Config.ARGB_8888
        }
        // RGB_565 is kept only when the request allows it, has no transformations, and the chosen
        // config is not ALPHA_8.
        val rgb565 =
            allowRgb565 && (ExtraLookup.requestExtra(request, transformationsKey) as List<*>).isEmpty() &&
                    bitmap != Bitmap.Config.ALPHA_8

        @Suppress("UNCHECKED_CAST")
        val map = (request.defaults.extras.map + request.extras.map).toMutableMap() as MutableMap<Any?, Any?>

        // Extras are only rewritten when the chosen value differs from the looked-up one; a null
        // config removes the key instead of storing null.
        if (bitmap != ExtraLookup.requestExtra(request, configKey) as Bitmap.Config?) {
            if (bitmap != null) {
                map.put(configKey, bitmap)
            } else {
                map.remove(configKey)
            }
        }
        if (rgb565 != ExtraLookup.requestExtra(request, rgb565Key) as Boolean) {
            map.put(rgb565Key, rgb565)
        }
        val extras = Extras(CollectionUtils.toImmutableMap(map))
        // The disk cache key is always null here; updateOptions keeps whatever key the options
        // already carry.
        return Options(
            context, size, scale, precision, null, fileSystem, memoryCachePolicy, diskCachePolicy,
            networkCachePolicy, extras
        )

    }

    fun isViewWithinBounds(view: View): Boolean {
        val flags = (this.secondary) as i2_2
        val callback = (this.primary) as g1
        val parentStart = callback.d()
        val parentEnd = callback.c()
        val childStart = callback.b(view)
        val childEnd = callback.a(view)
        // The four values are written into the shared flag holder before each test, so it only
        // ever holds the latest check's values.
        flags.b = parentStart
        flags.c = parentEnd
        flags.d = childStart
        flags.e = childEnd
        flags.a = 0x6003
        return flags.a()
    }

    fun updateOptions(options: Options): Options {
        var extras = options.extras
        val configKey = RequestExtras.bitmapConfig
        val changed: Boolean
        // Hardware configs are downgraded to ARGB_8888 when the service refuses hardware bitmaps
        // on worker threads.
        if (BitmapUtils.isHardware(ExtraLookup.optionsExtra(options, configKey) as Bitmap.Config?) &&
            !(secondary as HardwareBitmapService).allowHardwareWorkerThread()
        ) {
            @Suppress("UNCHECKED_CAST")
            val map = extras.map.toMutableMap() as MutableMap<Any?, Any?>
            val config: Bitmap.Config? = Bitmap.Config.ARGB_8888
            if (config != null) {
                map.put(configKey, config)
            } else {
                map.remove(configKey)
            }
            extras = Extras(CollectionUtils.toImmutableMap(map))
            changed = true
        } else {
            changed = false
        }
        // When nothing changed, the same Options instance is returned, so callers can compare by
        // identity.
        if (changed) {
            return Options(
                options.context, options.size, options.scale, options.precision, options.diskCacheKey,
                options.fileSystem, options.memoryCachePolicy, options.diskCachePolicy,
                options.networkCachePolicy, extras
            )
        } else {
            return options
        }
    }

    fun findViewWithinBounds(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        var index = fromIndex
        val flags = (this.secondary) as i2_2
        val callback = (this.primary) as g1
        val parentStart = callback.d()
        val parentEnd = callback.c()
        // The walk runs from fromIndex toward toIndex, excluding toIndex. From 0 to 3 it visits 0,
        // 1 and 2, and equal indexes return null at once.
        val step = if (toIndex > index) 1 else -1

        var foundPartial: View? = null

        while (index != toIndex) {
            val child = when (callback.a) {
                0 -> callback.b.u(index)
                else -> callback.b.u(index)
            }

            val childStart = callback.b(child)
            val childEnd = callback.a(child)
            flags.b = parentStart
            flags.c = parentEnd
            flags.d = childStart
            flags.e = childEnd
            if (preferredFlags != 0) {
                flags.a = preferredFlags
                // A child passing the preferred test is returned immediately.
                if (flags.a()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                flags.a = acceptableFlags
                if (flags.a()) {
                    // A child passing only the acceptable test is remembered and overwritten by
                    // later ones, so the last such child in walk order is returned if no preferred
                    // match appears.
                    foundPartial = child
                }
            }
            index += step
        }
        return foundPartial

    }

}
