/*
 * Binds one of four mall row kinds, chosen by mode: 0 is an empty row, 1 is a header whose banner
 * comes from an advertisement config, 2 is a single ad image, and any other value is a primary
 * category label. createBinding inflates and checks the layout for mode, and convert casts the
 * holder's binding back to that type and fills it. In mode 2, onClick opens the ad landing page
 * and reports a click, and onViewAttachedToWindow reports one exposure per AdItem, tracked by its
 * exposed flag. In other modes, click and attach go to the ItemBinder defaults.
 */
package app.coupon.adapter

import analytics.ActivityAnalytics
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.activity2.AdItem
import app.collection.ListUtils
import app.dispatch2.AdRouter
import app.lanronor.ImageRequestBuilder
import app.lanronor.ImageTarget
import coil3.request.error
import coil3.request.placeholder
import util.Logger
import app.util3.BannerHelper
import app.util3.ViewFinder
import binding.BannerItemBinding
import binding.CategoryItemBinding
import binding.HeaderItemBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.transsion.widgetslib.flipper.FlipperLayout
import com.transsion.widgetslistitemlayout.OSSmoothRoundCorner
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.CategoryTagX
import emptybinding.EmptyLayoutBinding
import app.lanronor.ImageLoaders
import ui.binder.ItemBinder
import ui.ext.toPx

/**
 * Binds the mall sections: empty item (0), header (1), banner (2) or primary category (other).
 */
class MallSectionItemBinder(val mode: Int) : ItemBinder(1) {

    /** The row layout of this binder's mode (the rows themselves are built by createBinding). */
    override fun getLayoutResId(): Int = when (mode) {
        0 -> R.layout.velmevia_layout_free_coupon_empty_item
        1 -> R.layout.velmevia_layout_free_coupon_header_item
        2 -> R.layout.velmevia_layout_mall_header_banner_expand_item
        else -> R.layout.velmevia_mall_primary_category
    }

    override fun convert(holder: BaseViewHolder, data: Any) {
        when (mode) {
            // The empty item has nothing to bind
            0 -> Unit

            1 -> {
                val vbHolder = holder as QuickViewBindingItemBinder.BinderVBHolder<*>
                // The header item is cast to EmptyDiffCallback and read only for its
                // advertisementConfig.
                val header = data as EmptyDiffCallback
                Logger.d("velmevia", "header item covert")
                val viewBinding = vbHolder.viewBinding as HeaderItemBinding
                val config = header.advertisementConfig
                // The banner is visible only when the config exists and its list is non-empty; a
                // null config makes the safe call give null, which counts as empty, so the banner
                // becomes GONE.
                viewBinding.banner.visibility =
                    if (!config?.advertisementList.isNullOrEmpty()) View.VISIBLE else View.GONE
                if (config != null) {
                    val advertisementList = config.advertisementList
                    if (!advertisementList.isNullOrEmpty()) {
                        ListUtils.toMutableList(advertisementList)
                        // The banner is set up from the whole config with 108.toPx() as a size
                        // argument, and only in the same case that makes it visible.
                        BannerHelper.setupBanner(config, viewBinding.banner, 108.toPx())
                    }
                }
            }

            2 -> {
                val vbHolder = holder as QuickViewBindingItemBinder.BinderVBHolder<*>
                val item = data as AdItem
                val image = (vbHolder.viewBinding as BannerItemBinding).image
                // Each bind enqueues a new load into the root image view, with the same
                // placeholder for loading and for errors, so a recycled row shows that drawable
                // until the new image arrives or the load fails.
                val adImageUrl = item.advertisement.adImageUrl
                val imageLoader = ImageLoaders.imageLoader(image.context)
                val builder = ImageRequestBuilder(image.context)
                builder.data(adImageUrl)
                ImageTarget.target(builder, image)
                builder.placeholder(R.drawable.velmevia_activity_card_placeholder)
                builder.error(R.drawable.velmevia_activity_card_placeholder)
                imageLoader.enqueue(builder.build())
            }

            else -> {
                val vbHolder = holder as QuickViewBindingItemBinder.BinderVBHolder<*>
                // The category's tagName is written into the row's text view.
                val category = data as CategoryTagX
                (vbHolder.viewBinding as CategoryItemBinding).tagText.text = category.tagName
            }
        }
    }

    /**
     * The landing page opens only when the view's context is an Activity, but the click is
     * reported either way, with null ids sent as 0L and a null name as "".
     */
    override fun onClick(holder: BaseViewHolder, view: View, data: Any, position: Int) {
        when (mode) {
            2 -> {
                val advertisement = (data as AdItem).advertisement
                if (view.context is Activity) {
                    AdRouter.openAdLanding(view.context as Activity, advertisement)
                }
                ActivityAnalytics.onAdClick(
                    advertisement.marketingPositionId ?: 0L,
                    advertisement.id ?: 0L,
                    advertisement.advertisementName ?: "",
                    false
                )
            }

            else -> super.onClick(holder, view, data, position)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        when (mode) {
            2 -> {
                // bindingAdapterPosition counts the header row when the adapter has one, so 1 is
                // subtracted to index data; e.g. with a header, a holder at position 3 reads
                // data[2].
                val position = holder.bindingAdapterPosition - if (adapter.hasHeaderLayout()) 1 else 0
                val entry = adapter.data.get(position)
                if (entry is AdItem) {
                    val banner = entry
                    // Exposure is reported at most once per AdItem, because exposed is set only
                    // after reporting. An advertisement with a null id is never reported or
                    // marked, so it is checked again on every attach.
                    if (!banner.exposed) {
                        val advertisement = banner.advertisement
                        Logger.d("velmevia", "广告位埋点, advertisementName :${advertisement.advertisementName}")
                        advertisement.id?.let {
                            ActivityAnalytics.onAdExposure(
                                advertisement.marketingPositionId ?: 0L,
                                advertisement.advertisementName ?: "",
                                it,
                            )
                            banner.exposed = true
                        }
                    }
                }
            }

            else -> super.onViewAttachedToWindow(holder)
        }
    }

    /**
     * Modes 0 and 2 wrap only the root view; in mode 2 the same OSSmoothRoundCorner root is passed
     * as both root and image, which is why convert loads into the root. Mode 1 requires feature
     * but keeps only banner, and the last mode requires tv_primary_category_name as its text.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        when (mode) {
            0 -> {
                val view = inflater.inflate(R.layout.velmevia_layout_free_coupon_empty_item, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                return EmptyLayoutBinding(view as LinearLayout)
            }

            1 -> {
                val view = inflater.inflate(R.layout.velmevia_layout_free_coupon_header_item, parent, false)
                var missingId = R.id.banner
                run {
                    val banner =
                        ViewFinder.findChildViewById(R.id.banner, view) as FlipperLayout? ?: return@run
                    missingId = R.id.feature
                    ViewFinder.findChildViewById(R.id.feature, view) as TextView? ?: return@run
                    return HeaderItemBinding(view as LinearLayout, banner)
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            2 -> {
                val view = inflater.inflate(R.layout.velmevia_layout_mall_header_banner_expand_item, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val corner = view as OSSmoothRoundCorner
                return BannerItemBinding(corner, corner)
            }

            else -> {
                val view = inflater.inflate(R.layout.velmevia_mall_primary_category, parent, false)
                val tagText = ViewFinder.findChildViewById(R.id.tv_primary_category_name, view) as TextView?
                if (tagText == null) {
                    // The error names the missing category text view by its resource name.
                    val resourceName = view.resources.getResourceName(R.id.tv_primary_category_name)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                return CategoryItemBinding(view as LinearLayout, tagText)
            }
        }
    }
}
