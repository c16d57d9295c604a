package com.welnorix.tools.common.resultanimate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Waits 200 ms for the result page to settle, then plays the result animation. */
suspend fun ResultAnimate.start() {
    delay(200L)
    playMainAnimation()
}

/** [start] in the given scope. */
fun ResultAnimate.startAnimation(scope: CoroutineScope) {
    scope.launch { start() }
}
