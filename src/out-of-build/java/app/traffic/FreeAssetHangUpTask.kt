/*
 * Shows a one-off banner over the current screen when the reward state worked out from two asset
 * loads is nonzero, then reports the gift ids. An atomic flag in RewardHelper keeps overlapping
 * calls out, and the finally block clears it on every exit. The banner is inflated and styled on
 * the caller's dispatcher, and only the addView step switches to the main thread.
 */
package app.traffic

import android.graphics.Color
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.account.ApiException
import app.account.AssetRepository
import app.util3.ShopHeaderHelper
import app.util3.ViewFinder
import com.welnorix.geniex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import workmanager.UiUtils

/**
 * free_asset_hangup
 */
suspend fun FreeAssetHangUpTask() {
    // compareAndSet lets just one caller through; a concurrent call returns at once without
    // touching the flag.
    if (!RewardHelper.started.compareAndSet(false, true)) return
    try {
        RewardHelper.started.set(true)
        // An ApiException turns either load into null, so the reward state is still computed with
        // the data that did arrive. Other exceptions propagate, and the flag is still reset.
        val assets = try {
            AssetRepository.refreshAssets(false)
        } catch (e: ApiException) {
            null
        }
        val directAssets = try {
            AssetRepository.loadDirectAssets(false)
        } catch (e: ApiException) {
            null
        }
        val rewardState = RewardHelper.getRewardState(assets, directAssets, "cfahui")
        // A zero state means nothing is shown and nothing is reported.
        if (rewardState != 0) {
            val activity = ShopHeaderHelper.getInstance().currentActivity() as? AppCompatActivity
            if (activity != null) {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_free_asset_hang_up, null, false)
                // Fails fast with the resource name if the layout lacks the text view.
                val tvHangUp = ViewFinder.findChildViewById(R.id.tv_free_asset_hangup, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.tv_free_asset_hangup)
                    )
                // This cast assumes the layout's root view is a FrameLayout and throws otherwise.
                val flRoot = view as FrameLayout
                tvHangUp.apply {
                    setText(R.string.free_asset_hangup)
                    // Paints each occurrence of the keyword string bold and in yellow.
                    UiUtils.highlightKeywords(
                        this,
                        listOf(activity.getString(R.string.free_asset_hangup_key_word)),
                        listOf(ForegroundColorSpan(Color.parseColor("#FFDD0C")), StyleSpan(Typeface.BOLD))
                    )
                }
                UiUtils.setThrottledClickListener(flRoot, com.galviza.gcd.sdk.ui.view.f_2(rewardState, activity))
                // show the hang-up view on the main thread
                withContext(Dispatchers.Main) {
                    (activity.window.decorView as ViewGroup).addView(flRoot)
                }
                // Reporting happens only after the banner has been added.
                RewardHelper.reportGiftSubsIds(assets, directAssets)
            }
        }
    } finally {
       // Clearing the flag here, even after an exception, lets the next call run.
       RewardHelper.started.set(false)
    }
}
