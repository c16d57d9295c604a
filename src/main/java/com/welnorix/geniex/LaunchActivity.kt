/*
 * Shows the launch screen and hands off to the main screen. onCreate decides whether the guide,
 * shown until "guide_home" is stored, or a policy-upgrade prompt applies. When neither applies and
 * an activity was already created, it jumps straight to launchMainActivity. Otherwise addLogoViews
 * draws the logo, animated only while startup is pending, and launches StartupCoroutine.
 * awaitReady polls isReady and then continues on the main thread, while the companion functions
 * show the privacy dialog, open policy pages or warn about missing internet.
 */
package com.welnorix.geniex

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.ui.Dimens as AccumulateUi
import activity.ActivityStack
import activity.compat.AccountScreenState
import app.balance.MultiScreenSuspendLambda
import config.ConfigHolder
import gdpr.GdprConfig
import app.guide.LaunchAnimListener
import app.home.MmkvStore
import app.launch.LogoViewsRunnable
import app.overlay.NetworkState
import app.overlay.OverlayTask
import app.privacy.PrivacyDialogFragment
import app.startup.StartupCoroutine
import app.support.SupportNavigator
import app.support2.ToastUtils2
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.geniex.widget.LaunchAnimView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LaunchActivity : BaseActivity() {
    @Volatile
    var isReady: Boolean = false
    var showGuide: Boolean = false
    var showPolicyUpgrade: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Value 1 is portrait orientation, applied only on screens that are not large.
        if (!ActivityStack.getInstance().isLargeScreen()) {
            this.requestedOrientation = 1
        }
        AccountScreenState.install(this)

        super.onCreate(savedInstanceState)
        this.showGuide = !MmkvStore.getInstance().store.decodeBool("guide_home", false)
        if (!this.showGuide) {
            var showPolicyUpgrade = false
            // Re-show the policy upgrade at most once every two days (in seconds).
            if (MmkvStore.getInstance().store.decodeBool("policy_upgrade", false) &&
                (System.currentTimeMillis() / 1000) - MmkvStore.getInstance().getLong(
                    "policy_show",
                    0
                ) > 172800
            ) {
                showPolicyUpgrade = true
            }
            // The stamp is written as soon as the prompt is chosen. Example: last shown at
            // 1,000,000 s and now 1,172,801 s gives 172,801 > 172,800, so the prompt shows and the
            // next one waits another two days.
            if (showPolicyUpgrade) {
                MmkvStore.getInstance()
                    .putLong(System.currentTimeMillis() / 1000, "policy_show")
            }
            this.showPolicyUpgrade = showPolicyUpgrade
        }

        // With more than one activity created and nothing to show, no layout is built; isReady is
        // set first so any waiter in awaitReady proceeds.
        if ((this.applicationContext as App).createdActivityCount > 1 && !this.showGuide && !this.showPolicyUpgrade) {
            this.setTheme(R.style.PermitTheme)
            this.isReady = true
            this.launchMainActivity()
            return
        }

        val layout = LinearLayout(this)
        layout.orientation = 1
        setContentView(layout)

        // While startup is pending, the logo work is posted to the layout's queue instead of
        // running right away.
        val atomicBoolean = (this.applicationContext as App).startupPending
        if (atomicBoolean) {
            layout.post(LogoViewsRunnable(this, layout, atomicBoolean))
        } else {
            this.addLogoViews(layout, atomicBoolean)
        }
    }

    override fun onDestroy() {
        // Clears the holder set in showPrivacyDialog, which references this activity, when a guide
        // or policy prompt was due.
        if (this.showGuide || this.showPolicyUpgrade) {
            try {
                PrivacyDialogFragment.globalConfigHolder = null
            } catch (ignore: Throwable) {
            }
        }
        super.onDestroy()
    }

    fun addLogoViews(layout: LinearLayout, startupPending: Boolean) {
        // A finishing activity gets no views and no StartupCoroutine.
        if (this.isFinishing) {
            return
        }

        val anim = LaunchAnimView(this)
        var params = LinearLayout.LayoutParams(
            AccumulateUi.intDpToPixels(78),
            AccumulateUi.intDpToPixels(78)
        )
        params.topMargin = AccumulateUi.intDpToPixels(204)
        params.gravity = 1
        layout.addView(anim, params)

        val logoImageView = ImageView(this)
        logoImageView.alpha = 0.0f
        logoImageView.setImageResource(R.drawable.ic_logo_text)
        val borderWidth = LinearLayout.LayoutParams(
            AccumulateUi.intDpToPixels(98),
            AccumulateUi.intDpToPixels(19)
        )
        borderWidth.topMargin = AccumulateUi.intDpToPixels(22)
        borderWidth.gravity = 1
        layout.addView(logoImageView, borderWidth)
        // The still variant shows the final frame and the full logo at once and marks the screen
        // ready; the animated variant does not set isReady here.
        if (!startupPending || this.showGuide || this.showPolicyUpgrade) {
            anim.showFinalFrame()
            logoImageView.alpha = 1.0f
            this.isReady = true
        } else {
            anim.onAnimEnd = OverlayTask(logoImageView, layout, this, 9)
            anim.drawLeftLine = false
            anim.drawRightLine = false
            anim.drawTriangle = false
            anim.drawCheckMark = false

            // ObjectAnimator finds the alpha setters by these property names through reflection,
            // so renaming them breaks the animation without a compile error. Alphas run on the 0
            // to 255 scale, from about a quarter (63) or half (126) to opaque.
            val animInArc = ObjectAnimator.ofInt(anim, "inArcAlpha", 63, 255)
            // Example: with animDuration 1000 ms, each fade lasts 114 ms and the outer arc starts
            // at 57 ms, ending at 171 ms.
            val halfAnimDuration = (anim.animDuration * 0.114f).toLong()
            animInArc.duration = halfAnimDuration

            val animOutArc = ObjectAnimator.ofInt(anim, "outArcAlpha", 63, 255)
            animOutArc.duration = halfAnimDuration
            animOutArc.startDelay = (anim.animDuration * 0.057f).toLong()

            val animCenterBall = ObjectAnimator.ofInt(anim, "centerBallAlpha", 126, 255)
            animCenterBall.duration = halfAnimDuration

            val animSet = AnimatorSet()
            animSet.playTogether(animInArc, animOutArc, animCenterBall)
            animSet.addListener(LaunchAnimListener(anim, 0))
            animSet.start()
        }

        // Runs on the IO dispatcher in lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO, block = StartupCoroutine(this, null, 4))


        for (i in 0 until 11) {
            View.generateViewId()
        }
    }

    /**
     * Forwards the launch intent's extras, tagged with the link data and the referrer, to the main
     * route, then finishes.
     */
    fun launchMainActivity() {
        var extras: Bundle? = null
        val intent = this.intent
        if (intent != null) {
            extras = intent.extras
        }
        // Only an existing extras bundle is tagged; without extras, "notify" is null and only
        // "app" carries the data string.
        if (extras != null && !extras.containsKey("app")) {
            if (!TextUtils.isEmpty(this.intent?.dataString)) {
                extras.putString("app", this.intent?.dataString)
            }
        }
        // A Settings referrer adds from=settings unless "from" is present; otherwise a referrer
        // from one specific store app adds notice=back with noticeMode 2.
        if (extras != null && !extras.containsKey("from") && this.referrer.toString() == "android-app://com.android.settings") {
            extras.putString("from", "settings")
        } else if (extras != null && this.referrer.toString() == "android-app://com.galviza.store") {
            extras.putString("notice", "back")
            extras.putInt("noticeMode", 2)
        }


        val app = SupportNavigator.app
        val routes = SupportNavigator.routes
        // A missing "/app/main" route throws out of this method before finish.
        val mainClass = routes["/app/main"] ?: throw IllegalArgumentException("path not found")
        val mainIntent = Intent(app, mainClass)
        // CLEAR_TOP with SINGLE_TOP reuses a main activity already on the stack instead of
        // stacking a new one.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        mainIntent.putExtra("notify", extras)
        mainIntent.putExtra("app", this.intent?.dataString)

        // The launch screen finishes even when starting the main activity fails.
        try {
            this.startActivity(mainIntent)
        } catch (ignore: Throwable) {
        }
        this.finish()
        this.overridePendingTransition(-1, -1)
    }

    companion object {
        @JvmStatic
        suspend fun awaitReady(activity: LaunchActivity) {
            // isReady is volatile, so writes from other threads are seen here. The check repeats
            // every 10 ms and never ends while isReady stays false and the coroutine is alive.
            while (!activity.isReady) {
                delay(10L)
            }
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.Main, MultiScreenSuspendLambda(activity, null, 23) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        }

        @JvmStatic
        fun showNoInternetMessage(activity: LaunchActivity, isUpgrade: Boolean) {
            // Without internet only a toast appears; with internet the terms page opens.
            if (!NetworkState.hasInternet) {
                try {
                    ToastUtils2.prepare()
                    ToastUtils2.show(try {
                        ToastUtils2.context.resources.getText(R.string.no_internet_message)
                    } catch (err: Resources.NotFoundException) {
                        // If the string resource is missing, the toast shows the resource id's
                        // number as text.
                        R.string.no_internet_message.toString()
                    })
                } catch (ignore: Throwable) {
                }
            } else {
                SupportNavigator.openTermsOfService(activity, isUpgrade)
            }
        }

        /** A link in the privacy dialog: the privacy policy or the terms of service page. */
        @JvmStatic
        fun openPrivacyLink(activity: LaunchActivity, isPrivacy: Boolean) {
            SupportNavigator.openTermsOfService(activity, isPrivacy)
        }

        @JvmStatic
        fun showPrivacyDialog(activity: LaunchActivity, isUpgrade: Boolean) {
            try {
                // Stored globally before the dialog is shown and cleared in onDestroy.
                PrivacyDialogFragment.globalConfigHolder =
                    ConfigHolder(activity, isUpgrade)
                val config = GdprConfig()
                // isUpgrade selects the upgrade-agreement title or the welcome title, and is also
                // stored as isDialogShown.
                if (isUpgrade) {
                    config.title = activity.getString(R.string.agree_upgrade_title)
                } else {
                    config.title = activity.getString(R.string.welcome)
                }
                val fragmentManager = activity.fragmentManager
                val fragment = PrivacyDialogFragment(0)
                fragment.gdprConfig = config
                fragment.show(fragmentManager, "privacy_fragment_tag")
                fragment.isDialogShown = isUpgrade
                fragment.ownerFragmentManager = fragmentManager
                fragment.tagName = "privacy_fragment_tag"
            } catch (th: Throwable) {
                Log.e("geniex", "gdpr", th)
                activity.launchMainActivity()
            }
        }
    }
}
