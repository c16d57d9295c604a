package com.welnorix.geniex.advertise.point.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class SwitchableFrameLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    var switch = true

    // Down and up always pass through; other events are consumed while the switch is off
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Raw action compare: pointer down and up events are not matched here and follow the
        // switch.
        return if (ev.action == MotionEvent.ACTION_DOWN || ev.action == MotionEvent.ACTION_UP) {
            super.dispatchTouchEvent(ev)
        } else {
            if (switch) {
                super.dispatchTouchEvent(ev)
            } else {
                // Reporting true marks the event handled without passing it to children.
                true
            }
        }
    }
}
