/*
 * Shows a portrait result screen for a deal, with a loading dialog, FAQ list, advertisement banner
 * and action buttons. onCreate inflates the binding, then runs setupViews, bindClicks and
 * observeViewModel, so the dialog is already showing before the subclass view model's load state
 * can dismiss it. Each click performs its action and then reports a tracking event under
 * getPageName. A load error while content is still hidden replaces everything with an empty state.
 */
package com.welnorix.velmevia.base

import analytics.AdvertisementTracker
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.welnorix.velmevia.api.response.Advertisement
import com.welnorix.velmevia.utils.bindAdvertisementBanner
import com.welnorix.velmevia.utils.buildUrlWithParams
import com.welnorix.velmevia.utils.hideView
import com.welnorix.velmevia.utils.initToolbar
import com.welnorix.velmevia.utils.showView
import com.welnorix.velmevia.utils.bus.AppEventBus
import com.zhpan.bannerview.BannerViewPager
import core.AppColors
import core.CarrierInfo
import core.GotiiManager
import core.NavigationHub
import databinding.ActivityDealResultBinding
import platform.PackageUtils
import ui.FaqAdapter
import ui.DrawableFactory
import uikit.createDialog
import ui.onClick as tap
import viewmodel.DealResultViewModel

open abstract class BaseDealResultActivity<V : DealResultViewModel> : BaseActivity() {

    protected lateinit var binding: ActivityDealResultBinding

    var loadingDialog: Dialog? = null

    abstract val viewModel: V

    /**
     * The default null makes every click handler here skip its tracking call while still
     * performing its action.
     */
    open fun getPageName(): String? {
        return null
    }

    fun onPageResumed() {

    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        binding = ActivityDealResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        bindClicks()
        observeViewModel()
    }

    fun setupViews() {
        initToolbar(true, true, false)
        // Shown at once and dismissed only by the load-state observer when loading ends.
        loadingDialog = createDialog(this@BaseDealResultActivity)
        loadingDialog?.show()

        binding.layoutFaqs.apply {
            rvFaqs.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this@BaseDealResultActivity)
            rvFaqs.adapter = FaqAdapter { index ->
                val position = when (index) {
                    0 -> "faq1"
                    1 -> "faq2"
                    2 -> "faq3"
                    3 -> "faq4"
                    else -> ""
                }
                // Without a page name the lambda returns early and no click is tracked.
                AdvertisementTracker.instance.trackClick(position, getPageName() ?: return@FaqAdapter)
            }
            root.background = DrawableFactory.roundRect(
                ContextCompat.getColor(this@BaseDealResultActivity, AppColors.FAQ_BG),
                10f
            )
        }
    }

    fun bindClicks() {
        binding.btnBackToHome.tap {
            // Navigation runs before tracking, so it still happens when getPageName returns null;
            // a null navigator makes it a no-op.
            NavigationHub.homeNavigator?.goHome(this)
            AdvertisementTracker.instance.trackClick("home", getPageName() ?: return@tap)
        }
        binding.btnDataBalance.tap {
            NavigationHub.dataNavigator?.openBalance(this)
            AdvertisementTracker.instance.trackClick("data", getPageName() ?: return@tap)
        }
        binding.btnHelp.tap {
            NavigationHub.helpNavigator?.showHelp(this, 1, null)
            AdvertisementTracker.instance.trackClick("help", getPageName() ?: return@tap)
        }
        binding.btnBuyAgain.tap {
            // Tracking still runs after finish, because finish does not stop the lambda.
            finish()
            AdvertisementTracker.instance.trackClick("buy", getPageName() ?: return@tap)
        }
        binding.layoutFaqs.tvMoreFaqs.tap {
            // The FAQ URL gets version and mcc appended; version is the target package's version
            // code, and mcc falls back to an empty string.
            NavigationHub.faqNavigator?.openUrl(
                this,
                "https://static.example/faq/question.html?category=paymentOrder".buildUrlWithParams(
                    mapOf(
                        "version" to PackageUtils.versionCodeOf(
                            GotiiManager.application.packageManager,
                            GotiiManager.getTargetPkgName()
                        ).toString(),
                        "mcc" to (CarrierInfo.mcc ?: "")
                    )
                ),
                1
            )
            AdvertisementTracker.instance.trackClick("faqmore", getPageName() ?: return@tap)
        }
    }

    fun observeViewModel() {
        viewModel.loadState.observe(this) { state ->
            if (!state.isLoading) {
                loadingDialog?.dismiss()
                // An error shows the empty state only if content is still hidden; any other
                // finished state, including an error after content appeared, hides the empty view
                // and shows the content.
                if (state.error != null && binding.groupContent.visibility == View.GONE) {
                    showEmptyState()
                } else {
                    binding.empty.hideView()
                    binding.groupContent.showView()
                }
            }
        }
        viewModel.advertisementConfig.observe(this) { config ->
            if (config != null && !config.advertisementList.isNullOrEmpty()) {
                // The banner is shown only when the config has at least one advertisement; a null
                // or empty config hides it.
                binding.banner.showView()
                @Suppress("UNCHECKED_CAST")
                bindAdvertisementBanner(config, binding.banner as BannerViewPager<Advertisement>, lifecycle)
            } else {
                binding.banner.hideView()
            }
        }
    }

    /**
     * Final so subclasses cannot drop the close_page event posted on every resume before
     * onPageResumed.
     */
    final override fun onResume() {
        super.onResume()
        AppEventBus.instance.post("close_page", true)
        onPageResumed()
    }

    /**
     * Hides every content section, including the FAQ panel and action row, leaving only the empty
     * view.
     */
    private fun showEmptyState() {
        binding.apply {
            groupContent.hideView()
            taskView.hideView()
            banner.hideView()
            llAction.hideView()
            layoutFaqs.root.hideView()

            empty.showView()
            empty.showEmpty()
        }
    }
}
