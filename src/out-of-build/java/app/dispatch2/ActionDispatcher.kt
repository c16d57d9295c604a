package app.dispatch2

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.lifecycle.d1_2
import app.ads.AdHelper
import app.analytics.EventTracker
import app.analytics.TrackEvent
import app.callback.ResultCallback
import app.log.AppLogger
import app.overlay.DevLog
import app.record.BundleBuffer
import app.store.ConfigRepository
import app.tagged.ConfigItem2
import app.tracking.RecordPayload
import app.tracking.SessionInfo
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import d0.w_2
import view.traversal.f2_2
import view.traversal.u_2
import h7.o_2
import h7.p_2
import h7.q
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Shared implementation of several callbacks; [type] selects the behaviour.
 */
class ActionDispatcher(val type: Int) : u_2, w_2, ResultCallback, p_2, yq.a_2, j2.i_2, ve.d_2 {

    // Identity easing
    override fun a(f: Float): Float {
        return f
    }

    /**
     * Types 14 to 17 each pick one method on target; every other type falls through to f.
     */
    override fun b(target: o_2, event: q?) {
        when (type) {
            14 -> target.e(event)
            15 -> target.d(event)
            16 -> target.c(event)
            17 -> target.a()
            else -> target.f()
        }
    }

    override fun c(container: d1_2): Any? {
        return FirebaseInstallationsRegistrar.a(container)
    }

    override fun d(message: String) {
        DevLog.logTagged("http", message)
    }

    override fun e(v: Double): Double {
        return when (type) {
            // sRGB: linear to encoded
            21 -> {
                val absV = if (v < 0.0) -v else v
                // copySign mirrors the curve for negative inputs, so -0.5 gives the negated result
                // for 0.5 rather than NaN from pow on a negative base.
                Math.copySign(
                    if (absV >= 0.0031308049535603718)
                        (Math.pow(absV, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                    else absV / 0.07739938080495357,
                    v
                )
            }
            // sRGB: encoded to linear
            22 -> {
                val absV = if (v < 0.0) -v else v
                // Same mirroring as type 21: the sign of v is kept and only its magnitude goes
                // through the curve.
                Math.copySign(
                    if (absV >= 0.04045)
                        Math.pow(0.9478672985781991 * absV + 0.05213270142180095, 2.4)
                    else absV * 0.07739938080495357,
                    v
                )
            }
            23 -> j2.d_2.b(j2.d_2.c, v)
            24 -> j2.d_2.a(j2.d_2.c, v)
            25 -> j2.d_2.d(j2.d_2.d, v)
            26 -> j2.d_2.c(j2.d_2.d, v)
            else -> v
        }
    }

    // Pads the view at the bottom by the insets of type 2 and consumes them
    override fun k(v: View, insets: f2_2): f2_2 {
        val bottomInsets = insets.a.g(2)
        // Left, top and right padding are set to 0, so any earlier padding on those sides is lost.
        v.setPadding(0, 0, 0, bottomInsets.d)
        return f2_2.b
    }

    override fun handleResult(result: Any?) {
        when (type) {
            9 -> {
                val array = result as SparseArray<*>
                // All casts run before the repository list is touched, so a wrong element type
                // throws and leaves the old items in place.
                val list = ArrayList<ConfigItem2>(array.size())
                for (i in 0 until array.size()) {
                    list.add(array.valueAt(i) as ConfigItem2)
                }
                val items = (AdHelper.getInstance().core.repository as ConfigRepository).items
                        as CopyOnWriteArrayList<ConfigItem2>
                // The items are replaced wholesale, and an empty array leaves the list empty.
                items.clear()
                items.addAll(list)
            }
            10 -> {
                val s = result as String?
                val bundle = Bundle()
                bundle.putString("v", s)
                EventTracker.instance.track(TrackEvent(bundle, "cleanupEvents_oom"))
            }
            11 -> {
                val s = result as String?
                val bundle = Bundle()
                bundle.putString("v", s)
                EventTracker.instance.track(TrackEvent(bundle, "cleanupEvents_off"))
                AppLogger.log("handleTidChange cleanupList : %s", s)
            }
            else -> {
                val sp = result as SparseArray<*>
                for (i in 0 until sp.size()) {
                    val info = sp.valueAt(i) as SessionInfo
                    val bundle = Bundle().apply {
                        putInt("appid", info.level)
                        putString("date", info.label)
                        putInt("count", info.startIndex)
                        putInt("packet", info.endIndex)
                    }
                    // A new buffer is made and committed for each entry, so three sessions give
                    // three separate records.
                    val buffer = BundleBuffer("day_up_record", 9999)
                    (buffer.payload as RecordPayload).putBundle("eparam", 0, bundle)
                    buffer.commit()
                }
            }
        }
    }
}
