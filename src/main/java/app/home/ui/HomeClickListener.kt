/*
 * Handles clicks on the mall screen, with the kind given at construction picking the behavior:
 * kind 0 acts on the view model's current advertisement, and any other kind works on the
 * scroller's first child.
 */
package app.home.ui

import android.app.Activity
import android.view.View
import androidx.lifecycle.d
import app.analytics.ActivityAnalytics
import app.dialog.createStore
import app.dispatch2.AdRouter
import com.welnorix.geniex.R

/**
 * MallFragment 页面点击监听器
 *
 * 支持的 kind：
 * - 0: 活动跳转
 * - 其他: 滚动到顶部
 */
class HomeClickListener(
    val owner: MallFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> onAdClick(v)
            else -> onScrollToTop()
        }
    }

    /**
     * 活动广告点击跳转
     */
    private fun onAdClick(v: View) {
        val item = owner.getMallViewModel().advertisement.d() ?: return
        // If either landing field is missing (for example a URL with a null type), a dialog shows
        // the name and description instead of routing.
        if (item.landingPageUrl == null || item.landingPageType == null) {
            // 无落地页时弹窗展示广告说明
            v.context.createStore().apply {
                setTitle(item.advertisementName ?: "")
                setMessage(item.description ?: "")
                setPositiveButton(R.string.action_exit, null)
            }.createAndShowDialog()
        } else {
            // The clicked view's context must be an Activity for this cast.
            AdRouter.jumpAdvertisementByLocation(v.context as Activity, item)
        }
        // Reported on both branches; null ids fall back to 0.
        ActivityAnalytics.reportAdClick(
            item.marketingPositionId ?: 0,
            item.id ?: 0,
            item.advertisementName ?: "",
            false
        )
    }

    /**
     * 滚动到顶部
     */
    private fun onScrollToTop() {
        owner.binding?.consecutiveScrollerLayout?.apply {
            getChildAt(0)?.let {
                A(it)
            }
        }
    }
}
