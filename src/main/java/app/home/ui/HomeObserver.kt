/*
 * Reacts to observed changes on the mall screen. Kind 0 ignores the value, removes deleted notices
 * from the header adapter, then reloads and refreshes. Other kinds read the value as an Int bit
 * set and raise pending flags on the owner.
 */
package app.home.ui

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.notice.HomeEvent
import app.notice.data

/**
 * MallFragment 页面观察器
 *
 * 支持的 kind：
 * - 0: 首页通知变更（不使用回调值）
 * - 其他: 事件更新 (Int)
 */
class HomeObserver(
    val owner: MallFragment,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> onNoticeList()
            else -> onEventUpdate(value as Int)
        }
    }

    /**
     * 首页通知
     */
    private fun onNoticeList() {
        // 移除已标记删除的通知
        owner.headerAdapter?.shownItems
            ?.filterIsInstance<HomeEvent>()
            ?.filter { it.data()?.deleteFlag == true }
            ?.takeIf { it.isNotEmpty() }
            ?.let { deleted ->
                deleted.forEach {
                    val adapter = owner.headerAdapter ?: return@forEach
                    // The index is looked up again for each item because every removal shifts the
                    // later positions.
                    val index = adapter.shownItems.indexOf(it).takeIf { position -> position != -1 }
                        ?: return@forEach
                    adapter.removeItem(index)
                }
                val viewModel = owner.getMallViewModel()
                // The reload only runs when at least one deleted notice was found.
                viewModel.launchRequest({ viewModel.loadNotices() }, false)
            }

        // 根据通知列表更新可见性
        owner.binding?.emptyView?.isVisible = !(owner.headerAdapter?.shownItems.isNullOrEmpty()
            || owner.headerAdapter?.shownItems == null)

        owner.headerAdapter?.refreshItems()
    }

    /**
     * 事件更新
     */
    private fun onEventUpdate(event: Int) {
        // Bits are tested independently: 9 sets both flags, and 2 sets neither.
        if ((event and 8) > 0) {
            owner.pendingReload = true
        }
        if ((event and 1) > 0) {
            owner.pendingRefresh = true
        }
    }
}
