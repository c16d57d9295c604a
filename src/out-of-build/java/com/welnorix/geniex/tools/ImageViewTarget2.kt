/*
 * Extends Coil's ImageViewTarget: i sets its drawable on the view and tells onResourceReady
 * whether it was non-null, f does nothing with its drawable, and h defers to the superclass.
 */
package com.welnorix.geniex.tools

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.target.ImageViewTarget

class ImageViewTarget2(
    view: ImageView,
    val onResourceReady: (Boolean) -> Unit
): ImageViewTarget(view) {

    override fun f(error: Drawable?) {
    }

    override fun h(): Drawable? {
        return super.h()
    }

    override fun i(result: Drawable?) {
        getView().setImageDrawable(result)
        onResourceReady(result != null)
    }
}
