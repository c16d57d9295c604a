/*
 * Hosts the boost tool as a two-page pager that users can't swipe, with the boost on page 0 and
 * the result on page 1. `onCreate` picks the starting page by comparing the current time with
 * `BoostTimings.lastShownAt`. It also starts ad loading in the view model's scope and records page
 * show and leave events. `viewModel.countLiveData` is the shared state: `onBackPressed` uses it to
 * run an exit-confirmation step machine, and the value 3 switches the pager to the result page.
 * Leaving from any state other than 0, 1 or 2 may first show `viewModel.secondAd` when the "ad"
 * extra allows ads.
 */
package com.welnorix.tools.boost

import ads.reward.AdLauncher
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.boost.BoostTimings
import app.boost.BoostViewModel
import app.boost.loadAd
import app.overlay.EventTracker
import app.velmevia.ui.WalletPagerAdapter
import workmanager.UiUtils as StatusBarHelper
import app.ui.dialog.PromptDialogController
import app.ui.dialog.PromptDialogWindow
import app.util3.DialogUtils
import app.util3.resetFontScale
import com.welnorix.geniex.R
import com.welnorix.geniex.databinding.BtActivityMainBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BoostMainActivity : AppCompatActivity() {

    private val viewModel by viewModels<BoostViewModel>()

    private var binding: BtActivityMainBinding? = null
    private var showAd = false
    private var dialog: PromptDialogWindow? = null
    /**
     * Three minutes, the shortest gap since `lastShownAt` that lets the boost run again.
     */
    private val timeoutMillis = 3 * 60 * 1000L

    override fun attachBaseContext(base: Context) {
        // Any exception from the font reset or the super call is caught and dropped.
        runCatching {
            base.resources.resetFontScale()
            super.attachBaseContext(base)
        }
    }

    override fun getResources(): Resources {
        // The reset is applied on every `getResources` call, not only once at attach.
        return super.getResources().apply { this.resetFontScale() }
    }

    override fun onBackPressed() {
        // 1 while the exit confirmation dialog is showing, 2 after it was dismissed
        when (viewModel.countLiveData.value) {
            // From 0 or 2, entering 1 shows the dialog, reusing the existing window if one was
            // already built.
            DEFAULT_STATE, 2 -> {
                viewModel.countLiveData.value = 1
                dialog?.run { show(); return }
                val builder = DialogUtils.builder(this)
                builder.setTitle(R.string.confirm_notice_title)
                builder.setMessage(R.string.bt_back_dialog_content)
                builder.setPositiveButton(R.string.tb_dialog_positive) { _, _ -> }
                builder.setNegativeButton(R.string.tb_dialog_negative) { _, _ -> super.onBackPressed() }
                (builder.delegate as PromptDialogController).params.onCancelListener =
                    DialogInterface.OnCancelListener { viewModel.countLiveData.value = DEFAULT_STATE }
                dialog = builder.show()
            }

            // A back press while the dialog is up closes it and moves to 2, which reopens the
            // dialog on the following press.
            1 -> {
                dialog?.dismiss()
                viewModel.countLiveData.value = 2
            }

            else -> {
                // With ads allowed, the activity finishes only through the ad launcher's
                // completion lambda.
                if (showAd) {
                    AdLauncher.showAd(this@BoostMainActivity, lifecycleScope, viewModel.secondAd) {
                        super.onBackPressed()
                    }
                } else super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = BtActivityMainBinding.inflate(layoutInflater).apply { setContentView(this.root) }

        window.run {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = Color.TRANSPARENT
        }
        enableEdgeToEdge()

        // Pads the content bottom by the navigation bar height and returns the insets unchanged
        // for child views.
        ViewCompat.setOnApplyWindowInsetsListener(window.findViewById<View>(android.R.id.content)) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.setPadding(0, 0, 0, bars.bottom)
            insets
        }
        viewModel.timestamp = BoostTimings.lastShownAt
        // LiveData delivers to this observer only once the activity is started, so the value 3 set
        // below is seen then too.
        viewModel.countLiveData.observe(this) {
            // 3 marks a finished boost: show the result page
            if (it == 3) binding?.fragmentContainerView?.setCurrentItem(1, false)
        }
        binding?.run {
            val pager = fragmentContainerView
            (llTitle.layoutParams as FrameLayout.LayoutParams).topMargin = StatusBarHelper.statusBarHeight().toInt()

            // The title is replaced only when the placeholder is non-null and non-empty.
            viewModel.placeholder?.takeIf { it.isNotEmpty() }?.let { this@run.title.text = viewModel.placeholder }
            pager.adapter = WalletPagerAdapter(this@BoostMainActivity, 2)
            // Pages change only through `setCurrentItem` calls in this class.
            pager.isUserInputEnabled = false
            pager.offscreenPageLimit = 1
            // Example: if the last run was 100,000 ms ago, that is not more than 180,000 ms, so
            // the result page opens and the state becomes 3.
            viewModel.enabled = System.currentTimeMillis() - viewModel.timestamp > timeoutMillis
            if (viewModel.enabled) {
                pager.setCurrentItem(0, false)
            } else {
                viewModel.countLiveData.value = 3
                pager.setCurrentItem(1, false)
            }
            back.setOnClickListener { onBackPressed() }
        }
        // When the extra is absent, ads default to allowed.
        showAd = intent.getBooleanExtra("ad", true)
        // Copied into locals so that the IO coroutine captures these values rather than the
        // activity.
        val model = viewModel
        val show = showAd
        model.viewModelScope.launch(Dispatchers.IO) {
            model.loadAd(show)
        }
        EventTracker.trackPageShow("Tool_boost")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared callback on `AdLauncher` when this screen is destroyed.
        AdLauncher.callback = null
        EventTracker.trackPageLeave("Tool_boost")
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
