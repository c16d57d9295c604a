/*
 * Turns a vSIM traffic-stat event into the view model's total and its per-app usage list. The
 * total adds up the week's entries but skips app uids that no longer resolve to a package. Entries
 * under uid 10000 or under 1% of that total are merged into one uid-1000 entry. The list is then
 * sorted with the biggest user first, given labels and icons, and cut to ten. Afterwards the
 * callback unregisters itself, so each request handles one event.
 */
package app.traffic2

import android.content.pm.PackageManager
import androidx.lifecycle.viewModelScope
import app.device.telemetry.SimController
import app.device.telemetry.VSimEventListener
import app.overlay.Logger2
import app.util3.ShopHeaderHelper
import com.welnorix.geniex.vsim.event.AppInfo
import com.welnorix.geniex.vsim.event.TrafficStat
import kotlinx.coroutines.launch

class TrafficStatCallback(private val viewModel: TrafficViewModel) : VSimEventListener {
    override fun onTrafficStat(tag: String, stat: TrafficStat) {
        val pm = ShopHeaderHelper.getInstance().getPackageManager()
        Logger2.log("event traffic stat: $stat")
        // Both are reset first, so a repeated event replaces the old figures instead of adding to
        // them.
        viewModel.usages.clear()
        viewModel.trafficTotal = 0

        stat.appWeek.forEach { app ->
            if (app.uid >= 10000) {
                var pkgs: Array<out String>? = null
                try {
                    pkgs = pm.getPackagesForUid(app.uid)
                } catch (ignored: Exception) {
                }
                // apps that no longer exist are left out of the total
                if (pkgs == null) {
                    return@forEach
                }
            }

            viewModel.trafficTotal += app.total
        }

        // This edits stat.appWeek in place, so the second loop over stat.appWeek sees the merged
        // and sorted list.
        val apps = stat.appWeek as MutableList<AppInfo>
        run {
            val iter = apps.iterator()
            val total = viewModel.trafficTotal
            var others = 0L

            while (iter.hasNext()) {
                val app = iter.next()

                // aggregate system uids
                if (app.uid < 10000) {
                    others += app.total
                    iter.remove()
                    continue
                }

                // aggregate under 1%
                if (app.total * 100 < total) {
                    // With a total of 50000, an entry of 400 gives 40000, which is below 50000, so
                    // it is merged. An entry of 500 gives exactly 50000 and is kept.
                    others += app.total
                    iter.remove()
                    continue
                }
            }

            if (others > 0) {
                // Uid 1000 is below 10000, so the labelling loop shows this merged entry as
                // "Android OS".
                apps.add(AppInfo(1000, others))
            }
        }

        // Negating the total sorts from largest to smallest.
        apps.sortWith(compareBy { app -> -app.total })

        stat.appWeek.forEach { app ->
            val traffic = app.total
            val uid = app.uid
            // After the merge, only the added uid-1000 entry is still below 10000.
            if (uid < 10000) {
                viewModel.usages.add(AppUsage(traffic, "Android OS", uid))
                return@forEach
            }

            var pkgs: Array<out String>? = null
            try {
                pkgs = pm.getPackagesForUid(uid)
            } catch (ignored: Exception) {
            }

            if (pkgs != null) {
                try {
                    val flags = PackageManager.GET_ACTIVITIES
                    // The uid's first package supplies the label and icon. Any failure here drops
                    // the entry without an error.
                    val pi = pm.getPackageInfo(pkgs[0], flags)
                    val name = pi.applicationInfo!!.loadLabel(pm).toString()
                    val usage = AppUsage(traffic, name, uid)
                    usage.icon = pi.applicationInfo!!.loadIcon(pm)

                    viewModel.usages.add(usage)
                    Logger2.log("name: $name")
                } catch (ignored: Throwable) {
                }
            }
        }

        // keep the first 10 elements
        for (i in viewModel.usages.size - 10 downTo 1) {
            // With 13 entries, i runs from 3 down to 1, so three removals leave ten. With ten or
            // fewer, the range is empty.
            viewModel.usages.removeAt(viewModel.usages.lastIndex)
        }

        val controller = SimController.instance
        controller.listenerRegistry.listeners.remove(this)
    }

    override fun onUrlEvent(code: Int, url: String, detail: String) {
        if (code == -2) {
            // This blocks the thread delivering the event for 500 ms, then launches a new
            // traffic-stat request.
            Thread.sleep(500)
            viewModel.viewModelScope.launch { ResetTrafficCoroutine(viewModel, 1).run() }
        }
    }
}
