package app.ixnolix.screen

import app.boost.BoostTimings

import com.welnorix.tools.ixnolix.IxnoLixMainActivity

import kotlinx.coroutines.channels.consumeEach

/**
 * Consumes the activity's message channel and records the current time
 * whenever the message 1 arrives.
 */
suspend fun MsgChannelCollector(activity: IxnoLixMainActivity) {
    IxnoLixMainActivity.INITIAL_VALUE
    // Suspends until the channel closes; messages other than 1 are ignored.
    activity.viewModel.msgChannel.consumeEach { msg ->
        if (msg == 1) {
            BoostTimings.startTime = System.currentTimeMillis()
        }
    }
}
