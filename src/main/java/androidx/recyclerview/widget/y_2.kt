package androidx.recyclerview.widget

import app.internal.TabSkuListMediator

/**
 * Scroll listeners of lists, picked by [kind]; 1 (the only kind the app builds, the shop tab's
 * goods list) tells the tabs' mediator how the list scrolls.
 */
class y_2(private val kind: Int, private val target: Any?) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (kind) {
            1 -> (target as TabSkuListMediator).onScrollStateChanged(newState)
            else -> throw IllegalArgumentException("scroll listener kind $kind is not built by the app")
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        when (kind) {
            1 -> (target as TabSkuListMediator).onScrolled()
            else -> throw IllegalArgumentException("scroll listener kind $kind is not built by the app")
        }
    }
}
