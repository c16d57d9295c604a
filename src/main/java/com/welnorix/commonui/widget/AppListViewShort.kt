/*
 * Is the three-slot version of the app icon row: up to three icons loaded from URLs, with a "+N"
 * label for the remaining entries. setData passes each of the first three list entries to
 * loadIcon2, which hides the slot for a null URL. Otherwise loadIcon2 loads the URL with the
 * default size limit, a rounded-corner transform and ic_default_app as the fallback drawable.
 */
package com.welnorix.commonui.widget

import accumulate.ui.AccumulateUi
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.welnorix.geniex.R
import com.welnorix.geniex.databinding.VelmeviaLayoutApplistShortBinding
import drawable.DrawableFactory
import imageloader.ImageLoader
import imageloader.ImageLoaders
import imageloader.load
import app.lanronor.ImageRequestBuilder
import app.lanronor.ImageRequestDefaults
import app.lanronor.ImageTarget
import image.transform.RoundedCornersTransformation

class AppListViewShort(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet, 0) {
    /**
     * 12 dp in pixels, used as the RoundedCornersTransformation argument for these smaller icons.
     */
    private val iconSize = AccumulateUi.dpToPixels(12).toFloat()
    val binding: VelmeviaLayoutApplistShortBinding?

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        View.inflate(context, R.layout.velmevia_layout_applist_short, this)
        binding = VelmeviaLayoutApplistShortBinding.bind(this)
    }

    /**
     * A null URL sets the slot to GONE; a non-null one sets it back to VISIBLE before loading, so
     * a reused row shows the right slots.
     */
    fun loadIcon2(url: String?, imageView: ImageView) {
        if (url == null) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            val imageLoader = ImageLoaders.getImageLoader(imageView.context) as ImageLoader
            ImageRequestBuilder(imageView.context).apply {
                data(url)
                ImageTarget.setTarget(this, imageView)

                ImageRequestDefaults.applyDefaultSizeLimit(this)
                ImageRequestDefaults.applyTransformations(this, RoundedCornersTransformation(iconSize))

                imageLoader.load(
                    DrawableFactory.createRequest(
                        this,
                        R.drawable.ic_default_app,
                        this,
                        R.drawable.ic_default_app
                    )
                )
            }
        }

    }

    fun setData(packageNameList: List<String?>?) {
        // A null list changes nothing; an empty list hides all three icons and the counter.
        if (packageNameList == null) return
        binding?.run {
            loadIcon2(packageNameList.getOrNull(0), img1)
            loadIcon2(packageNameList.getOrNull(1), img2)
            loadIcon2(packageNameList.getOrNull(2), img3)
            // Example: five entries show img1 to img3 and "+2"; exactly three entries hide the
            // counter.
            if (packageNameList.size > 3) {
                text.visibility = View.VISIBLE
                text.text = "+" + (packageNameList.size - 3)
            } else {
                text.visibility = View.GONE
            }
        }
    }
}
