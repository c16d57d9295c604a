/*
 * Coil image-view target whose drawable setter also notifies the callback, picked by mode: mode 0
 * sets the image and tells a MainUiHandler whether a drawable arrived, while other modes show the
 * view, set the image and call a no-argument lambda.
 */
package app.overlay

import android.graphics.drawable.Drawable
import android.widget.ImageView
import accumulate.ui.AccumulateUi
import app.home.MainUiHandler

class ImageLoadTarget(view: ImageView, val callback: Function<*>, val mode: Int) :
    coil3.target.ImageViewTarget(view) {
    override var drawable: Drawable?
        get() = view.drawable
        set(drawable) {
        when (mode) {
            0 -> {
                view.setImageDrawable(drawable)
                (callback as MainUiHandler).invoke(drawable != null)
            }

            else -> {
                val imgView = view
                // views marked as "missed" keep their current image
                if (imgView.tag == "missed") {
                    // Returning here also skips the callback, so a missed view never notifies.
                    return
                }
                AccumulateUi.show(imgView)
                imgView.setImageDrawable(drawable)

                val realCallback = callback as () -> Unit
                realCallback.invoke()
            }
        }
    }

}
