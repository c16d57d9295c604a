@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util3

import app.render.CorouttineHelper3

abstract class ResultHelper {

    abstract fun render(target: CorouttineHelper3, x: Float, y: Float)

    companion object {

        // Returned as Any so it can be stored like the boxed value of a kotlin.Result.
        @JvmStatic
        fun wrapFailure(exception: Throwable): Any = Result.Failure(exception)


        /**
         * Throws the encapsulated [Throwable] exception if this value represents a failure.
         */
        @JvmStatic
        fun Any?.throwIfFailed() {
            // Any value that is not a failure, including null, passes without effect.
            if (this is Result.Failure) throw exception
        }
    }

}
