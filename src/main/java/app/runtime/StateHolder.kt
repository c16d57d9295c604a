package app.runtime

/** An observable value that Compose reads and writes: the runtime's MutableState. */
typealias StateHolder<T> = androidx.compose.runtime.MutableState<T>
