package app.countdown

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The wait before another SMS code may be sent: [flow] holds the seconds left, counting down to 0
 * once a second in [scope].
 */
class CaptchaHelper(private val scope: CoroutineScope) {
    private val secondsLeft = MutableStateFlow(0L)
    val flow: StateFlow<Long> = secondsLeft.asStateFlow()
    private var job: Job? = null

    /** Starts the countdown over from [seconds]. */
    fun setTimer(seconds: Long) {
        job?.cancel()
        secondsLeft.value = seconds
        job = scope.launch {
            while (secondsLeft.value > 0) {
                delay(1000L)
                secondsLeft.value = secondsLeft.value - 1
            }
        }
    }
}
