package com.welnorix.geniex.settings

import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import app.device.telemetry.SimController
import app.home.MmkvStore
import app.home.ui.ActionContinuation
import app.message.SetUpContentLambda
import app.message.SetupAction
import app.message.TaskIntegralLoader2
import app.points.TaskViewModel
import app.push3.SetupHelper
import com.welnorix.geniex.core.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The settings page (route /settings/set), drawn by SetUpContentLambda: the floating-ball switch,
 * the notification shortcut switch, SIM settings and the theme. Each switch shows the coins its
 * task (17 for the floating ball, 4 for the shortcut) still pays, loaded by TaskIntegralLoader2.
 */
class SetUpActivity : BaseActivity() {

    val viewModel: Lazy<TaskViewModel> = viewModels()

    val floatingViewModel: TaskViewModel get() = viewModel.value

    /** The floating ball is on: stored as "floating" and only when overlays may be drawn. */
    val floatingEnabled: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val floatingState: MutableState<Boolean> = floatingEnabled
    @JvmField val floatingBallChecked: MutableState<Boolean> = floatingEnabled

    /** The notification shortcut is on (SimSettings.setUserNotify). */
    val checked: MutableState<Boolean> = mutableStateOf(SimController.userNotify)
    @JvmField val shortcutChecked: MutableState<Boolean> = checked

    /** Coins of the floating-ball task (type 17) and of the shortcut task (type 4); 0 for none. */
    val taskIntegralCount: MutableState<Long> = mutableStateOf(0L)
    val integralCount: MutableState<Long> = mutableStateOf(0L)
    @JvmField val floatingBallTime: MutableState<Long> = taskIntegralCount
    @JvmField val shortcutTime: MutableState<Long> = integralCount

    /** 1 while the overlay permission screen is open for the floating ball. */
    var pendingRequestCode: Int = 0

    /** Bound to the helper service, which can open the overlay permission screen for the app. */
    var setupHelper: SetupHelper? = null
    val serviceHolder: SetupHelper? get() = setupHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        floatingEnabled.value = MmkvStore.instance.store.getBoolean("floating", false) &&
            Settings.canDrawOverlays(this)
        val content = SetUpContentLambda(this, 0)
        setContent { content.invoke(currentComposer, 0) }
        lifecycleScope.launch { ActionContinuation(this@SetUpActivity, null, 3).invokeSuspend(Result.success(Unit)) }
        lifecycleScope.launch(Dispatchers.IO) { TaskIntegralLoader2(this@SetUpActivity).load() }
    }

    override fun onResume() {
        super.onResume()
        // Back from the overlay permission screen: once granted, the switch turns on as if tapped.
        if (pendingRequestCode == 1) {
            pendingRequestCode = 0
            if (Settings.canDrawOverlays(this) && !floatingEnabled.value) SetupAction(this, 0).invoke()
        }
    }
}
