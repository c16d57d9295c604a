/*
 * Reduces VSim state, download status, progress, error and the paused flag to one integer code,
 * rereading each holder on every call. Checks run in order and the first match wins: USING_NORMAL
 * overrides everything, a status other than 1 selects 1, 2 or 0, and only status 1 reaches the
 * phase checks.
 */
package app.home3

import app.home2.FreeDataViewModel
import androidx.compose.runtime.MutableState as MutableState2
import androidx.compose.runtime.State
import com.welnorix.geniex.vsim.event.VSimState

class DownloadStateResolver(
    private val task: FreeDataViewModel,
    private val paused: Boolean,
    private val stateHolder: MutableState2<VSimState?>,
    private val progressHolder: State<Int?>,
    private val statusHolder: State<Int?>,
    private val errorHolder: MutableState2<Int?>,

    ) : () -> Int {


    override fun invoke(): Int {
        // Null progress becomes -1 and misses 1..199, while progress 50 under USING_NORMAL returns
        // 27 whatever the status.
        if (stateHolder.value?.vsimState == "USING_NORMAL" && (progressHolder.value ?: -1) in 1..199) {
            return 27
        }
        if (stateHolder.value?.vsimState == "USING_NORMAL" && task.tempState.value == false) {
            return 35
        }
        if (stateHolder.value?.vsimState == "USING_NORMAL" && !paused) {
            return 34
        }
        if (stateHolder.value?.vsimState == "USING_NORMAL") {
            return 30
        }
        // A null status counts as not 1, so when unpaused it returns 1 before the error is read.
        if (statusHolder.value != 1 && !paused) {
            return 1
        } else if (statusHolder.value != 1 && errorHolder.value != null) {
            return 2
        } else if (statusHolder.value == null || statusHolder.value != 1) {
            return 0
        } else {
            // An active task in any of these four phases returns 41, which leaves the later
            // STOPPING check to inactive tasks only.
            if (statusHolder.value == 1 && task.isActive()) {
                if (stateHolder.value?.vsimState == "START_EXCEPTION") {
                    return 41
                }
                if (stateHolder.value?.vsimState == "STOPPING") {
                    return 41
                }
                if (stateHolder.value?.vsimState == "STOPPED") {
                    return 41
                }
                if (stateHolder.value?.vsimState == "INIT_SUCCESS") {
                    return 41
                }
            }
            if (statusHolder.value == 1) {
                // Negative or null progress returns 10 ahead of the STARTTING checks, so an error
                // at that point never yields 29.
                if ((progressHolder.value ?: -1) < 0) {
                    return 10
                }
            }
            if (stateHolder.value?.vsimState == "STARTTING" && errorHolder.value != null) {
                return 29
            }
            if (stateHolder.value?.vsimState == "STARTTING" && stateHolder.value?.block == true) {
                return 28
            }
            if (stateHolder.value?.vsimState == "STARTTING" && (progressHolder.value ?: -1) >= 0) {
                return 20
            }
            if (stateHolder.value?.vsimState == "STOPPING") {
                return 40
            }
            return 10
        }
    }
}
