package api

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.account2.LoadStatus
import com.welnorix.geniex.advertise.widget.FillInformationDialog
import com.welnorix.geniex.core.api.response.City
import com.welnorix.geniex.core.api.response.Region
import fillinfo.DataPrefetcher

/**
 * Observers and callbacks the screens build with a [kind], on [target] and [views]: 1 shows the
 * top-up page's loading dialog ([target]) while its load runs and then reports a failure; 13 writes
 * the region and city picked in the prize form's region sheet into the form's region label
 * ("region,city"); 16 is the intro guide's page-shown callback: it moves the pager on ([views]).
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val views: Any?,
) : Observer<Any?>, (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        onChanged(value)
        return Unit
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> {
                val status = value as LoadStatus
                val dialog = target as AlertDialog
                if (status.loading) dialog.show() else dialog.dismiss()
                status.showMessage(false)
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                (views as () -> Any?).invoke()
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val pick = value as Pair<Region?, City?>? ?: return
                target as FillInformationDialog
                val region = pick.first?.regionName ?: return
                val city = pick.second?.cityName
                (views as DataPrefetcher).tvRegion.text = if (city.isNullOrEmpty()) region else "$region,$city"
            }
            else -> throw IllegalArgumentException("DispatchLambda kind $kind")
        }
    }
}
