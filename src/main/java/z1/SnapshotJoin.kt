package z1

/** Compose's SnapshotStateList under its R8 name. */
typealias n_2<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>
