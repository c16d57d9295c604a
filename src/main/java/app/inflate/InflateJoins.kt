package app.inflate

import app.points.PointMallFragment
import app.points.RewardViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welnorix.geniex.advertise.point.widget.FloatPointLayout
import floatpoint.FloatViewClickListener

/*
 * The coins tab's members under the names its inflate listener (ViewStubInflater) uses.
 */

/** The tab's task view model. */
fun PointMallFragment.getTaskViewModel(): RewardViewModel = taskViewModel

/** The list's item click listener (BRVAH's setOnItemClickListener). */
var BaseQuickAdapter<*, *>.itemClickListener: OnItemClickListener?
    get() = getOnItemClickListener()
    set(value) {
        setOnItemClickListener(value)
    }

/** The list's item-child click listener (BRVAH's setOnItemChildClickListener). */
var BaseQuickAdapter<*, *>.itemChildClickListener: OnItemChildClickListener?
    get() = getOnItemChildClickListener()
    set(value) {
        setOnItemChildClickListener(value)
    }

/** Sets the listener of the floating task bubbles. */
fun FloatPointLayout.setFloatViewClickListener(listener: FloatViewClickListener?) {
    floatViewClickListener = listener
}

/** The web page's free-data view model (WebViewActivity.getViewModel()). */
val com.welnorix.geniex.web.WebViewActivity.viewModel: FreeDataTimer get() = getViewModel()
