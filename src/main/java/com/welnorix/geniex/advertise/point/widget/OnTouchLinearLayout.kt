/*
 * A LinearLayout whose background follows the touch gesture dispatched to it, so the whole row
 * highlights while held. The swap happens before the super dispatch, so children still receive
 * every event unchanged. Nothing about the background changes while onTouchDrawable is null.
 */
package com.welnorix.geniex.advertise.point.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class OnTouchLinearLayout(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private val transparentDrawable = ColorDrawable(Color.TRANSPARENT)

    var onTouchDrawable: Drawable? = null

    // Shows the touch drawable while pressed or moving, a transparent background otherwise
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        onTouchDrawable?.let {
            val action = ev?.action
            if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
                // Assigning only on change avoids setting the background again on each of the many
                // move events.
                if (background != it) {
                    background = it
                }
            } else {
                if (background != transparentDrawable) {
                    background = transparentDrawable
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
