/*
 * Hides the no-network dialog and posts an act_connect event on the event bus. After waiting 60
 * seconds, it clears the provider's network-waiting flag.
 */
package com.welnorix.geniex.home

import com.welnorix.geniex.core.bus.EventBus
import kotlinx.coroutines.delay

class PushRewardConnectCoroutine(
    private val provider: TrialProvider
) {
    suspend fun run() {
        provider.viewModel.setShowNoNetDialog(false)
        EventBus.getInstance().post("act_connect", true)
        delay(60000L)
        provider.setNetWaiting(false)
        return
    }
}
