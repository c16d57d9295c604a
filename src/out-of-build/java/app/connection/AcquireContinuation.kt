/*
 * Holds the saved state of a suspended acquire call on AppSettings. Its fields keep working values
 * across the suspension. invokeSuspend resumes the call by storing the incoming result and calling
 * acquire again with this object as the continuation.
 */
package app.connection

import app.util2.AppUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class AcquireContinuation(val pool:AppSettings,completion:Continuation<Any?>?):ContinuationImpl(completion) {
    var readOnly: Boolean = false
    var pendingKey: Any? = null
    var pendingValue: Any? = null
    var lockedRef: Ref.ObjectRef<*>? = null
    var callerContext: CoroutineContext? = null
    var lockRef: Ref.ObjectRef<*>? = null
    var connection: AppUtils? = null

    var result: Any? = null

    var label: Int = 0


    override fun invokeSuspend(result: Result<Any?>): Any? {

        this.result = result

        // Sets only the sign bit, so the lower bits that number the resume point stay as they
        // were.
        label = label or Int.MIN_VALUE

        return pool.acquire(
                false, null, this)

    }
}
