/*
 * Turns the virtual-SIM helper's events into FreeDataViewModel state on the main thread. Progress
 * goes into configEvents; states go into vsimState, disconnectData and the data subscription;
 * status reports go into the active flags, the stored last MCC and a first-start flag. A STOPPED
 * state resets configEvents to -1, and a stop carrying one specific error code while data is
 * listened for can open a SIM-mode dialog on the current activity.
 */
package app.home2

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.account.ConfigRepository
import app.data.Tracker
import app.device.telemetry.AnalyticsConfig
import app.device.telemetry.VSimEventListener
import app.guide.SimCardUtils
import app.overlay.NetworkState
import app.support.UserSession
import app.util3.ActivityStack
import app.util3.DialogRef
import app.util3.MetricsRepository
import app.util3.RoomBuilders
import com.welnorix.geniex.R
import com.welnorix.geniex.vsim.event.NetState
import com.welnorix.geniex.vsim.event.Progress
import com.welnorix.geniex.vsim.event.Status
import com.welnorix.geniex.vsim.event.VSimState
import com.welnorix.geniex.vsim.event.VSimSwitch
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VSimEventHandler(val viewModel: FreeDataViewModel) : VSimEventListener {

    /** The helper's events come on its messenger thread; the view model's LiveData and dialogs want the main one. */
    private fun onMain(block: () -> Unit) {
        // Off the main looper the block is posted, so its effects appear only after the caller
        // returns.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }

    override fun onVSimSwitch(flag: String, vss: VSimSwitch) {
    }

    override fun onProgress(flag: String, progress: Progress) { onMain {

        val progressValue = progress.vismProgress
        val progressLiveData = viewModel.configEvents
        if (progressValue != progressLiveData.value) {
            // Progress only moves forward: with 50 stored, 40 is dropped and 60 is kept. A null
            // counts as -1, and a stored value above 200 accepts any new one; the -1 posted on
            // stop also reopens it.
            if (progress.vismProgress > progressLiveData.value ?: -1 || ((progressLiveData.value ?: 0) > 200)) {
                progressLiveData.value = progress.vismProgress
            }
        }
    } }

    override fun onNetState(flag: String, netState: NetState) {

    }

    override fun onVSimState(policy: String, vss: VSimState) { onMain {
        viewModel.vsimState.value = vss
        // A stop ends the connect in progress, so the home tab drops its "still connecting" dialog.
        if (vss.vsimState == "STOPPED") {
            viewModel.disconnectData.value = vss
        }

        if (viewModel.vsimState.value?.vsimState == "USING_NORMAL") {
            viewModel.listenDataSubscription()
        }
        if (viewModel.vsimState.value?.vsimState == "STOPPED") {
            // postValue queues the -1 to land after this pass, and any later non-negative progress
            // exceeds it.
            viewModel.configEvents.postValue(-1)
        } else if (viewModel.vsimState.value?.vsimState == "START_EXCEPTION") {
            viewModel.configEvents.postValue(-1)
        }
        // Clearing dataListening before the dialog means a repeated stop event will not reopen it.
        if (vss.errorCode > 0 && viewModel.dataListening && viewModel.vsimState.value?.vsimState == "STOPPED") {
            viewModel.dataListening = false
            val scope = viewModel.viewModelScope
            val activity = ActivityStack.getInstance().currentActivity
            when (vss.errorCode.toLong()) {
                51380230L -> {
                    if (SimCardUtils.currentSimMode() == 2 && activity != null && !activity.isFinishing) {
                        // An already showing dialog from DialogRef blocks a second one; the weak
                        // reference does not keep a closed activity's dialog alive.
                        if (DialogRef.dialog?.get()?.isShowing() == true) {
                            return@onMain
                        }
                        // Hardware names starting with sp or ums, in any case, store card setting
                        // 2 off the main thread and get a mode picker; others get a plain notice.
                        if (Build.HARDWARE.startsWith("sp", true) || Build.HARDWARE.startsWith("ums", true)) {
                            scope.launch(Dispatchers.IO) {
                                MetricsRepository.setCardSetting(2)
                            }
                            val dialog = RoomBuilders.createStore(activity).apply {
                                setTitle(R.string.rsim_mode_title)
                                setMessage(context.getString(R.string.physical_connect_fail_1))
                                setSingleChoiceItems(R.array.rsim_mode, -1) { dialogInterface, which ->
                                    ConfigRepository.storeConfig(dialogInterface, which, scope)
                                }
                                setNegativeButton(R.string.action_cancel, null)
                            }.show()
                            DialogRef.dialog = WeakReference(dialog)
                        } else {
                            val dialog = RoomBuilders.createStore(activity).apply {
                                setTitle(R.string.confirm_notice_title)
                                setMessage(R.string.physical_connect_fail_msg)
                                setPositiveButton(R.string.velmevia_get_it, null)
                            }.show()
                            DialogRef.dialog = WeakReference(dialog)
                        }
                    }
                }
            }
        }

    } }

    override fun onStatus(policy: String, status: Status) { onMain {
        // For example, simoData 1 with vsimClient 2 gives false.
        viewModel.activeState.value = status.simoData == 1 && status.vsimClient != 2
        // Rebuilt only when the state, operator or isActive differs, so identical reports don't
        // re-notify vsimState observers or restart the subscription.
        if (viewModel.vsimState.value?.vsimState != status.vsimState ||
            viewModel.vsimState.value?.vsimOperator != status.vsimOperator ||
            viewModel.activeCount.value != status.isActive
        ) {
            // An empty state becomes INIT_SUCCESS; the code passed is errorCode when isActive is
            // 1, else activeCode.
            viewModel.vsimState.value = VSimState(
                if (TextUtils.isEmpty(status.vsimState)) "INIT_SUCCESS" else status.vsimState,
                AnalyticsConfig.getInstance().vsimClient,
                if (status.isActive == 1) status.errorCode else status.activeCode,
                false,
                status.vsimOperator
            )
            if (viewModel.vsimState.value?.vsimState == "USING_NORMAL") {
                viewModel.listenDataSubscription()
            }
        }
        viewModel.activeCount.value = status.isActive
        // Non-positive MCCs are skipped, and the tracker is written only on change.
        if (status.mcc > 0) {
            val mcc = status.mcc.toString()
            if (mcc != Tracker.getInstance().getString("last_mcc")) {
                Tracker.getInstance().putString("last_mcc", status.mcc.toString())
            }
        }
        // started flips once: the first report with a logged-in user, isActive neither 1 nor 3,
        // and NetworkState.isInNetwork false raises usingNormal.
        if (!viewModel.started) {
            if (status.isActive != 1 && status.isActive != 3) {
                if (UserSession.getInstance().isLoggedIn) {
                    if (!NetworkState.isInNetwork) {
                        viewModel.started = true
                        viewModel.usingNormal.value = true
                    }
                }
            }
        }
        if (viewModel.vsimState.value?.vsimState == "STOPPED") {
            viewModel.configEvents.postValue(-1)
        }
    } }
}
