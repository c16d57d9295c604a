/*
 * Applies view-model values to the mall screen's views, with the kind fixed at construction
 * choosing which value type to expect. Notice lists go to the header adapter. An advertisement
 * fills the ad capsule and is reported as exposed. A load status ends pull-to-refresh. Category
 * lists rebuild the tab layout. Every view access goes through the owner's nullable binding, so
 * view changes are skipped while it is null, though calls on the owner and analytics still run.
 */
package app.home.ui

import android.content.res.Configuration
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.account2.LoadStatus
import app.analytics.ActivityAnalytics
import app.graphics.DrawableFactory
import app.util.dpToPx
import app.util.hide
import app.util.intDpToPixels
import app.util.show
import coil3.load
import coil3.request.fallback
import coil3.request.placeholder
import com.welnorix.geniex.R
import com.welnorix.geniex.widget.TabTextView
import com.welnorix.velmevia.api.response.Advertisement
import com.welnorix.velmevia.api.response.CategoryTagX

/**
 * MallFragment 页面更新器
 *
 * 支持的 kind：
 * - 0: 首页通知 (List<Any>?)
 * - 1: 活动广告 (Advertisement?)
 * - 2: 加载状态 (LoadStatus)
 * - 其他: 分类 Tabs (List<CategoryTagX>?)
 */
class HomeUpdater(
    val owner: MallFragment,
    val kind: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // The casts are unchecked; kind 2 casts to a non-null LoadStatus, so a null value fails
        // there.
        when (kind) {
            0 -> onNoticeList(p1 as List<Any>?)
            1 -> onAdvertisement(p1 as Advertisement?)
            2 -> onLoadStatus(p1 as LoadStatus)
            else -> onCategoryList(p1 as List<CategoryTagX>?)
        }
    }

    /**
     * 首页通知列表
     */
    private fun onNoticeList(list: List<Any>?) {
        owner.headerAdapter?.replaceItems(list)
        // The empty view is shown when the list has items and hidden when it is null or empty.
        owner.binding?.emptyView?.isVisible = !list.isNullOrEmpty()
    }

    /**
     * 活动广告数据
     */
    private fun onAdvertisement(value: Advertisement?) {
        val binding = owner.binding
        // Container visibility tracks presence, so a null ad hides the container and nothing else
        // is touched.
        binding?.adContainer?.isVisible = value != null

        if (value != null) {
            binding?.apply {
                // 设置广告背景色
                val color = owner.resources.getColor(R.color.md_theme_surfaceContainer)
                adBackground.background = DrawableFactory.newGradientDrawable(0)
                    .apply {
                        cornerRadius = dpToPx(8F)
                        setColor(color)
                    }
                // 设置广告图片
                adImage.load(value.adImageUrl) {
                    placeholder(R.drawable.velmevia_ic_home_notice)
                    fallback(R.drawable.velmevia_ic_home_notice)
                }
                // 设置广告标题
                adTitle.text = value.advertisementName ?: value.description ?: ""
            }
            // 统计广告胶囊展示
            value.apply { ActivityAnalytics.reportAdExposure(marketingPositionId ?: 0, advertisementName ?: "", id ?: 0) }
        }
    }

    /**
     * 加载状态
     */
    private fun onLoadStatus(status: LoadStatus) {
        if (status.loading.not()) {
            // The refresh state is read before it is cleared, so showMessage sees whether a
            // pull-to-refresh was active.
            val refreshing = owner.binding?.refreshLayout?.isRefreshing == true
            status.showMessage(refreshing)
            owner.binding?.refreshLayout?.isRefreshing = false
        }
    }

    /**
     * 分类 Tabs 列表
     */
    private fun onCategoryList(list: List<CategoryTagX>?) {
        val binding = owner.binding
        binding?.loadingView?.hide()
        // A null or empty list hides both content and placeholder and reports an empty state for
        // the current category.
        if (list.isNullOrEmpty()) {
            binding?.contentView?.hide()
            binding?.placeholder?.hide()
            owner.updateEmptyState(owner.getMallViewModel().currentCategory(), true)
        } else {
            binding?.contentView?.show()
            val tabTextSize = intDpToPixels(12)
            val defaultNormalTabTextColor = owner.resources.getColor(R.color.md_theme_onSecondary)
            // 设置相关样式
            binding?.tabLayout?.apply {
                m()
                // 是否处于深色模式
                val isNightMode = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES
                // Each tag gets a fresh TabTextView built from the size, night-mode flag and color
                // computed once before the loop.
                list.forEachIndexed { index, tag ->
                    // Initialize tab text view
                    val tabTextView = TabTextView(
                        context,
                        tabTextSize,
                        isNightMode,
                        defaultNormalTabTextColor
                    )
                    val tabItem = k()
                    tabItem.b(tag.tagName)
                    tabItem.a = tag
                    tabItem.apply {
                        d = tabTextView
                        f?.g()
                    }
                    b(tabItem, a.isEmpty())
                }
                // 只有一个 Tab 时宽度自适应，否则占满
                layoutParams.width = if (list.size == 1) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
            }

            // This is reached only with a non-empty list, so the current category is reported as
            // not empty.
            owner.updateEmptyState(owner.getMallViewModel().currentCategory(), false)
        }
    }
}
