package banner

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import app.overlay.EventTracker
import app.util3.DeepLinkRouter
import coil3.load
import com.welnorix.velmevia.api.response.Advertisement
import com.welnorix.velmevia.api.response.AdvertisementConfig
import com.zhpan.bannerview.BannerViewPager

/** Puts the advertisements of a marketing position into a banner pager. */
object BannerBindingHelper {

    /**
     * One page per advertisement, showing its image; a tap opens its landing page. The pages are
     * dropped when the lifecycle ends.
     */
    @JvmStatic
    fun bind(config: AdvertisementConfig, pager: BannerViewPager<Advertisement>, lifecycle: Lifecycle) {
        val items = config.advertisementList.orEmpty()
        val pageType = config.position?.id?.toString()
        pager.viewPager.adapter = BannerAdapter(items, pageType)
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) pager.viewPager.adapter = null
        })
    }

    private class BannerAdapter(
        val items: List<Advertisement>,
        val pageType: String?,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val image = holder.itemView as ImageView
            image.load(item.adImageUrl)
            image.contentDescription = item.advertisementName
            image.setOnClickListener { view ->
                val url = item.landingPageUrl
                if (!url.isNullOrEmpty()) {
                    DeepLinkRouter.openUrl(view.context as? Activity, url, pageType, -1)
                }
                EventTracker.trackBannerClick(item.id?.toInt() ?: 0, pageType ?: "", item.advertisementName ?: "")
            }
        }
    }
}
