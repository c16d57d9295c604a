/*
 * Continuation object that HomeViewModel.loadAds receives, with fields that hold values it keeps
 * across a suspension. On resumption, invokeSuspend stores the result, flags resumeFlags and calls
 * loadAds again with this same continuation, passing false.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class StartupContinuation(
    val outer: HomeViewModel,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var started = false
    var sizeState: Ref.ObjectRef<Any?>? = null
    var sizeStateOld: Ref.ObjectRef<Any?>? = null
    var sizeStateNew: Ref.ObjectRef<Any?>? = null
    var sizeStateExtra: Ref.ObjectRef<Any?>? = null
    var owner: HomeViewModel? = null
    var iterator: Iterator<*>? = null
    var label = 0
    var result: Any? = null
    var resumeFlags = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // помечаем продолжение как возобновлённое
        resumeFlags = resumeFlags or Int.MIN_VALUE
        return HomeViewModel.loadAds(outer, false, this)
    }
}
