/*
 * Runs one of three finishing sequences for a PermitActivity as a suspendable lambda that takes a
 * CoroutineScope, with kind choosing the sequence. Kind 0 runs a SyncTask on Dispatchers.IO and
 * then calls callSuperFinish. Kind 1 waits 800 ms and kind 2 waits 4000 ms, and both then call
 * finish. invoke builds a fresh instance through create and starts it with a successful Unit
 * result, so each launch has its own label. invokeSuspend is a state machine driven by label:
 * label 0 sets label to 1 before starting the suspending call, so a later resumption of the same
 * object skips straight to the finishing step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.home

import app.ui.compose.CoroutineLauncher
import app.home.withContext
import app.account.SyncTask
import app.util3.ResultHelper
import com.welnorix.geniex.PermitActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class ActivityFinishLambda(
    val activity: PermitActivity,
    completion: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Holds 0 before the first step and 1 once the suspending call has been started; any other
     * value makes invokeSuspend throw.
     */
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val next = completion as Continuation<Any?>
        // Any kind other than 0 or 1 is copied as 2, so an out-of-range kind behaves like the 4000
        // ms delay.
        return when (kind) {
            0 -> ActivityFinishLambda(activity, next, 0)
            1 -> ActivityFinishLambda(activity, next, 1)
            else -> ActivityFinishLambda(activity, next, 2)
        }
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        return (create(scope, continuation) as ActivityFinishLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        ResultHelper.throwIfFailed(result)
                        val task = SyncTask(2, null, 16)
                        label = 1
                        // label is set before the call because a suspended withContext resumes
                        // this object later through invokeSuspend with label 1. If the call
                        // returns without suspending, execution falls through to the finish step
                        // within the same call.
                        if (CoroutineLauncher.withContext(Dispatchers.IO, task, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        ResultHelper.throwIfFailed(result)
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // This line is reached both on the synchronous path from label 0 and on resumption
                // at label 1, in either case only after throwIfFailed has returned.
                activity.callSuperFinish()
            }
            1 -> {
                when (label) {
                    0 -> {
                        ResultHelper.throwIfFailed(result)
                        label = 1
                        if (CoroutineLauncher.delay(800L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        ResultHelper.throwIfFailed(result)
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                activity.finish()
            }
            else -> {
                when (label) {
                    0 -> {
                        ResultHelper.throwIfFailed(result)
                        label = 1
                        if (CoroutineLauncher.delay(4000L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        ResultHelper.throwIfFailed(result)
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                activity.finish()
            }
        }
        return Unit
    }
}
