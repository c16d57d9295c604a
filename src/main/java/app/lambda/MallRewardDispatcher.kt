package app.lambda

import android.content.Context
import android.view.View
import androidx.compose.ui.text.AnnotatedString
import androidx.room.h0_2
import app.home.ui.MallFragment
import app.home.ui.MallViewModel
import app.support.SupportNavigator
import pm.scrollTo

/**
 * One-argument callbacks picked by [kind]. 11 opens the terms (LINK1) or the privacy policy
 * (LINK2) link of the sign-up agreement text at the tapped offset. 12 (the mall tab) shows the reward list the view
 * model publishes: it submits the items to the mall adapter, shows or hides the list with its
 * header, scrolls back to the top and updates the empty state.
 */
class ActionDispatcher(
    @JvmField val kind: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        if (kind == 11) {
            val text = firstArg as AnnotatedString
            val context = secondArg as Context
            val offset = p1 as Int
            // Clicks closer than 300 ms to the previous one are ignored.
            if (text.getStringAnnotations("LINK1", offset, offset).firstOrNull() != null) {
                val now = System.currentTimeMillis()
                val elapsed = now - h0_2.lastLinkClickTime
                if (elapsed > 300L || elapsed < 0L) {
                    h0_2.lastLinkClickTime = now
                    SupportNavigator.openTermsOfService(context, false)
                }
            }
            if (text.getStringAnnotations("LINK2", offset, offset).firstOrNull() != null) {
                val now = System.currentTimeMillis()
                val elapsed = now - h0_2.lastLinkClickTime
                if (elapsed > 300L || elapsed < 0L) {
                    h0_2.lastLinkClickTime = now
                    SupportNavigator.openTermsOfService(context, true)
                }
            }
            return Unit
        }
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
                fragment.binding?.scrollView?.scrollTo(childAt)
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
