/*
 * Suspendable no-argument lambda that runs an ApiRequestCoroutine on Dispatchers.IO when
 * NetworkState.isVsimUsingNormal() is true, and otherwise completes at once with Unit. invoke
 * creates a fresh instance and starts it with a successful Unit result. label records whether the
 * IO call was started, so a resumption enters with label 1, passes the result through
 * throwIfFailed and then returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home

import api.ApiRequestCoroutine
import app.ui.compose.CoroutineLauncher
import app.overlay.NetworkState
import app.util3.ResultHelper
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class InitLambda(arity: Int, completion: Continuation<Any?>?) :
    SuspendLambda(arity, completion), Function1<Continuation<Unit>, Any?> {

    var label = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return InitLambda(1, completion as Continuation<Any?>)
    }

    override fun invoke(continuation: Continuation<Unit>): Any? {
        return (create(continuation) as InitLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultHelper.throwIfFailed(result)
        } else {
            ResultHelper.throwIfFailed(result)
            // When this check is false, label stays 0 and nothing suspends.
            if (NetworkState.isVsimUsingNormal()) {
                label = 1
                if (CoroutineLauncher.withContext(Dispatchers.IO, ApiRequestCoroutine(2, null, 13), this) === suspended) {
                    return suspended
                }
            }
        }
        return Unit
    }
}
