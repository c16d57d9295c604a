/*
 * Passes a touch to the normal ImageView handling only when the pixel under it is not fully
 * transparent, so taps on see-through parts of the image fall through.
 */
package com.welnorix.geniex.advertise.point.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView

/**
 * 不规则图形View
 */
@SuppressLint("AppCompatCustomView")
class IrregularView(context: Context, attrs: AttributeSet) : ImageView(context, attrs) {
    private var cachedBitmap: Bitmap? = null
    /**
     * Takes a fresh snapshot of the drawing cache on each read, and turns caching back off
     * afterwards.
     */
    private val bitmap: Bitmap
        get() {
            isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(drawingCache)
            isDrawingCacheEnabled = false
            return bitmap
        }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        // The snapshot is taken on the first touch and kept, so later changes to the image or size
        // are not reflected.
        if (cachedBitmap == null) cachedBitmap = bitmap
        // Coordinates outside the bitmap make getPixel throw; pixel then stays at -1, which is not
        // Color.TRANSPARENT (0), so such touches count as hits.
        var pixel = -1
        try {
            pixel = cachedBitmap!!.getPixel(x, y)
        } catch (e: Exception) {
        }
        // A transparent pixel returns false without calling super, so the event goes on to the
        // views underneath.
        return pixel != Color.TRANSPARENT && super.onTouchEvent(event)
    }
}
