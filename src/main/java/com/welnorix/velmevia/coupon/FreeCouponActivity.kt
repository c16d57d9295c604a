package com.welnorix.velmevia.coupon

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import app.coupon.adapter.FreeCouponAlphaCallback
import app.coupon.adapter.FreeVoucherViewModel
import com.welnorix.geniex.R
import com.welnorix.geniex.core.BaseActivity

/**
 * The voucher centre (/gotti/coupon/center): a [FreeVoucherFragment] under a title bar whose
 * white background fades in as the list scrolls, fully opaque once it has scrolled by the bar's
 * height ([scrollThreshold]).
 */
class FreeCouponActivity : BaseActivity() {
    /** The scroll distance at which the title bar is opaque; null until the bar is laid out. */
    @JvmField var scrollThreshold: Int? = null

    /** The title bar's background, whose alpha follows the scroll distance. */
    @JvmField var background: ColorDrawable? = null

    val viewModel: FreeVoucherViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.velmevia_activity_free_coupon)
        val title = findViewById<TextView>(R.id.tv_title)
        val background = ColorDrawable(Color.WHITE).apply { alpha = 0 }
        this.background = background
        title.background = background
        title.post {
            scrollThreshold = title.height
            onScrollChanged(this)
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, FreeVoucherFragment())
                .commit()
        }
        viewModel.count.observe(this) { FreeCouponAlphaCallback(this, 0).invoke(it) }
    }

    companion object {
        /** Sets the title bar's alpha for the list's current scroll distance. */
        @JvmStatic
        fun onScrollChanged(activity: FreeCouponActivity) {
            FreeCouponAlphaCallback(activity, 0).invoke(activity.viewModel.count.value ?: 0)
        }
    }
}
