package hq

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** kotlinx.coroutines' Dispatchers under its R8 name, as compiled-form callers read it: c is Dispatchers.IO. */
object d_2 {
    @JvmField
    val c: CoroutineDispatcher = Dispatchers.IO
}
