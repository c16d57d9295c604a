@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.home.ui

import com.welnorix.geniex.settings.SetUpActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.points.PointMallFragment
import app.push3.SetupHelper

/**
 * The blocks of the merged suspend class that the app builds (the others stand in
 * ActionContinuationUnreached): kind 1 refreshes the coins tab when the network is back
 * (BooleanLaunchCallback), kind 3 binds the vSIM helper's service for the settings screen
 * (SetUpActivity). [kind] selects the block run on [target].
 */
class ActionContinuation(
    val target: Any?,
    completion: Continuation<*>?,
    val kind: Int,
) : SuspendLambda(2, completion as Continuation<Any?>?), (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (kind) {
            1 -> ActionContinuation(target as PointMallFragment?, completion, 1)
            3 -> ActionContinuation(target as SetUpActivity?, completion, 3)
            else -> throw IllegalArgumentException("ActionContinuation kind $kind is not built by the app")
        }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        // Each call runs on a fresh instance made by create, so this one can be reused.
        val block = create(scope, completion) as ActionContinuation
        // None of the blocks suspends, so the body finishes here and Unit is returned.
        block.invokeSuspend(Result.success(Unit))
        return Unit
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val target = this.target
        when (kind) {
            1 -> {
                result.getOrThrow()
                (target as PointMallFragment).refreshData()
            }
            3 -> {
                result.getOrThrow()
                val activity = target as SetUpActivity
                val applicationContext = activity.applicationContext
                // This replaces any previous helper. It is built from the application context, not
                // from the activity itself.
                activity.setupHelper = SetupHelper(applicationContext)
                activity.setupHelper?.start()
            }
            else -> throw IllegalArgumentException("ActionContinuation kind $kind is not built by the app")
        }
        return Unit
    }
}
