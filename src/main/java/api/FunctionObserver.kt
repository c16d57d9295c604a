/*
 * Adapts a one-argument function to an androidx Observer, passing each change to it; equality and
 * hashing follow the wrapped function, so two wrappers of one function match.
 */
package api

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/* synthetic class */ class FunctionObserver(
    private val function: (Any?) -> Any?,
    private val index: Int,
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Only the function delegates are compared; index plays no part in equality.
        return other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function as Function<*>
    }
}
