package app.home

import android.os.Bundle
import api.ApiRequestCoroutine
import app.overlay.NetworkState
import com.welnorix.geniex.vsim.VsimManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The vSIM and page commands that reach the main screen from a push, a notification or a deep
 * link (HomeViewModel.handleCommand). Starting and stopping go through the home tab's switch
 * (MainActivity shows a FragmentSwitchRequest on the home fragment), so its checks still apply.
 */
object PushCommandHandler {

    /** Selects the tab named by "page"; the command that came with it is kept for the tab. */
    suspend fun openPage(viewModel: HomeViewModel, bundle: Bundle, command: String?) {
        viewModel.lastCommand = command ?: ""
        // A shop link names the category or voucher to show ("tag") and the voucher's value.
        viewModel.lastPage = bundle.getString("tag") ?: ""
        viewModel.couponValue = bundle.getString("discount")
        viewModel.vsimEvent.postValue(bundle.getInt("page", 0))
    }

    /** "startvsim": the home switch is turned on, as by a tap. */
    suspend fun startVsim(viewModel: HomeViewModel, from: String?, bundle: Bundle) {
        viewModel.fromSource = from ?: ""
        viewModel.dismissEvent.postValue(FragmentSwitchRequest(true, from ?: ""))
    }

    /** "stopvsim": the home switch is turned off. */
    suspend fun stopVsim(viewModel: HomeViewModel, from: String?) {
        viewModel.fromSource = from ?: ""
        viewModel.dismissEvent.postValue(FragmentSwitchRequest(false, from ?: ""))
    }

    /** "start": the helper starts the vSIM at once, without the home switch's dialogs. */
    suspend fun start(viewModel: HomeViewModel, bundle: Bundle) {
        viewModel.fromSource = bundle.getString("from") ?: ""
        VsimManager.instance.connect()
    }

    /** "replacevsim": while the vSIM runs, the server is asked to replace its card. */
    suspend fun replaceVsim() {
        if (NetworkState.isVsimUsingNormal()) {
            withContext(Dispatchers.IO, ApiRequestCoroutine(2, null, 13))
        }
    }
}
