/*
 * Exposes static entry points over Kotlin's Result internals. wrapFailure boxes a Throwable in the
 * failure form that a Result holds, and throwIfFailed, with its alias throwOnFailure, rethrows
 * that boxed exception. Any other value, null included, passes without effect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util3

abstract class ResultHelper {

    companion object {

        @JvmStatic
        fun wrapFailure(exception: Throwable): Any = Result.Failure(exception)


        /**
         * Throws the encapsulated [Throwable] exception if this value represents a failure.
         */
        @JvmStatic
        fun throwIfFailed(result: Any?) {
            if (result is Result.Failure) throw result.exception
        }

        @JvmStatic
        fun throwOnFailure(result: Any?) = throwIfFailed(result)

        @JvmStatic
        fun getSystemProperty(key: String): String = PointExchangeScreens.getSystemProperty(key)
    }

}
