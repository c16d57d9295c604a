/*
 * Holds one delegate object in target and implements many unrelated callback, adapter and factory
 * interfaces on top of it. The constructor used decides what target holds and the kind code. Each
 * interface method casts target to the one type it needs, so only the methods that match that
 * constructor work; the others throw ClassCastException. One group manages a file cache of
 * downloaded animations: getCacheDirectory supplies the folder, cacheFileName builds names,
 * saveToCache writes, findCachedFile looks up. Another group serves image loading: newCacheKey
 * builds a memory-cache key, and getCacheValue uses such a key to find and check a cached image.
 */
package app.core2

import ads.binder.AdCallbackProxy
import ads.binder.BaseBinderProxy
import ads.binder.MediaViewDelegateProxy
import ads.binder.ParcelCodec
import ads.callback.NativeAdLoadedListener
import ads.dynamic.RemoteObjectWrapper
import ads.log.AdsLogger
import ads.model.AdLoaderOptions
import ads.nativead.LoadedNativeAd
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Region
import android.net.Uri
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.d0_2
import animation.AnimationStates
import animation.DecaySpec
import animation.FloatSpec
import animation.SpecProvider
import animcache.CacheContext
import com.bumptech.glide.load.data.DataFetcher
import com.google.android.gms.ads.formats.MediaView
import com.transsion.upgradesdk.manager.UpgradeDialogCallback
import com.transsion.widgetslib.widget.tablayout.TabLayout
import com.welnorix.velmevia.activities.ActivityListActivity
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.api.response.RewardCondition
import composition.ValuesStore
import coordination.OwnerAbortException
import coupons.CouponClickListener
import coupons.ui.CouponSheet
import diagnostics.RuntimeChecks
import gestures.FlingScope
import http.CallFuture
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import http.RemoteCall
import http.ResponseAdapter
import http.callbacks.FutureCallback
import imageload.model.AssetFetcherFactory
import imageload.model.AssetOrResourceLoader
import imageload.model.LoaderFactory
import imageload.model.LoaderRegistry
import imageload.model.ModelLoaderHandle
import imageload.model.UriFetcherFactory
import imageload.model.UriStreamLoader
import imaging.BitmapImage
import imaging.CachedImage
import imaging.ImageExtras
import imaging.ImageLoaderImpl
import imaging.ImageUri
import imaging.LoadListener
import imaging.keys.UriKeyer
import imaging.memory.LruMap
import imaging.memory.MemoryKey
import imaging.memory.MemoryValue
import imaging.memory.StrongEntry
import imaging.memory.WeakEntry
import imaging.network.HeaderSet
import imaging.request.CachePolicy
import imaging.request.LoadOptions
import imaging.request.LoadRequest
import imaging.request.RequestKeys
import imaging.size.PixelDimension
import imaging.size.Precision
import imaging.size.ScaleMode
import imaging.size.TargetSize
import input.ShowImeRunnable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Type
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KClass
import kotlinx.coroutines.coroutineScope
import locking.LockState
import navigation.MainPageNavigator
import overscroll.OverScrollTarget
import paths.PathParser
import popup.PopupPlacement
import positioning.PopupMath
import rewards.RewardConditionListener
import routing.Router
import snapping.AnimationOutcome
import snapping.ApproachAnimator
import snapping.DecayRunner
import snapping.SnapContinuation
import support.ActivityStack
import sync.SimpleMutex
import tasks.PendingContinuation
import units.PackedOffset
import units.PixelBounds
import units.TextDirection
import units.UnitTypes
import units.UnitValues
import validation.RequestValidator

/**
 * Several interfaces here declare members with the same shape, such as getType and getView. Only
 * the member whose cast matches the current target can run.
 */
class DelegatingHolderUnreached : OverScrollTarget, UpgradeDialogCallback, SpecProvider, NativeAdLoadedListener, HttpCallback,
    ResponseAdapter, PopupPlacement, RewardConditionListener, ApproachAnimator, CouponClickListener, LoaderFactory,
    AssetFetcherFactory, UriFetcherFactory, MainPageNavigator {
    /**
     * Stays null for kind 26 and, in the cipher constructor, when no cipher instance could be
     * obtained.
     */
    var target: Any? = null
    /**
     * Set only by the constructors. The cipher, list, image-loader, header, lock and ad-callback
     * constructors each fix their own code; buildLoader branches on 22 and 23, which come only
     * from the generic (kind, target) constructor.
     */
    val kind: Int

    /**
     * The caller must pair kind with a matching target. buildLoader expects an AssetManager for 22
     * and a Resources for 23.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * The options argument is ignored, and only the callback is kept, for onNativeAdLoaded.
     */
    constructor(options: AdLoaderOptions?, callback: AdCallbackProxy?) {
        this.kind = 9
        this.target = callback
    }

    /**
     * Makes two binder calls to the delegate. Code 9 asks for a wrapped Context, and code 10 sends
     * back a new MediaView built from that context. If the first call fails or returns nothing
     * usable, context stays null and no view is created or sent.
     */
    constructor(delegate: MediaViewDelegateProxy) {
        this.kind = 8
        this.target = delegate
        var context: Context?
        try {
            // The reply parcel is recycled as soon as the binder has been read from it, before the
            // wrapper is unwrapped.
            val reply = delegate.transactForReply(delegate.obtainData(), 9)
            val wrapped = RemoteObjectWrapper.asInterface(reply.readStrongBinder())
            reply.recycle()
            context = RemoteObjectWrapper.unwrap(wrapped) as Context?
        } catch (e: NullPointerException) {
            AdsLogger.error("", e)
            context = null
        } catch (e: RemoteException) {
            AdsLogger.error("", e)
            context = null
        }
        // The MediaView must be created from the context returned by the delegate. Without a
        // context, the second transaction is skipped entirely.
        if (context != null) {
            val view = MediaView(context)
            try {
                // target was set to the delegate above, so this cast always succeeds here.
                val proxy: BaseBinderProxy = target as MediaViewDelegateProxy
                val wrapper = RemoteObjectWrapper(view)
                val data = proxy.obtainData()
                ParcelCodec.writeBinderInterface(data, wrapper)
                val reply = proxy.transactForReply(data, 10)
                // The reply's int is read and discarded. Only a RemoteException counts as failure,
                // and it is logged rather than thrown.
                reply.readInt()
                reply.recycle()
            } catch (e: RemoteException) {
                AdsLogger.error("", e)
            }
        }
    }

    /**
     * Stores an AES/CBC/PKCS5Padding cipher in encrypt mode as target. AES keys must be 16, 24 or
     * 32 bytes long; any other length makes init throw, and the exception is only logged.
     */
    constructor(key: ByteArray) {
        this.kind = 6
        val iv = "abcdefghijk1mnop".toByteArray()
        try {
            val spec = SecretKeySpec(key, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // target is assigned before init. If init throws, target keeps a cipher that was never
            // initialised. If getInstance throws, target stays null.
            this.target = cipher
            cipher.init(Cipher.ENCRYPT_MODE, spec, IvParameterSpec(iv))
            val decryptSpec = SecretKeySpec(key, "AES")
            Cipher.getInstance("AES/CBC/PKCS5Padding").init(Cipher.DECRYPT_MODE, decryptSpec, IvParameterSpec(iv))
        } catch (e: Exception) {
            com.transsion.sdk.oneid.d_2.a.b(Log.getStackTraceString(e))
        }
    }

    constructor(list: List<*>) {
        this.kind = 25
        this.target = list
    }

    /**
     * The validator is ignored. getCacheValue and newCacheKey both cast target back to the image
     * loader.
     */
    constructor(imageLoader: ImageLoaderImpl?, validator: RequestValidator?) {
        this.kind = 1
        this.target = imageLoader
    }

    /**
     * Builds a new map in the same key order, with a fresh mutable list for each header's values.
     * setCacheControl can then replace entries without changing the HeaderSet's own map.
     */
    constructor(headers: HeaderSet) {
        this.kind = 3
        val copy = LinkedHashMap<Any?, Any?>()
        // Each value must be a Collection. Any other value type throws ClassCastException here.
        for ((k, v) in headers.data as Map<*, *>) { copy[k] = (v as Collection<*>).toMutableList() }
        this.target = copy
    }

    /**
     * The LockState records this holder as its owner. runExclusive uses the same identity to
     * decide which aborts it swallows.
     */
    constructor(flag: Boolean) {
        this.kind = 27
        val state = LockState()
        state.owner = this
        state.flag = flag
        state.lock = SimpleMutex()
        this.target = state
    }

    /**
     * Codes 15, 18 and 20 get an empty HashMap, ArrayDeque or Region, and 26 leaves target null.
     * Every other code creates a ValuesStore and enters it once.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            15 -> {
                this.target = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
            18 -> this.target = ArrayDeque<Any?>()
            20 -> this.target = Region()
            26 -> { }
            else -> {
                val store = ValuesStore(1)
                this.target = store
                // A released store is never entered. The entered flag is set only after enter()
                // returns, so a second enter of the same store reaches the failure check first.
                if (!store.released) {
                    if (store.entered) {
                        RuntimeChecks.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.enter()
                    store.entered = true
                }
            }
        }
    }

    /**
     * Writes the stream to a temporary-style name, since isTemp is true and ".temp" goes in front
     * of the extension. findCachedFile builds names with isTemp false, so it does not find the
     * file under the name returned here.
     */
    @Throws(IOException::class)
    fun saveToCache(key: String, stream: InputStream, extension: CacheMode): File {
        val fileName = cacheFileName(key, extension, true)
        val f = File(getCacheDirectory(), fileName)
        try {
            val out: OutputStream = FileOutputStream(f)
            try {
                // The copy uses 1 KiB chunks and stops when read returns -1. Only the count
                // actually read is written, so a short last chunk does not add stale bytes.
                val chunk = ByteArray(1024)
                while (true) {
                    val read = stream.read(chunk)
                    if (read == -1) {
                        break
                    }
                    out.write(chunk, 0, read)
                }
                out.flush()
            } finally {
                // Nested finally blocks close the output and then the input, even when reading or
                // writing throws. The IOException still reaches the caller.
                out.close()
            }
        } finally {
            stream.close()
        }
        return f
    }

    /**
     * A view that is in edit mode or acts as a text editor takes focus itself; otherwise the
     * window's currently focused view is used. If nothing has focus, the content root is used
     * instead.
     */
    fun focusAndPost() {
        val v = target as View?
        if (v != null) {
            val focused = if (!v.isInEditMode && !v.onCheckIsTextEditor()) {
                v.rootView.findFocus()
            } else {
                v.requestFocus()
                v
            }
            val container = focused ?: v.rootView.findViewById<View>(android.R.id.content)
            if (container != null) {
                // The keyboard request is posted to the view's queue rather than run at once, and
                // only when the window already has focus.
                if (container.hasWindowFocus()) {
                    container.post(ShowImeRunnable(container, 0))
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun cacheFileName(key: String, c: CacheMode, isTemp: Boolean): String {
            var name = key
            var ext = c.extension
            // The ".temp" marker goes in front of the extension, so temporary and final names for
            // the same key differ only there.
            ext = if (isTemp) ".temp$ext" else ext
            var cleaned = name.replace(Regex("\\W+"), "")
            val limit = 242 - ext.length
            if (cleaned.length > limit) {
                try {
                    // The 16-byte MD5 digest becomes 32 hex characters, far below the limit. Keys
                    // that differ only in punctuation already collapsed to the same cleaned text
                    // before hashing.
                    val md = MessageDigest.getInstance("MD5")
                    val bytes = md.digest(cleaned.toByteArray())
                    val sb = StringBuilder()
                    for (b in bytes) {
                        // Formatting a Byte with %02x gives its unsigned value, so each byte
                        // always yields exactly two lowercase hex digits.
                        sb.append(String.format("%02x", b))
                    }
                    cleaned = sb.toString()
                } catch (e: NoSuchAlgorithmException) {
                    // If MD5 is unavailable, the key is cut to the limit instead, so long keys
                    // sharing a prefix can map to the same file.
                    cleaned = cleaned.substring(0, limit)
                }
            }
            // The prefix adds 13 characters on top of the cleaned key and extension.
            return "lottie_cache_$cleaned$ext"
        }
    }

    /**
     * target must be a function returning a PackedOffset. The offset is added to the anchor's left
     * and top before each axis is aligned inside the window.
     */
    override fun calculatePosition(
        anchorBounds: PixelBounds,
        windowSize: Long,
        layoutDirection: TextDirection?,
        popupContentSize: Long
    ): Long {
        // The function is called on every positioning pass, so the offset it returns can change
        // between layouts.
        val offset = ((target as () -> Any?).invoke() as PackedOffset).packedValue
        // Both axes are packed into one long: x in the high 32 bits, y in the low 32 bits
        val x = PopupMath.align(
            anchorBounds.left + (offset shr 32).toInt(),
            (popupContentSize shr 32).toInt(),
            (windowSize shr 32).toInt(),
            layoutDirection == TextDirection.Ltr
        )
        // The vertical axis is always aligned with the flag set to true, whatever the layout
        // direction; only the horizontal call depends on Ltr.
        val y = PopupMath.align(
            anchorBounds.top + (offset and 0xffffffffL).toInt(),
            (popupContentSize and 0xffffffffL).toInt(),
            (windowSize and 0xffffffffL).toInt(),
            true
        )
        // y is masked before the OR. Without the mask, a negative y such as -1 would sign-extend
        // to all 64 bits and overwrite x.
        return (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
    }

    override fun isAtEnd(): Boolean {
        // Direction 1 asks whether the tab strip can still scroll toward its end. When it cannot,
        // the strip is at its end.
        return !(target as TabLayout).canScrollHorizontally(1)
    }

    override fun isAtStart(): Boolean {
        return !(target as TabLayout).canScrollHorizontally(-1)
    }

    override fun getView(): View? {
        return target as TabLayout?
    }

    override fun onRewardCondition(rewardCondition: RewardCondition) {
        // target must be the ActivityListActivity. The claim runs through its view model's
        // launchRequest, not on the caller's thread directly.
        val activity = target as ActivityListActivity
        val vm = activity.viewModel
        vm.launchRequest({ vm.claimReward(rewardCondition) }, false)
    }

    override fun getType(): Type? {
        return target as Type?
    }

    override fun onNativeAdLoaded(ad: LoadedNativeAd) {
        try {
            // Sends the ad's parcelable to the remote callback with transaction code 4. A remote
            // failure is logged and the ad is dropped.
            val proxy: BaseBinderProxy = target as AdCallbackProxy
            val parcelable = ad.parcelable()
            val data = proxy.obtainData()
            ParcelCodec.writeParcelable(data, parcelable)
            proxy.transactVoid(data, 4)
        } catch (e: RemoteException) {
            AdsLogger.error("", e)
        }
    }

    override fun onCouponClaimed(context: Context?, coupon: Coupon?) {
        // The context argument is ignored, and the sheet is shown on the activity held in target.
        CouponSheet.show(target as ActivityListActivity?, coupon)
    }

    override fun get(index: Int): FloatSpec? {
        // The index is ignored, so every index gets the same spec.
        return target as FloatSpec?
    }

    override fun onFailure(call: HttpCall?, t: Throwable) {
        (target as PendingContinuation).resumeWithException(t)
    }

    override fun onSuccess(call: HttpCall?, response: HttpResponse?) {
        (target as PendingContinuation).resume(response)
    }

    /**
     * Used by the kind 22 loader, which receives this holder as its asset fetcher factory.
     */
    override fun createAssetFetcher(manager: AssetManager?, path: String?): DataFetcher<*> {
        return com.bumptech.glide.load.data.k_2(manager, path, 1)
    }

    override fun buildLoader(registry: LoaderRegistry?): ModelLoaderHandle {
        return when (kind) {
            // Kind 23 delegates to the registry's Uri-to-AssetFileDescriptor loader, so registry
            // must be non-null; the !! throws otherwise. Every other kind gets a Uri stream loader
            // whose fetchers come from createContentFetcher.
            22 -> AssetOrResourceLoader(0, target as AssetManager?, this)
            23 -> AssetOrResourceLoader(
                target as Resources?,
                registry!!.build(Uri::class.java, AssetFileDescriptor::class.java)
            )
            else -> UriStreamLoader(this)
        }
    }

    override fun createContentFetcher(uri: Uri?): DataFetcher<*> {
        // Needs a ContentResolver in target. This matches the else branch of buildLoader only when
        // the holder was built that way.
        return com.bumptech.glide.load.data.a_2(target as ContentResolver?, uri, 0)
    }

    override fun onDismiss(context: Context?) {
        val app = Router.app
        // A missing "/app/main" route throws here, before runCatching, so it reaches the caller.
        val pageClass = Router.map["/app/main"] ?: throw IllegalArgumentException("path not found")
        val i = Intent(app, pageClass)
        // SINGLE_TOP plus CLEAR_TOP brings an existing main page to the front instead of stacking
        // a new one. Extra "page" is 1.
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        i.putExtra("page", 1)
        kotlin.runCatching {
            val act = ActivityStack.getInstance().currentActivity()
            // Starting from the application context with no current activity requires NEW_TASK.
            // Any failure to start is swallowed by runCatching.
            if (act == null) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                app.startActivity(i)
            } else {
                act.startActivity(i)
            }
        }
    }

    override fun adapt(call: RemoteCall): Any {
        // The call is enqueued asynchronously, and the future is returned at once, before any
        // response arrives.
        val future = CallFuture(call)
        call.enqueue(FutureCallback(7, future))
        return future
    }

    fun writeByte2(value: Byte) {
        (target as Parcel).writeByte(value)
    }

    override fun onDialogClick(which: Int) {}

    override fun onDialogDismiss() {
        (target as (Boolean) -> Any?).invoke(false)
    }

    override fun onDialogShow() {
        (target as (Boolean) -> Any?).invoke(true)
    }

    fun writeFloat2(value: Float) {
        (target as Parcel).writeFloat(value)
    }

    // Writes a type tag (0, 1 or 2) followed by the value when the type is not 0
    fun writeInt64(x: Long) {
        // Type values are compared, not decoded. 0 gives tag 0, 4294967296 (1 shl 32) gives tag 1,
        // and 8589934592 (2 shl 32) gives tag 2. For example, a value of type 1 shl 32 writes byte
        // 1 and then its float.
        val type = UnitValues.type(x)
        var tag = 0
        if (!UnitTypes.equal(type, 0L)) {
            if (UnitTypes.equal(type, 4294967296L)) {
                tag = 1
            } else if (UnitTypes.equal(type, 8589934592L)) {
                tag = 2
            }
        }
        writeByte2(tag.toByte())
        // The type is read again, and no float follows when it equals 0, so a reader must check
        // the tag first.
        if (!UnitTypes.equal(UnitValues.type(x), 0L)) {
            writeFloat2(UnitValues.value(x))
        }
    }

    override fun animate(
        scope: FlingScope?,
        offset: Float,
        velocity: Float,
        onStep: ((Any?) -> Any?)?,
        continuation: SnapContinuation?
    ): Any? {
        // Runs a decay from the given offset, starting from a state with value 0 and the fling
        // velocity. target supplies the decay spec.
        val result = DecayRunner.run(
            scope,
            offset,
            AnimationStates.create(0.0f, velocity, 28),
            target as DecaySpec?,
            onStep,
            continuation
        )
        // COROUTINE_SUSPENDED must be returned unchanged so that the caller suspends instead of
        // treating it as a result.
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return result as AnimationOutcome?
    }

    /**
     * Returns a cached image only if reads are enabled and the entry fits the request. Strong
     * entries are checked first, then live weak entries. A hit is rejected if its bitmap config is
     * invalid, or if its size does not match the target closely enough for the requested
     * precision.
     */
    fun getCacheValue(request: LoadRequest, key: MemoryKey, size: TargetSize, scale: ScaleMode): MemoryValue? {
        val policy = request.memoryCachePolicy
        val precision = request.precision
        if (policy.readEnabled) {
            val cache = (target as ImageLoaderImpl).memoryCache()
            var value: MemoryValue? = null
            if (cache != null) {
                // Both cache reads and the removal below run under the cache's lock. The nested
                // synchronized on the same lock is reentrant on the JVM, so it does not deadlock.
                synchronized(cache.lock) {
                    val strong = ((cache.strongCache.lru as LruMap).map as LinkedHashMap<Any?, Any?>)[key] as StrongEntry?
                    value = if (strong != null) MemoryValue(strong.image, strong.extras) else null
                    if (value == null) {
                        val weakCache = cache.weakCache
                        // A key can have several weak entries. The scan returns the first one
                        // whose image has not been collected, and null if all are gone.
                        val entries = (weakCache.entries as LinkedHashMap<Any?, Any?>)[key] as ArrayList<*>?
                        if (entries != null) {
                            val count = entries.size
                            var index = 0
                            while (true) {
                                if (index >= count) {
                                    value = null
                                    break
                                }
                                val entry = entries[index] as WeakEntry
                                val image = entry.image.get() as CachedImage?
                                value = if (image != null) MemoryValue(image, entry.extras) else null
                                if (value != null) {
                                    break
                                }
                                index++
                            }
                            // Cleanup runs after every weak lookup that found a list, whether or
                            // not an entry was alive.
                            weakCache.cleanUpIfNecessary()
                        } else {
                            value = null
                        }
                    }
                    val found = value
                    if (found != null && !found.image.isShareable()) {
                        // A non-shareable image is removed from both caches once it is handed out
                        synchronized(cache.lock) {
                            val lru = cache.strongCache.lru as LruMap
                            val removed = (lru.map as LinkedHashMap<Any?, Any?>).remove(key)
                            if (removed != null) {
                                // The tracked size drops by the removed entry's own size before
                                // the removal is reported, so the LRU's total stays consistent.
                                lru.size = lru.currentSize() - lru.sizeOf(key, removed)
                                lru.entryRemoved(key, removed, null)
                            }
                            (cache.weakCache.entries as LinkedHashMap<Any?, Any?>).remove(key)
                        }
                    }
                }
            }
            val result = value
            if (result != null) {
                val image = result.image
                val bitmapImage = if (image is BitmapImage) image else null
                var valid = true
                val configValid: Boolean
                if (bitmapImage == null) {
                    configValid = true
                } else {
                    val config = bitmapImage.bitmap.config
                    // A bitmap with no config is checked as ARGB_8888.
                    configValid = RequestValidator.isConfigValid(request, config ?: Bitmap.Config.ARGB_8888)
                }
                if (configValid) {
                    // "coil#size" is present only when newCacheKey added it for transformed
                    // requests. In that case the stored size text must equal the requested size
                    // exactly.
                    val cachedSize = (key.extras as Map<Any?, Any?>)["coil#size"] as String?
                    if (cachedSize != null) {
                        if (cachedSize != size.toString()) {
                            valid = false
                        }
                    } else {
                        val sampled = (result.extras as Map<Any?, Any?>)["coil#is_sampled"] as? Boolean
                        // Precedence is sampled || (not ORIGINAL && not INEXACT). A sampled image
                        // is always checked, while an unsampled one is checked only for a bounded
                        // size with non-inexact precision.
                        if ((sampled ?: false) || size != TargetSize.ORIGINAL && precision != Precision.INEXACT) {
                            val width = image.width()
                            val height = image.height()
                            val maxSize = if (image is BitmapImage) {
                                ImageExtras.requestExtra(request, RequestKeys.maxBitmapSize) as TargetSize
                            } else {
                                TargetSize.ORIGINAL
                            }
                            val requestWidth = size.width
                            val widthLimit = if (requestWidth is PixelDimension) requestWidth.px else Int.MAX_VALUE
                            val maxWidth = maxSize.width
                            // Each target side is the smaller of the requested size and the max
                            // bitmap size. A side that is not a pixel count counts as unbounded.
                            val dstWidth = Math.min(widthLimit, if (maxWidth is PixelDimension) maxWidth.px else Int.MAX_VALUE)
                            val requestHeight = size.height
                            val heightLimit = if (requestHeight is PixelDimension) requestHeight.px else Int.MAX_VALUE
                            val maxHeight = maxSize.height
                            val dstHeight = Math.min(heightLimit, if (maxHeight is PixelDimension) maxHeight.px else Int.MAX_VALUE)
                            var multiplier = dstWidth.toDouble() / width
                            val heightPercent = dstHeight.toDouble() / height
                            // If either side is unbounded, FIT is used whatever scale was
                            // requested.
                            val mode = if (dstWidth != Int.MAX_VALUE && dstHeight != Int.MAX_VALUE) scale else ScaleMode.FIT
                            val diff: Int
                            // Ordinal 0 keeps the larger of the two ratios, and ordinal 1 keeps
                            // the smaller. For a 200x100 image and a 100x100 target, the ratios
                            // are 0.5 and 1.0. Ordinal 0 takes the height, giving diff 0 and
                            // multiplier 1.0; ordinal 1 takes the width, giving diff 100 and
                            // multiplier 0.5.
                            when (mode.ordinal) {
                                0 -> if (multiplier > heightPercent) {
                                    diff = Math.abs(dstWidth - width)
                                } else {
                                    diff = Math.abs(dstHeight - height)
                                    multiplier = heightPercent
                                }
                                1 -> if (multiplier < heightPercent) {
                                    diff = Math.abs(dstWidth - width)
                                } else {
                                    diff = Math.abs(dstHeight - height)
                                    multiplier = heightPercent
                                }
                                else -> throw d0_2()
                            }
                            // A difference of one pixel or less is accepted, for rounding. Beyond
                            // that, precision ordinal 0 needs an exact 1.0 multiplier, and ordinal
                            // 1 accepts any multiplier up to 1.0. So in the example, 0.5 fails
                            // ordinal 0 but passes ordinal 1.
                            if (diff > 1) {
                                when (precision.ordinal) {
                                    0 -> if (multiplier != 1.0) {
                                        valid = false
                                    }
                                    1 -> if (!(multiplier <= 1.0)) {
                                        valid = false
                                    }
                                    else -> throw d0_2()
                                }
                            }
                        }
                    }
                } else {
                    valid = false
                }
                if (valid) {
                    return result
                }
            }
        }
        return null
    }

    /**
     * Looks for final names only, checking JSON, then ZIP, then GZIP. The first existing file
     * wins, so a stale JSON file hides a newer ZIP for the same key.
     */
    fun findCachedFile(key: String): File? {
        val json = File(getCacheDirectory(), cacheFileName(key, CacheMode.JSON, false))
        if (json.exists()) return json
        val zip = File(getCacheDirectory(), cacheFileName(key, CacheMode.ZIP, false))
        if (zip.exists()) return zip
        val gzip = File(getCacheDirectory(), cacheFileName(key, CacheMode.GZIP, false))
        if (gzip.exists()) return gzip
        return null
    }

    fun hideKeyboard() {
        val v = target as View?
        if (v != null) {
            val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the view's window token, and does nothing when target is null.
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    /**
     * Returns null when the memory cache is disabled or no keyer yields a key. Keyers are tried in
     * registration order; one whose type matches but returns null lets the loop continue to the
     * next.
     */
    fun newCacheKey(request: LoadRequest, data: Any?, options: LoadOptions, listener: LoadListener?): MemoryKey? {
        val policy = request.memoryCachePolicy
        val extras = request.memoryCacheKeyExtras
        if (policy != CachePolicy.DISABLED) {
            val keyers = (target as ImageLoaderImpl).components.keyers as List<*>
            val count = keyers.size
            var index = 0
            var key: String? = null
            while (true) {
                if (index >= count) {
                    key = null
                    break
                }
                val entry = keyers[index] as Pair<*, *>
                val keyer = entry.first as UriKeyer
                if ((entry.second as KClass<*>).isInstance(data)) {
                    // Keyer variants: 0 = resource uri, 1 = file uri, otherwise the plain uri text
                    key = when (keyer.kind) {
                        0 -> {
                            val uri = data as ImageUri
                            if (uri.scheme == "android.resource") {
                                val text = uri.toString()
                                val configuration: Configuration = options.context.resources.configuration
                                // The 0x30 mask keeps the night-mode bits of uiMode, so light and
                                // dark resources get separate keys. For example, night mode yes
                                // (0x20) appends ":32".
                                text + ":" + (configuration.uiMode and 0x30)
                            } else {
                                null
                            }
                        }
                        1 -> {
                            val uri = data as ImageUri
                            val scheme = uri.scheme
                            // Precedence is (non-null scheme other than "file") || no path. Such
                            // URIs get no key from this keyer.
                            if (scheme != null && scheme != "file" || uri.path == null) {
                                null
                            } else if (uri.scheme == "file" &&
                                ImageExtras.pathSegments(uri).firstOrNull() == "android_asset" ||
                                !(ImageExtras.optionExtra(options, RequestKeys.addLastModifiedToFileCacheKey) as Boolean)
                            ) {
                                null
                            } else {
                                val path = ImageExtras.filePath(uri)
                                if (path != null) {
                                    // The key becomes the URI followed by "-" and the modification
                                    // time, so an edited file misses the old entry. A missing time
                                    // appears as "null".
                                    val lastModified =
                                        options.fileSystem.metadata(PathParser.parse(path)).lastModifiedMillis as Long?
                                    "$uri-$lastModified"
                                } else {
                                    null
                                }
                            }
                        }
                        else -> (data as ImageUri).text
                    }
                    if (key != null) {
                        break
                    }
                }
                index++
            }
            if (key == null) {
                return null
            }
            // With any transformations, the extras are copied and the target size is added.
            // getCacheValue then requires that size to match exactly.
            if (!(ImageExtras.requestExtra(request, RequestKeys.transformations) as List<*>).isEmpty()) {
                val map = (extras as Map<Any?, Any?>).toMutableMap()
                map["coil#size"] = options.size.toString()
                return MemoryKey(key, map)
            }
            return MemoryKey(key, extras)
        }
        return null
    }

    fun getCacheDirectory(): File {
        val ctx = (target as CacheContext).context
        val cacheDir = File(ctx.cacheDir, "lottie_network_cache")
        // A plain file occupying the folder's path is deleted first, so that mkdirs can create the
        // directory. This runs on every call, including each name lookup in findCachedFile.
        if (cacheDir.isFile) {
            cacheDir.delete()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    // Runs the block in its own scope; an abort raised for this owner ends it quietly
    suspend fun runExclusive(block: suspend () -> Unit) {
        try {
            // coroutineScope returns only after block and all its child coroutines finish.
            coroutineScope { block() }
        } catch (e: OwnerAbortException) {
            // The check uses identity, so only an abort raised for this exact holder is swallowed;
            // any other owner's abort is rethrown.
            if (e.owner !== this) {
                throw e
            }
        }
    }

    fun setCacheControl(value: String) {
        // target must be the map copied by the HeaderSet constructor. The header name is stored in
        // lower case, and any earlier values are replaced with a single-element list.
        val headers = target as LinkedHashMap<String, Any?>
        val key = "Cache-Control".lowercase(Locale.ROOT)
        headers[key] = listOf(value)
    }
}
