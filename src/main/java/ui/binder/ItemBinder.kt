/*
 * Creates the row holder for one item type of a multi-type adapter, taking either a layout id or a
 * ViewBinding from the subclass depending on kind. Subclasses must implement both abstract hooks,
 * though each instance calls only the one its kind selects.
 */
package ui.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder.BinderVBHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

// Kind 0 inflates a layout resource, any other kind creates a view binding.
abstract class ItemBinder(val kind: Int) : BaseItemBinder<Any, BaseViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder =
        when (kind) {
            0 -> {
                // With attachToRoot false the parent only supplies layout params, and adding the
                // view is left to RecyclerView.
                val inflate = LayoutInflater.from(parent.context).inflate(getLayoutResId(), parent, false)
                BaseViewHolder(inflate)
            }
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = createBinding(inflater, parent)
                BinderVBHolder(binding)
            }
        }

    abstract fun getLayoutResId(): Int

    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): androidx.viewbinding.ViewBinding
}
