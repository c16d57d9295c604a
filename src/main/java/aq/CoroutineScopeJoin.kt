package aq

/** kotlinx.coroutines' CoroutineScope under the name the compiled callbacks cast to. */
typealias w_2 = kotlinx.coroutines.CoroutineScope
