package com.welnorix.velmevia.coupon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.coupon.adapter.MyCouponActivityCallback
import app.coupon.adapter.VoucherListFragment
import app.velmevia.api.CouponApi
import app.velmevia.api.VelmeviaApi
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welnorix.geniex.R
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.code.ExchangeCommodityActivity
import kotlinx.coroutines.launch

/**
 * My vouchers (/gotti/redeem/code): a code field that adds a voucher by its code (a product's exchange code
 * opens its redeem page), and the vouchers
 * in three tabs (available, used, expired), each a [VoucherListFragment] of that status. The first
 * tab's title carries the count of available vouchers.
 */
class MyCouponActivity : BaseActivity() {

    /** The views of velmevia_activity_my_coupon. */
    class Binding(
        val root: LinearLayout,
        val editText: EditText,
        val applyButton: Button,
        val progressBar: ProgressBar,
        val tabLayout: TabLayout,
        val viewPager: ViewPager2,
    ) {
        companion object {
            fun inflate(inflater: LayoutInflater): Binding {
                val root = inflater.inflate(R.layout.velmevia_activity_my_coupon, null, false) as LinearLayout
                return Binding(
                    root,
                    root.findViewById(R.id.edit_text),
                    root.findViewById(R.id.btn_apply),
                    root.findViewById(R.id.progress_bar),
                    root.findViewById(R.id.tab_layout),
                    root.findViewById(R.id.view_pager),
                )
            }
        }
    }

    /** Shows or hides the progress of adding a voucher by its code. */
    class Progress(private val view: View) {
        fun setVisible(visible: Boolean) {
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }

        val isVisible: Boolean get() = view.visibility == View.VISIBLE
    }

    lateinit var binding: Binding
    lateinit var progress: Progress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Binding.inflate(layoutInflater)
        setContentView(binding.root)
        progress = Progress(binding.progressBar)

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = STATUSES.size

            override fun createFragment(position: Int): Fragment = VoucherListFragment().apply {
                arguments = Bundle().apply { putString("couponStatus", STATUSES[position]) }
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(TITLES[position])
        }.attach()

        binding.applyButton.setOnClickListener { applyCode() }
        update(this)
    }

    /** Adds the voucher whose code is in the field; the result goes to [MyCouponActivityCallback]. */
    private fun applyCode() {
        val code = binding.editText.text.toString().trim()
        if (code.isEmpty() || progress.isVisible) return
        progress.setVisible(true)
        lifecycleScope.launch {
            val result = runCatching { VelmeviaApi.bindRedeemCode(code) }
            // An exchange code of a product adds no voucher: its redeem page (/gotti/redeem/detail) opens.
            if (result.getOrNull()?.type == "COMMODITY") {
                progress.setVisible(false)
                binding.editText.setText("")
                ExchangeCommodityActivity.start(this@MyCouponActivity, 0L, code)
                return@launch
            }
            MyCouponActivityCallback(this@MyCouponActivity, 1).invoke(result)
            if (result.isSuccess) update(this@MyCouponActivity)
        }
    }

    companion object {
        /** The coupon statuses of the tabs, in order, and their titles. */
        private val STATUSES = arrayOf(Coupon.COUPON_STATUS_GET, Coupon.COUPON_STATUS_USED, Coupon.COUPON_STATUS_EXPIRE)
        private val TITLES = intArrayOf(
            R.string.velmevia_home_vouchers_available,
            R.string.velmevia_home_vouchers_used,
            R.string.velmevia_home_vouchers_expired,
        )

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyCouponActivity::class.java))
        }

        /** Reloads the count of available vouchers into the first tab's title. */
        @JvmStatic
        fun update(activity: MyCouponActivity) {
            activity.lifecycleScope.launch {
                val count = runCatching { CouponApi.getAvailableCouponCount()?.availableCount }.getOrNull()
                MyCouponActivityCallback(activity, 2).invoke(count)
            }
        }
    }
}
