/*
 * Base screen for an activity detail page: it inflates a shared layout, fades the title bar as the
 * app bar scrolls, and wires the subclass's view model to a loading dialog, error/empty view,
 * header image and countdown. Subclasses supply the view model and adapter through the two
 * abstract getters; when the view model is null nothing is observed or loaded, and the header is
 * skipped when the adapter is null. Each detail emission ends in onDetailedLoaded, the subclass
 * hook. A "refresh" message on the bus reloads the details for the same activityId extra.
 */
package com.welnorix.velmevia.activities

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import bj.ActivityBaseAcBinding
import bj.LayoutCountdownBinding
import com.welnorix.velmevia.api.response.ActivityDetailed
import com.welnorix.velmevia.base.BaseActivity
import com.welnorix.velmevia.utils.bus.MessageBus
import com.welnorix.velmevia.utils.dpToPxPrecise
import com.welnorix.velmevia.utils.initToolbar
import com.welnorix.velmevia.utils.showNoticeDialog
import com.welnorix.velmevia.utils.showView
import g7.i_2
import h8.b_2
import pi.formatTwoDigits
import si.AppDrawableRes
import si.AppIdRes
import com.welnorix.geniex.R.color as ColorRes
import si.LayoutRes
import ti.ActivityDetailViewModel
import u6.a_2
import ug.ViewClickBinder
import kotlin.math.abs
import kotlin.math.min

abstract class BaseAcActivity<V : ActivityDetailViewModel, Q: b_2<*, *>> : BaseActivity() {

    /**
     * Assigned only after the layout and scroll listener are set up, so subclasses may touch it
     * only after super.onCreate returns.
     */
    lateinit var binding: ActivityBaseAcBinding

    private lateinit var countdownBinding: LayoutCountdownBinding

    protected var titleView: View? = null

    /*上次的滚动偏移量，避免重复设置背景alpha**/
    private var lastAbsOffset: Int? = null
    private var loadingDialog: Dialog? = null

    protected abstract fun getViewModel(): V?

    protected abstract fun getAdapter(): Q?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ab = ActivityBaseAcBinding.inflate(layoutInflater)
        setContentView(ab.root)
        initToolbar(this, showDivider = false)
        loadingDialog = ViewClickBinder.createLoadingDialog(this)
        countdownBinding = LayoutCountdownBinding.bind(ab.root)
        ab.titleBar.background = backgroundDrawable
        // Both the normal and the empty-state back buttons close the screen.
        ViewClickBinder.setClickListener(ab.ivBack) { finish() }
        ViewClickBinder.setClickListener(ab.ivEmptyBack) { finish() }
        ab.appBarLayout.d { _, verticalOffset ->
            val absY = abs(verticalOffset)
            if (lastAbsOffset == null || lastAbsOffset != absY) {
                lastAbsOffset = absY
                // Alpha follows the scroll offset relative to toolbarHeight, and min caps it at
                // 255 once the bar has scrolled past that height.
                val calculatedAlpha = (absY / toolbarHeight) * 255f
                backgroundDrawable.alpha = min(calculatedAlpha.toInt(), 255)
            }
        }
        binding = ab
        getViewModel()?.let { viewModel ->
            viewModel.getLoadStatus().observe(this) {
                if (it.isLoading()) loadingDialog?.show()
                else loadingDialog?.dismiss()
                it.getError()?.let { bean ->
                    // 提示错误信息并发送刷新通知
                    if (bean.isNotice()) {
                        showNoticeDialog(this, bean.message)
                        // Drops this activity's own refresh observer, registered at the end of
                        // onCreate, before posting, so the post reaches other observers without
                        // triggering a reload here.
                        MessageBus.get()
                            .removeObserver(this, "refresh")
                        MessageBus.get().post("refresh", 1)

                    } else {
                        it.showError(false)
                    }
                    // Any error, notice or not, replaces the page with the empty view that shows
                    // the message.
                    binding.flEmptyTitle.showView()
                    binding.emptyView.apply {
                        setNoDataRes(AppDrawableRes.ic_no_data)
                        setMsg(bean.message)
                        noData()
                        visibility = View.VISIBLE
                    }
                }
            }
            viewModel.getDetailed().observe(this) {
                if (it == null) return@observe
                // The header row is inflated and handed to the adapter only on the first emission;
                // later reloads only refresh the image and call the hook.
                if (titleView == null) {
                    val text = it.description.orEmpty()
                    val header = inflateTitleView(text)
                    getAdapter()?.P(header)
                    titleView = header
                }
                binding.ivActivityDetailedHeader.run {
                    a_2.a(context)
                        .b(
                            i_2.a_2(context).d(it.detailPageUrl).v(this)
                                .i(ColorRes.image_placeholder).i(ColorRes.image_placeholder).c()
                        )
                }
                onDetailedLoaded(it)
            }
            viewModel.getCountDown().observe(this) {
                if (it == null) return@observe
                countdownBinding.run {
                    // The countdown group stays hidden until the first non-null value arrives, and
                    // each field is shown as two digits.
                    groupCountdown.showView()
                    tvDay.text = it.day.formatTwoDigits()
                    tvHour.text = it.hour.formatTwoDigits()
                    tvMinute.text = it.minute.formatTwoDigits()
                    tvSecond.text = it.second.formatTwoDigits()
                }
            }
            // A missing extra is passed on as -1.
            viewModel.loadDetailed(intent.getLongExtra("activityId", -1L))
        }
        MessageBus.get().observe(this, "refresh") { value ->
            if ((value and 1) > 0) getViewModel()?.loadDetailed(intent.getLongExtra("activityId", -1L))
        }
    }

    /**
     * Default does nothing; it runs after the header and image are set, on every non-null detail
     * emission.
     */
    protected open fun onDetailedLoaded(activityDetailed: ActivityDetailed) {}

    private fun inflateTitleView(text: String): View {
        // Inflated against the RecyclerView for its layout params but not attached; the adapter
        // adds it as a header.
        val view = LayoutInflater.from(this).inflate(LayoutRes.item_activity_title, binding.recyclerView, false)
        view.findViewById<TextView>(AppIdRes.tv_title_content).text = m4.b_2.a(text, 63)
        return view
    }

    private val toolbarHeight = dpToPxPrecise(164)

    /**
     * Lazy because resources are only usable once the activity is attached; it is first read in
     * onCreate.
     */
    protected val backgroundDrawable by lazy {
        ColorDrawable(resources.getColor(ColorRes.toolbar_bg, null)).apply {
            alpha = 0xff
        }
    }

    companion object
}
