package app.advertise

import app.activity2.ActivityClickHandler
import app.points.PointMallFragment
import com.welnorix.geniex.advertise.point.widget.FloatPointLayout
import com.welnorix.geniex.advertise.point.widget.FloatPointView
import floatpoint.FloatViewClickListener

/**
 * The coins tab's listener of its floating task bubbles ([owner] is the tab): a tapped bubble is
 * handled by the bubble click of ActivityClickHandler (the kind after 3), which reads the tab back
 * from this listener: it runs the bubble's task or opens the login.
 */
class FloatPointClickListener(val owner: PointMallFragment) : FloatViewClickListener {

    override fun onFloatViewClick(view: FloatPointView) {
        val layout = view.parent as FloatPointLayout
        ActivityClickHandler(4, layout).onClick(view)
    }
}
