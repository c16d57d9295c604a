/*
 * Keeps one native ad per placement tag, loading it with the Google Mobile Ads AdLoader and
 * inflating it into a caller's ViewGroup. Instances live in the companion cache and are created by
 * AdPreloader.getHolder, so every screen asking for the same tag shares the loaded ad, its config
 * and its counters. loadAd fetches ahead of time. showAd either renders a cached ad or loads one
 * and then renders it. Both gate on canShowAd, and loadAd also requires AdPreloader.adsEnabled. A
 * loaded ad counts as fresh for one hour after loadedAt, and renderAd zeroes loadedAt so an ad
 * already placed is not reused.
 */
package ads.reward

import android.app.Activity
import android.app.ActivityManager
import android.graphics.Color
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd as HelpManager
import com.google.android.gms.ads.nativead.NativeAdOptions
import accumulate.ui.AccumulateUi
import app.lanronor.ImageRequestBuilder
import app.lanronor.ImageRequestDefaults
import app.lanronor.ImageTarget
import app.overlay.EventTracker
import app.overlay.Logger2
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import app.traffic.ConfigEntry
import workmanager.setThrottledClickListener
import app.util3.ShopHeaderHelper
import drawables.DrawableFactory
import coil3.SingletonImageLoader as ImageLoaders
import coil3.request.transformations
import com.google.android.gms.ads.VideoOptions
import image.transform.RoundedCornersTransformation
import com.google.android.gms.ads.VideoController as VideoControllerHolder
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.welnorix.geniex.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdHolder {

    companion object {
        /**
         * Keyed by placement tag and filled through the synchronized AdPreloader.getHolder, which
         * creates a holder the first time a tag is asked for.
         */
        val cache = ArrayMap<String, AdHolder>()

        /** The holder of placement [tag] (one per placement). */
        @JvmStatic
        fun get(tag: String): AdHolder = AdPreloader.getHolder(tag)

        /**
         * Same lookup as get; both return the one cached holder for the tag.
         */
        @JvmStatic
        fun forPlacement(tag: String): AdHolder = AdPreloader.getHolder(tag)
    }

    /**
     * Replaced by the loader callback, which destroys the previous ad first; reset destroys it and
     * clears the field.
     */
    var nativeAd: HelpManager? = null
    var config: ConfigEntry? = null
    /**
     * Weak so that the holder, which stays in the static cache, does not keep the last container
     * view alive; it is set only after a render.
     */
    var container: WeakReference<ViewGroup>? = null
    var loadedAt: Long = 0
    var showCount: Int = 0
    /**
     * Set to 2 once an ad has loaded, and to 0 after a failure, a close or a new load request; no
     * other value is set here.
     */
    var state: Int = 0

    /**
     * Returns true when there is no config. Otherwise it needs internal > 0 and, when maxLimit is
     * set, counter below maxLimit. When limitShow and last are both set, more than limitShow
     * minutes must have passed since last. Example: with limitShow 5 and last 3 minutes ago,
     * 180000 <= 300000 ms, so it returns false.
     */
    fun canShowAd(): Boolean {
        val cfg = config
        // Without a config the ad may always be shown.
        val show = cfg == null ||
                (cfg.internal > 0 &&
                        !(cfg.maxLimit > 0 && cfg.counter >= cfg.maxLimit) &&
                        !(cfg.limitShow > 0 && cfg.last > 0 &&
                                System.currentTimeMillis() - cfg.last <= cfg.limitShow * 60 * 1000))

        Logger2.logTagged("admob", "show $show, $showCount, $cfg")
        return show
    }

    /**
     * Destroys the native ad and clears every field except state, which the callers set
     * themselves.
     */
    fun reset() {
        nativeAd?.destroy()
        nativeAd = null
        loadedAt = 0
        container = null
        config = null
        showCount = 0
    }

    /**
     * Returns null when no container was kept or its view has been collected.
     */
    fun clearContainer(): Unit? {
        return container?.get()?.removeAllViews()
    }

    /**
     * Builds the loader but does not start it. The ad unit id comes from config.value and is empty
     * when config is null, and the result of ShopHeaderHelper.getInstance() is passed as the
     * loader's context.
     */
    fun createNativeLoader(onResult: (Boolean) -> Unit): AdLoader {
        val context = ShopHeaderHelper.getInstance()
        val adId = config?.value.orEmpty()
        val adBuilder = AdLoader.Builder(context, adId)

        // Configure video options
        val opts = VideoOptions.Builder().apply {
            setStartMuted(true)
            setCustomControlsRequested(false)
            setClickToExpandRequested(false)
        }

        val videoOptions = opts.build()
        adBuilder.withNativeAdOptions(
            NativeAdOptions.Builder()
                .setReturnUrlsForImageAssets(false)
                .setRequestMultipleImages(false)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                .setVideoOptions(videoOptions)
                .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                .build()
        )

        // Set up the ad listener: a loaded ad is kept for rendering (state 2), a failed load
        // clears the state; onResult hears either way.
        adBuilder.forNativeAd { ad ->
            nativeAd?.destroy()
            // The previous ad was destroyed just above, so only one native ad is held per
            // placement; loadedAt starts the one-hour freshness window.
            nativeAd = ad
            loadedAt = System.currentTimeMillis()
            state = 2
            onResult.invoke(true)
        }
        adBuilder.withAdListener(object : com.google.android.gms.ads.AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                Logger2.logTagged("admob", "native ad failed to load: ${error.code} ${error.message}")
                state = 0
                onResult.invoke(false)
            }
        })

        return adBuilder.build()
    }

    /**
     * onResult is never called when config.value is empty; every other path reports through it,
     * either here or from the loader listener.
     */
    fun loadAd(scope: CoroutineScope, config: ConfigEntry, onResult: (Boolean) -> Unit) {
        this.config = config
        if (TextUtils.isEmpty(config.value)) {
            return
        }

        if (!canShowAd() || ActivityManager.isUserAMonkey() || !AdPreloader.adsEnabled) {
            state = 0
            onResult.invoke(false)
            return
        }

        // When showCount is above 1, the ad and its container are dropped and failure is reported
        // instead of loading again.
        if (showCount > 1) {
            clearContainer()
            reset()
            showCount = 0
            state = 0
            onResult.invoke(false)
            return
        }

        // Reuses a cached ad that is under one hour old, and Math.abs also treats a loadedAt up to
        // an hour in the future as fresh. Example: an ad loaded 40 minutes ago gives 2400000 <
        // 3600000, so it is reused.
        if (nativeAd != null && Math.abs(System.currentTimeMillis() - loadedAt) < 3600_000) {
            onResult.invoke(true)
            return
        }

        // loadedAt is zeroed before the request so that a failed load leaves no stale timestamp
        // behind.
        state = 0
        loadedAt = 0

        // The loader is built on IO and its loadAd call is posted to the main thread; an exception
        // in either step reports false on the main thread.
        scope.launch(Dispatchers.IO) {
            try {
                val nativeLoader = createNativeLoader(onResult)

                withContext(Dispatchers.Main) { nativeLoader.loadAd(AdRequest.Builder().build()) }
            } catch (e: Exception) {
                state = 0
                withContext(Dispatchers.Main) {
                    onResult.invoke(false)
                }
            }
        }

    }

    /**
     * Does nothing unless container, config and activity are non-null and config.value is
     * non-empty; unlike loadAd it does not check AdPreloader.adsEnabled.
     */
    fun showAd(
        activity: Activity?,
        scope: CoroutineScope,
        container: ViewGroup?,
        config: ConfigEntry?
    ) {
        if (
            container != null && config != null) {
            this.config = config

            if (TextUtils.isEmpty(config.value)){
                return
            }

            if (activity == null) {
                return
            }

            // While state is 2 the canShowAd check is skipped, but isUserAMonkey still stops the
            // show.
            if ((state != 2) && !canShowAd() || ActivityManager.isUserAMonkey()) {
                return
            }

            if(showCount > 1) {
                clearContainer()
                reset()
                showCount = 0
                return
            }

            // A fresh cached ad is rendered only into a container of height 0; with any other
            // height the code falls through to a new load.
            if (nativeAd != null && Math.abs(System.currentTimeMillis() - loadedAt) < 3600_000 && container.height == 0) {
                renderAd(activity, container)
                return
            }

            scope.launch(Dispatchers.IO) {
                // Renders only on success, and reads container.height when the ad arrives rather
                // than when the load started.
                val nativeLoader = createNativeLoader {
                    if (it && container.height == 0) {
                        renderAd(activity, container)
                    }
                }

                withContext(Dispatchers.Main) { nativeLoader.loadAd(AdRequest.Builder().build()) }
            }
        }
    }


    /** The home tab's form of [showAd]: loads the placement's ad into [container] and shows it. */
    fun load(activity: Activity?, scope: CoroutineScope, container: ViewGroup?, config: ConfigEntry?) =
        showAd(activity, scope, container, config)

    /**
     * Returns without drawing when no ad is held or the activity is finishing, destroyed or
     * changing configuration, so a load that completes after the screen closes draws nothing.
     */
    fun renderAd(activity: Activity, container: ViewGroup) {
        val nativeAd = nativeAd
        if (nativeAd == null || activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
            return
        }

        val inflater = activity.layoutInflater
        // Inflated without a parent; the view is attached to container at the end of this method.
        val adView = inflater.inflate(R.layout.ad_unified, null) as NativeAdView
        val closeButton = adView.findViewById<View>(R.id.close)

        // Closing removes the ad view and zeroes loadedAt and state but keeps nativeAd, which the
        // next successful load destroys.
        closeButton.setThrottledClickListener {
            clearContainer()
            loadedAt = 0
            state = 0
        }


        // Set up media view
        adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        adView.mediaView?.apply {
            val color = Color.parseColor("#ff2c3746")
            val drawable = DrawableFactory.createGradient(0)
            drawable.setCornerRadius(AccumulateUi.dpToPx(0f))
            drawable.setColor(color)
            background = drawable
        }

        // Set up views
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)

        // Populate basic ad assets
        val headlineView = adView.headlineView as TextView
        val headline: String? = nativeAd.headline
        headlineView.text = headline

        // Set media content if available
        nativeAd.mediaContent?.let { adView.mediaView?.setMediaContent(it) }

        // Set body
        if (nativeAd.body == null) {
            // INVISIBLE keeps the body's space in the layout, whereas a missing icon below uses
            // GONE.
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        // Set call to action
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        // Set icon
        if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            val imageView = adView.iconView as? ImageView
            if (imageView != null) {
                // The icon drawable is passed through the image loader with an 8 dp
                // rounded-corners transformation and then into the ImageView.
                val drawable = nativeAd.icon?.drawable
                val imageLoader = ImageLoaders.get(imageView.context)
                val request = ImageRequestBuilder(imageView.context).apply {
                    data(drawable)
                    ImageTarget.target(this, imageView)
                    ImageRequestDefaults.applyTransformations(
                        this,
                        RoundedCornersTransformation(
                            AccumulateUi.dpToPixels(8)
                        )
                    )
                }.build()
                imageLoader.enqueue(request)
            }
            adView.iconView?.visibility = View.VISIBLE
        }

        // Assigned after every asset view is registered and filled, because the SDK ties clicks
        // and impressions to the views registered on the NativeAdView.
        adView.nativeAd = nativeAd

        // Handle video lifecycle
        val mediaContent = nativeAd.mediaContent
        val videoController: VideoControllerHolder? = mediaContent?.videoController

        if (videoController != null) {
            if (videoController.hasVideoContent()) {
                // Lifecycle callbacks are attached only when the media actually holds video.
                videoController.videoLifecycleCallbacks = VideoLifecycleCallback()
            }
        }

        // Track event
        EventTracker.trackAd(
            2,
            config?.value.orEmpty(),
            2,
            nativeAd.responseInfo?.mediationAdapterClassName
        )

        // Apply background
        val backgroundColor = Color.parseColor("#242D3A")
        val background = DrawableFactory.createGradient(0)
        background.setCornerRadius(AccumulateUi.dpToPx(10f))
        background.setColor(backgroundColor)
        adView.background = background

        // Add to container
        container.apply {
            visibility = View.VISIBLE
            removeAllViews()
            addView(adView)
        }

        // Kept so that clearContainer and the close button can empty this container later.
        this.container = WeakReference(container)
        // Zeroing loadedAt marks the ad as used. Now minus 0 is far above 3600000, so the
        // freshness check in loadAd and showAd fails and the next call loads a new ad.
        loadedAt = 0
    }
}
