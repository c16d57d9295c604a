package lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/** rememberComposableLambda (u1.i_2.c) under the name the nickname screen gives it. */
object ComposableLambdaKt {

    @JvmStatic
    fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        u1.i_2.c(key, block, composer)
}
