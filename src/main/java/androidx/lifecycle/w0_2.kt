package androidx.lifecycle

import android.view.View
import kotlinx.coroutines.CoroutineScope

/**
 * R8's merge of lifecycle statics, member by member: f is View.findViewTreeViewModelStoreOwner,
 * g is LifecycleOwner.lifecycleScope, i is ViewModel.viewModelScope, k is
 * View.setViewTreeLifecycleOwner.
 */
object w0_2 {

    @JvmStatic
    fun f(view: View): ViewModelStoreOwner? = view.findViewTreeViewModelStoreOwner()

    @JvmStatic
    fun g(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun i(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun k(view: View, owner: LifecycleOwner?) = view.setViewTreeLifecycleOwner(owner)
}
