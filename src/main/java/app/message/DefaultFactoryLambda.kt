/*
 * Picks the view-model factory for a lazily resolved owner: the owner's own default factory when
 * it provides one, otherwise the fragment's default factory. Both branches are identical, so the
 * type code does not change the result.
 */
package app.message

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryLambda(
    val fragment: MessageFragment,
    val owner: Lazy<ViewModelStoreOwner>,
    val type: Int
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return when (type) {
            0 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
            else -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }
}
