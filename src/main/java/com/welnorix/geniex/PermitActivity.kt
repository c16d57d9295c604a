/*
 * Shows a consent or startup screen depending on how the activity was launched, and controls how
 * it ends itself. onCreate branches on the intent: a URI with host permit sets finishAllowed,
 * starts VsimService with a permit extra and shows a privacy dialog unless the d query parameter
 * is 1. Otherwise an inactive launch shows either coupon content or an animated pop, chosen by the
 * stored last_version. finish is overridden so that, while finishAllowed is false, it hides the
 * Compose content through visible and hands the ending to a coroutine block; callSuperFinish is
 * the direct route, and onPause calls finish every time.
 */
package com.welnorix.geniex

import app.account.SyncTask as AccountJob
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Process
import android.util.Base64
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.lifecycleScope
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.welnorix.geniex.core.BaseActivity
import app.overlay.Logger2
import common.Tracker
import app.util3.DialogBuilders
import app.home.ActivityFinishLambda
import app.home.ConnectDialogsKt
import app.home.MmkvStore
import home.PermitClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.compose.launch
import app.boost.ActivityCancelListener
import util.DataPrefetcher
import app.util3.ShopHeaderHelper

@Suppress("DEPRECATION")
class PermitActivity : BaseActivity() {

    private companion object {
        const val INITIAL_GRAVITY = 48
    }

    /**
     * Compose state read by PermitContent; setting it to false starts the AnimatedVisibility exit,
     * and JvmName gives the setter a fixed JVM name.
     */
    @set:JvmName("setVisibleState")
    var visible by mutableStateOf(true)

    //true	: 直接finish
    //false	: 先隐藏内容，再在协程中结束
    var finishAllowed: Boolean = false

    override fun finish() {
        // While finishAllowed is false the activity is not finished here; each call flips visible
        // and launches another coroutine block, so repeated calls from onPause or the callbacks
        // each launch one.
        if (finishAllowed) {
            super.finish()
            return
        }
        visible = false
        lifecycleScope.launch(block = ActivityFinishLambda(this, null, 0))
    }

    @Composable
    fun PermitContent(darkMode: Boolean, onConfirm: () -> Unit, onDismiss: () -> Unit) {
        // The exit fades out while sliding down by the full content height, since targetOffsetY
        // returns the height it is given, so hiding plays an animation instead of removing content
        // at once.
        AnimatedVisibility(
            visible = visible,
            exit = fadeOut() + slideOutVertically(targetOffsetY = { it })
        ) {
            ActivatePopContent(darkMode, onConfirm)
        }
    }

    /**
     * Bypasses the overriding finish, skipping the hide step and the coroutine launch.
     */
    fun callSuperFinish() {
        super.finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }


    /**
     * host为permit时显示隐私协议对话框（参数d为1时直接结束）；
     * 否则在active为false时根据last_version决定显示的内容
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(INITIAL_GRAVITY)

        // finishAllowed is set first, so every finish in this branch, including the d == 1 case,
        // ends the activity immediately.
        if (intent?.data?.host == "permit") {
            finishAllowed = true
            // The app-mode command, the account job and the VsimService start run only when the
            // monkey test tool is not driving the device.
            if (!ActivityManager.isUserAMonkey()) {
                setAppMode(applicationContext)
                lifecycleScope
                    .launch(block = AccountJob(2, null, 17))
                val i1 = Intent()
                i1.setClass(this@PermitActivity, VsimService::class.java)
                i1.putExtra("permit", 1)
                startService(i1)
            }
            // Example: data ending in ?d=1 finishes with no dialog; any other or missing value
            // shows the privacy dialog.
            val d = intent?.data?.getQueryParameter("d")
            if (d == "1")
                finish()
            else {
                setContent(content = PermitContents.permitContent)
                val v = DialogBuilders.create(this@PermitActivity)
                v.setTitleRes(R.string.welcome)
                v.setMessageRes(R.string.os_gdpr_privacy_content)
                // The accept text sits on the negative button and the cancel text on the positive
                // one, each with its own PermitClickListener index; cancelling the dialog goes to
                // ActivityCancelListener.
                v.setNegativeButton(R.string.os_gdpr_accept_btn, PermitClickListener(this, 0))
                v.setPositiveButton(R.string.action_cancel, PermitClickListener(this, 1))
                v.params.cancelListener = ActivityCancelListener(1, this)
                v.createAndShowDialog()
            }
        } else {
            // Without the permit host, an intent whose active extra is true finishes right away;
            // only inactive launches show content.
            val active = intent.getBooleanExtra("active", false)
            if (!active) {
                val b = MmkvStore.instance
                // A stored last_version above 0 (a missing key reads as 0) selects the coupon
                // content and a block on IO; otherwise the first-run pop is shown.
                if (b.getInt("last_version", 0) > 0) {
                    window?.setNavigationBarColor(0)
                    setContent(content = PermitContents.couponsContent)
                    lifecycleScope.launch(Dispatchers.IO, block = ActivityFinishLambda(this@PermitActivity, null, 1))
                } else {
                    (getDelegate() as AppCompatDelegate).localNightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    // Night mode now follows the system, then darkMode is read from uiMode by
                    // masking the night bits; a masked value of UI_MODE_NIGHT_YES gives true.
                    val uiMode = resources.configuration.uiMode
                    val nightMode = uiMode and Configuration.UI_MODE_NIGHT_MASK
                    val darkMode = nightMode == Configuration.UI_MODE_NIGHT_YES
                    setContent {
                        // Both callbacks go through the overridden finish, and finishAllowed is
                        // false in this branch, so confirming hides the content first.
                        PermitContent(darkMode, { finish() }, { finish() })
                    }
                    Tracker.track("ActivatePop")
                    //是否需要开机自启
                    SensorsDataAPI.sharedInstance()
                        .profileSetOnce("auto_start", true)
                    lifecycleScope.launch(Dispatchers.IO, block = ActivityFinishLambda(this, null, 2))
                }
            } else finish()
        }
    }

    /**
     * 设置App模式，失败时只记录日志
     */
    private fun setAppMode(context: Context) {
        try {
            // The command text is kept Base64-encoded (flag 0 is Base64.DEFAULT); the process uid
            // and the value 1 are appended, separated by spaces, before it is passed to
            // DataPrefetcher.setAppMode.
            val key = Base64.decode(
                "ZHVtcHN5cyB0cmFuX2Jvb3RzdHJhcF9zZXJ2aWNlX21hbmFnZXIgdHJhbl91c2YgLWhpYmVyIHNldF9hcHBfbW9kZQ==",
                0
            )
            val command2 = String(key)
            val command = command2 +
                    " " + Process.myUid() +
                    " " + 1
            DataPrefetcher.setAppMode(command)
        } catch (e: Throwable) {
            // Any Throwable, decoding errors included, is logged and swallowed so onCreate carries
            // on.
            Logger2.logError("demo", "setAppMode", e)
        }
    }

    //前后台切换时，finish
    public override fun onPause() {
        super.onPause()
        Logger2.logTagged("web", "onPause")
        // Calls the overriding finish, so outside the permit branch a pause hides the content and
        // defers the ending.
        finish()
    }
}
