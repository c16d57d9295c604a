package app.viewmodel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Reads the lazily created owner: even kinds (10, 12) give its view model store, odd kinds (11,
 * 13) its creation extras (empty when the owner has no default factory).
 */
class LazyOwnerLambda<T>(
    val owner: Lazy<ViewModelStoreOwner>,
    val kind: Int
) : Function0<T> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        val resolved = owner.value
        return (if (kind % 2 == 0) {
            resolved.viewModelStore
        } else {
            (resolved as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }) as T
    }
}
