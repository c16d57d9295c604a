/*
 * Shows a coupon record followed by a paged list of the goods it applies to, and sends a tapped
 * item to PayActivity along with that coupon. Callers open it through start or startFromCoupon,
 * which put record, source and source-type extras on the intent; loadRecord reads them back and
 * asks VoucherCommodityViewModel to load the record. When the view model publishes a coupon, a
 * coupon header is placed in front of the list and sku pages are collected into SkuAdapter. Until
 * a coupon exists, the state observer decides between the error view and the list, and
 * pull-to-refresh reloads the record instead of retrying paging.
 */
package com.welnorix.velmevia.code

import app.activity2.SkuAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import app.AppContextHolder
import com.welnorix.geniex.R.string as AppStringRes
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.base.BaseActivity
import com.welnorix.velmevia.coupon.CouponDescDialog
import com.welnorix.velmevia.pay.PayActivity
import com.welnorix.velmevia.utils.bus.EventBus
import com.welnorix.velmevia.utils.dpToPxInt
import com.welnorix.velmevia.utils.hideView
import com.welnorix.velmevia.utils.initToolbar
import com.welnorix.velmevia.utils.showView
import databinding.ActivityVoucherCommodityBinding
import kotlinx.coroutines.launch
import network.NetworkChecker
import recycler.bindListWithStatic
import voucher.CouponItemAdapter
import voucher.VoucherCommodityViewModel

class VoucherCommodityActivity : BaseActivity() {

    private lateinit var binding: ActivityVoucherCommodityBinding

    private val viewModel by viewModels<VoucherCommodityViewModel>()

    /**
     * Tapping an item pays for that single sku with whatever coupon is loaded at that moment,
     * which may still be null, and a fixed origin tag.
     */
    private val adapter = SkuAdapter {
        PayActivity.start(
            this, listOf(it),
            couponRecord = viewModel.coupon.value,
            from = "VOUCHER_LIST"
        )
    }

    companion object {
        fun start(
            context: Context,
            recordId: Long,
            sourceId: Long,
            sourceType: String
        ) {
            Intent(context, VoucherCommodityActivity::class.java).run {
                putExtra("recordId", recordId)
                putExtra("sourceId", sourceId)
                putExtra("sourceType", sourceType)
                context.startActivity(this)
            }
        }

        /**
         * Missing ids become 0. A "FIX_MONEY" coupon is passed as source type "EXCHANGE_CODE", and
         * every other coupon type as "COUPON".
         */
        fun startFromCoupon(
            context: Context,
            coupon: Coupon
        ) {
            start(
                context,
                coupon.couponRecordId ?: 0L,
                coupon.couponTaskId ?: 0L,
                if (coupon.couponType == "FIX_MONEY")
                    "EXCHANGE_CODE"
                else
                    "COUPON"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoucherCommodityBinding
            .inflate(layoutInflater)
        setContentView(binding.root)

        initToolbar(this, true, useToolbar = false, useStatusBar = false)

        bindListWithStatic(
            this,
            binding.rvCommodity,
            adapter,
            binding.empty.apply {
                setOffsetRelative(dpToPxInt(-90))
                setMsg(context.getString(AppStringRes.velmevia_no_available_items))
            },
            false,
            binding.refreshLayout,
            lifecycle
        ) {
            // Without a coupon the record itself has not loaded yet
            if (viewModel.coupon.value == null) {
                loadRecord()
            } else {
                adapter.retry()
            }
        }

        // Null emissions are skipped. Each non-null coupon wraps the RecyclerView's current
        // adapter in a new ConcatAdapter with the coupon header first, then starts collecting sku
        // pages for that coupon into the same SkuAdapter.
        viewModel.coupon.observe(this) { coupon ->
            coupon ?: return@observe
            val adapterVoucher = CouponItemAdapter(coupon) {
                CouponDescDialog(this, this, coupon.couponDesc ?: "").show()
            }
            val oldAdapter = binding.rvCommodity.adapter
            val newAdapter = ConcatAdapter(adapterVoucher, oldAdapter)
            binding.rvCommodity.adapter = newAdapter

            lifecycleScope.launch {
                viewModel.loadSkus(coupon)
                    .collect {
                        adapter.submitData(it)
                    }
            }
        }
        viewModel.state.observe(this) { state ->
            if (state.isLoading || viewModel.coupon.value != null) {
                return@observe
            }
            if (adapter.itemCount == 0) {
                binding.empty.showError(NetworkChecker.errorMessage(AppContextHolder.appContext()))
                binding.empty.showView()
            } else {
                binding.empty.hideView()
            }
            state.reset(false)
            binding.refreshLayout.isRefreshing = false
        }

        // Turns on the refresh indicator for the first load, which starts at the end of onCreate.
        binding.refreshLayout.isRefreshing = true

        // Only a true value posted under "close_page" finishes this screen; false is ignored.
        EventBus.get().observe(this, "close_page", object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (t) {
                    finish()
                }
            }
        })

        loadRecord()
    }

    /**
     * Missing extras fall back to 0 and an empty source type, so the view model can be asked for
     * record 0.
     */
    private fun loadRecord() {
        viewModel.load(
            intent.getLongExtra("recordId", 0L),
            intent.getLongExtra("sourceId", 0L),
            intent.getStringExtra("sourceType") ?: ""
        )
    }

}
