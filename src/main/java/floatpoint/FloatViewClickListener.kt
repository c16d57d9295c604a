package floatpoint

import com.welnorix.geniex.advertise.point.widget.FloatPointView

/** Told when the user taps one of the floating task views on the coin page. */
fun interface FloatViewClickListener {
    fun onFloatViewClick(view: FloatPointView)
}
