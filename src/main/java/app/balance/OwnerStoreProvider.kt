/*
 * Supplies either a ViewModelStore or default CreationExtras from a lazily resolved
 * ViewModelStoreOwner, picked by a fixed index. Because it is a no-argument function, one instance
 * can serve as the store producer and another as the extras producer for the same owner. The owner
 * is resolved through ownerLazy only when invoke first reads it, and later calls reuse that owner.
 */
package app.balance

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerStoreProvider(
    val ownerLazy: Lazy<ViewModelStoreOwner>,
    val index: Int
) : kotlin.jvm.functions.Function0<Any> {

    /**
     * Only indexes 0 to 14 follow the even/odd rule. Any other index, such as -1, 15 or 16, falls
     * to else and returns creation extras, so index 16 gives extras.
     */
    override fun invoke(): Any {
        val index = this.index
        val ownerLazy = ownerLazy
        // Even indexes yield the owner's store, odd ones its default creation extras
        return when (index) {
            0 -> {
                // Reading ownerLazy.value here triggers the owner's resolution on the first call.
                ownerLazy.value.viewModelStore
            }
            1 -> {
                val value = ownerLazy.value
                // An owner that does not implement HasDefaultViewModelProviderFactory gets
                // CreationExtras.Empty instead of causing an error.
                val factoryOwner: HasDefaultViewModelProviderFactory? = value as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            2 -> {
                ownerLazy.value.viewModelStore
            }
            3 -> {
                val value = ownerLazy.value
                val factoryOwner: HasDefaultViewModelProviderFactory? = value as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            4 -> {
                ownerLazy.value.viewModelStore
            }
            5 -> {
                val value = ownerLazy.value
                val factoryOwner: HasDefaultViewModelProviderFactory? = value as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            6 -> {
                ownerLazy.value.viewModelStore
            }
            7 -> {
                val value = ownerLazy.value
                val factoryOwner: HasDefaultViewModelProviderFactory? = value as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            8 -> {
                ownerLazy.value.viewModelStore
            }
            9 -> {
                val value = ownerLazy.value
                val factoryOwner: HasDefaultViewModelProviderFactory? = value as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            10 -> {
                ownerLazy.value.viewModelStore
            }
            11 -> {
                val value = ownerLazy.value
                val factoryOwner: HasDefaultViewModelProviderFactory? = value as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            12 -> {
                ownerLazy.value.viewModelStore
            }
            13 -> {
                val value = ownerLazy.value
                val factoryOwner: HasDefaultViewModelProviderFactory? = value as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            14 -> {
                ownerLazy.value.viewModelStore
            }
            else -> {
                // Same result as the odd branches: the owner's default extras, or
                // CreationExtras.Empty when it has no default factory.
                val value = ownerLazy.value
                val factoryOwner: HasDefaultViewModelProviderFactory? = value as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        }
    }
}
