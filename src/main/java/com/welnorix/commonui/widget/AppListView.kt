/*
 * Shows a horizontal row of up to five app icons loaded from URLs, plus a "+N" label for any
 * entries beyond five. setData is the entry point: it passes each of the first five list entries
 * to loadIcon, together with one of the binding's image views. loadIcon hides the slot for a null
 * URL. Otherwise it builds an image request with the default size limit, a rounded-corner
 * transform and ic_default_app as the fallback drawable.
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
import com.welnorix.geniex.databinding.VelmeviaLayoutApplistBinding
import drawable.DrawableFactory
import imageloader.ImageLoader
import imageloader.ImageLoaders
import imageloader.load
import app.lanronor.ImageRequestBuilder
import app.lanronor.ImageRequestDefaults
import app.lanronor.ImageTarget
import image.transform.RoundedCornersTransformation

class AppListView(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet, 0) {
    /**
     * 13 dp in pixels, passed to RoundedCornersTransformation for each icon.
     */
    private val iconSize = AccumulateUi.dpToPixels(13).toFloat()
    val binding: VelmeviaLayoutApplistBinding?

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Inflating with this as the root attaches the layout's children to this view, so
        // bind(this) can find img1 to img5 and text.
        View.inflate(context, R.layout.velmevia_layout_applist, this)
        binding = VelmeviaLayoutApplistBinding.bind(this)
    }

    fun loadIcon(url: String?, imageView: ImageView) {
        // A null URL removes the slot from layout; a non-null one makes it visible again, which
        // matters when the view is reused with a new list.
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

                // The built request goes to the loader through DrawableFactory, together with the
                // ic_default_app resource.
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
        // A null list leaves every slot as it was; an empty list hides all five icons and the
        // counter.
        if (packageNameList == null) return
        binding?.run {
            loadIcon(packageNameList.getOrNull(0), img1)
            loadIcon(packageNameList.getOrNull(1), img2)
            loadIcon(packageNameList.getOrNull(2), img3)
            loadIcon(packageNameList.getOrNull(3), img4)
            loadIcon(packageNameList.getOrNull(4), img5)
            // getOrNull hides the slots past the list's end, for example img4 and img5 for three
            // entries; eight entries show five icons and "+3", while exactly five show no counter.
            if (packageNameList.size > 5) {
                text.visibility = View.VISIBLE
                text.text = "+" + (packageNameList.size - 5)
            } else {
                text.visibility = View.GONE
            }
        }
    }
}
