/*
 * Custom bundle purchase screen built on BaseAcActivity: it lays the zones out in a three-column
 * grid, shows the bundle price from the loaded details and sends the selected items to payment.
 * The base class loads the details and calls onDetailedLoaded, while this screen observes the
 * zones itself to fill the adapter and reveal the checkout footer. Checkout sends a logged-out
 * user to login and otherwise starts PayActivity with the adapter's selected items and the loaded
 * details.
 */
package com.welnorix.velmevia.activities

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ce.e_2
import ce.s_2
import com.welnorix.velmevia.api.response.ActivityDetailed
import com.welnorix.velmevia.api.response.ExtInfoBean
import com.welnorix.velmevia.pay.PayActivity
import com.welnorix.velmevia.utils.dpToPxInt
import com.welnorix.velmevia.utils.showView
import mj.formatPrice
import si.AccountManager
import si.NavigationHub
import ti.CommodityItem
import ti.CustomBundleAdapter
import ti.CustomBundleViewModel
import ti.ZoneTitleItem
import ug.ViewClickBinder

class CustomBundleActivity : BaseAcActivity<CustomBundleViewModel, CustomBundleAdapter>() {

    private val bundleAdapter by lazy { CustomBundleAdapter() }

    private val bundleViewModel: CustomBundleViewModel by viewModels()

    override fun getViewModel(): CustomBundleViewModel? {
        return bundleViewModel
    }

    override fun getAdapter(): CustomBundleAdapter? {
        return bundleAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.recyclerView.run {
            // Three spans per row, so commodity cells sit three across while all other rows fill
            // the width.
            setLayoutManager(GridLayoutManager(this@CustomBundleActivity, 3).apply {
                setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Any position whose item is a CommodityItem takes 1 of 3 spans; titles
                        // and other rows take all 3.
                        return if (bundleAdapter.o0(position) is CommodityItem) 1 else 3
                    }
                })
            })
            setAdapter(bundleAdapter)
            (layoutParams as? ViewGroup.MarginLayoutParams?)?.apply {
                leftMargin = dpToPxInt(10)
            }
            (layoutParams as? ViewGroup.MarginLayoutParams?)?.apply {
                rightMargin = dpToPxInt(10)
            }
            // Reassigned so the 10dp side margins set above take effect.
            setLayoutParams(layoutParams)
            h(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Offsets depend on the item type at the view's adapter position.
                    val p: Int = parent.f0(view)
                    if (bundleAdapter.o0(p) is ZoneTitleItem) {
                        // The top offset is replaced with 23dp, while 9dp is added to whatever
                        // bottom offset the base call left.
                        outRect.top = dpToPxInt(23)
                        outRect.bottom += dpToPxInt(9)
                    }
                }
            })
        }
        ViewClickBinder.setClickListener(binding.btnCheckout) {
            // Does nothing until the details have loaded, since the payment screen needs them.
            bundleViewModel.getDetailed().value?.let { activity ->
                if (!AccountManager.isLogin()) {
                    NavigationHub.getLoginHandler()?.toLogin(this)
                } else PayActivity.start(this, bundleAdapter.getSelectedItems(), activity)
            }
        }
        bundleViewModel.getZones().observe(this) {
            if (it == null) return@observe
            // The footer holding the price and checkout button appears only once the zones arrive.
            binding.groupFooter.showView()
            bundleAdapter.setZones(it)
        }
    }

    override fun onDetailedLoaded(activityDetailed: ActivityDetailed) {
        try {
            //查找交易使用的货币
            val currency = findCurrency(activityDetailed)
            //解析扩展信息中的套餐价格
            e_2()
                .h(activityDetailed.extInfo, ExtInfoBean::class.java)
                ?.let {
                    // When parsing yields null, the price text is left as it was.
                    binding.tvPrice.text = formatPrice(currency, it.comboPrice)
                }
        } catch (e: s_2) {
            e.printStackTrace()
            // When parsing throws s_2, the price is cleared instead of showing a stale value.
            binding.tvPrice.text = ""
        }
        // Reapplied on every load; titleView is set by the base class before this hook runs.
        titleView?.setPadding(dpToPxInt(6), 0, dpToPxInt(6), 0)
    }

    /**
     * 查找交易使用的货币
     * @return 货币编码或null
     */
    private fun findCurrency(detailed: ActivityDetailed): String? {
        // Scans zones and their items in order; the inner return is a non-local return from
        // findCurrency, so the first non-null currency wins. It gives null when zoneList is null
        // or no item has a currency.
        detailed.zoneList?.forEach { zone ->
            zone.itemList.forEach { commodity ->
                if (commodity.currency != null) return commodity.currency
            }
        }
        return null
    }


    companion object {
        /**
         * 启动自定义套餐购买页面
         * @param intentId 活动编码
         */
        fun start(context: Context, intentId: Long) {
            context.startActivity(Intent(context, CustomBundleActivity::class.java).apply {
                // The same key the base class reads when loading the details.
                putExtra("activityId", intentId)
            })
        }
    }

}
