package app.util3

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.AdRouter
import app.overlay.EventTracker
import coil3.load
import com.welnorix.velmevia.api.response.Advertisement
import com.welnorix.velmevia.api.response.AdvertisementConfig

/**
 * The pages of a banner flipper: one image a advertisement of the marketing position; a tap opens
 * the advertisement's landing page and is tracked as a banner click.
 */
class BannerPagerAdapter(config: AdvertisementConfig) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: List<Advertisement> = config.advertisementList.orEmpty()
    private val positionTag: String = config.position?.id?.toString() ?: ""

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
            AdRouter.openAdLanding(view.context as? Activity ?: ShopHeaderHelper.currentActivity(), item)
            EventTracker.trackBannerClick(item.id?.toInt() ?: 0, positionTag, item.advertisementName ?: "")
        }
    }
}
