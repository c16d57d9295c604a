package androidx.lifecycle

/** ViewModelStoreOwner under its R8 name. */
typealias j1_2 = ViewModelStoreOwner

/** HasDefaultViewModelProviderFactory under its R8 name. */
typealias k_2 = HasDefaultViewModelProviderFactory

/** ViewModelProvider under its R8 name. */
typealias h1_2 = ViewModelProvider

/**
 * ViewModelProvider's implementation (its internal field impl, R8's a): the provider itself
 * answers the same requests (see of.r).
 */
val ViewModelProvider.a: ViewModelProvider get() = this
