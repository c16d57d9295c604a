/*
 * Waits 20 seconds, then sets the provider's push-reward-shown flag back to false.
 */
package com.welnorix.geniex.home

import kotlinx.coroutines.delay

class PushRewardTimeoutCoroutine(
    private val provider: TrialProvider
) {
    suspend fun run() {
        delay(20000L)
        provider.setPushRewardShown(false)
        return
    }
}
