package app.lambda

import android.view.View
import app.home.ui.MallFragment
import app.home.ui.MallViewModel

/**
 * One-argument callbacks of the mall tab, picked by [kind]; 12 shows the reward list the view
 * model publishes: it submits the items to the mall adapter, shows or hides the list with its
 * header, scrolls back to the top and updates the empty state.
 */
class ActionDispatcher(
    @JvmField val kind: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val viewModel = firstArg as MallViewModel
        val fragment = secondArg as MallFragment
        val adapter = fragment.mallAdapter
        val items = p1 as List<*>?
        if (items != null) {
            val binding = fragment.binding
            if (binding != null) {
                val visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                binding.headerLayout.visibility = visibility
                binding.recyclerView.visibility = visibility
            }
            adapter.submit(items)
            // The binding is read again after submit because it may have become null. The scroll
            // goes to the first child of the scroll view.
            val childAt = fragment.binding?.scrollView?.getChildAt(0)
            if (childAt != null) {
                fragment.binding?.scrollView?.scrollToChild(childAt)
            }
        }
        if (viewModel.hasNoContent()) {
            fragment.binding?.footerView?.visibility = View.GONE
        }
        // The empty state follows what the adapter holds, so a null list leaves it based on
        // earlier items.
        fragment.updateEmptyState(adapter.items.isEmpty(), false)
        return Unit
    }
}
