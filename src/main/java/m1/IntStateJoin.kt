package m1

/** compose-runtime's MutableIntState under the name the compiled-form content uses. */
typealias d1_2 = androidx.compose.runtime.MutableIntState
