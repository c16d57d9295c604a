package u1

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** ComposableLambdaImpl under its R8 name, as the ComposableLambda it implements. */
typealias d_2 = ComposableLambda

/** ComposableLambdaImpl(block, tracked, key): a composable lambda made outside composition. */
fun d_2(block: Any, tracked: Boolean, key: Int): ComposableLambda = composableLambdaInstance(key, tracked, block)
