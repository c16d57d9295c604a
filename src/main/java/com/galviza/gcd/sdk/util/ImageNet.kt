/*
 * Builds a one-shot Glide image request. load, DEFAULT and circle each store an option and return
 * the same builder, and into applies the stored options to an ImageView.
 */
package com.galviza.gcd.sdk.util

import android.app.Activity
import android.widget.ImageView

import com.bumptech.glide.Glide

class ImageNet private constructor(){
    companion object{
        /**
         * Returns a fresh builder on every call, so options never carry over between requests.
         */
        fun getInstance() = ImageNet()
    }

    private var mUrl: String? = null
    private var mDefaultImgRes = 0
    private var isCrop = false
    fun load(url: String?): ImageNet {
        mUrl = url
        return this
    }

    fun DEFAULT(defaultImgRes: Int): ImageNet {
        mDefaultImgRes = defaultImgRes
        return this
    }

    fun circle(): ImageNet {
        isCrop = true
        return this
    }

    fun into(img: ImageView) {
        img.context?.let {
            // If the host activity is finishing or destroyed, no request is made at all.
            if (it is Activity && (it.isFinishing || it.isDestroyed)) {
                return
            }
            val requestManager = Glide.with(img)
            var arg = requestManager.load(mUrl)
            // A placeholder resource of 0 means no placeholder is set.
            if (mDefaultImgRes != 0) arg = arg.placeholder(mDefaultImgRes)
            if (isCrop) arg = arg.circleCrop()
            arg.into(img)
        }
    }
}
