/*
 * Binds a home screen's banner carousel, its new-user reward card and a chain of reward, sign-up,
 * introduce and advertising popups to a HomeViewModel and a NewUserRewardViewModel. Construction
 * wires everything at once: it registers as a lifecycle observer, configures the banners, sets the
 * Compose content and subscribes to three LiveData streams whose values drive the popups. Popups
 * coordinate through PopupHandler's shared showing flag and queue, and through the dialogFlags
 * bitmask, which lets some popups show only once until resetDialogFlag clears it. The push-reward
 * dialog is built once and reused, and coroutines in the owner's lifecycleScope dismiss dialogs on
 * timers.
 */
package com.welnorix.geniex.home

import account.AppContext
import account.UserManager
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog as ComposeDialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import anim.enterTransition
import anim.exitTransition
import coil.compose.AsyncImage
import com.alibaba.android.arouter.launcher.ARouter
import com.welnorix.commonui.widget.CommonDialog
import com.welnorix.geniex.MainActivity
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.ActivityItemDetailDto
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.api.response.AdvertiseType
import com.welnorix.geniex.core.api.response.AwardRecordItem
import com.welnorix.geniex.core.notify.NotifyEvent
import com.welnorix.geniex.core.widget.dpToPx
import com.welnorix.geniex.core.widget.gone
import com.welnorix.geniex.core.widget.showAssetDialog
import com.welnorix.geniex.core.widget.showNetworkError
import com.welnorix.geniex.core.widget.visible
import com.welnorix.geniex.tools.PopupHandler
import com.welnorix.geniex.widget.RewardVisitorView
import config.AssetState
import config.GuidePrefs
import databinding.PushRewardBinding
import databinding.TrialBinding
import dialog.ConfirmDialog
import event.EventDispatcher
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reward.NewUserRewardViewModel
import ui.BannerAdapter
import ui.HomeViewModel
import uikit.DrawableUtil
import uikit.getScreenSize
import uikit.highlight
import util.Analytics
import util.Logger
import util.NetworkUtil
import util.ToastUtil

/**
 * Several paths cast context to Activity, AppCompatActivity or MainActivity, some without a safe
 * cast, so the context passed in must be the MainActivity for the sign-up and fallback popup paths
 * to work.
 */
class TrialProvider(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val viewModel: HomeViewModel,
    val newUserRewardVM: NewUserRewardViewModel,
    val root: TrialBinding,
) : LifecycleObserver {

    /**
     * Holds the delayed exchange launched from the no-network dialog; it is cancelled before a new
     * one starts, so repeated taps leave one pending exchange.
     */
    private var pendingJob: Job? = null
    /**
     * Created on the first showPushRewardArrived call and reused afterwards; the no-network timers
     * also dismiss it.
     */
    private var pushRewardDialog: Dialog? = null
    /**
     * Stays null until the push-reward dialog is first built, so the text-and-show block in
     * showPushRewardArrived is skipped until then.
     */
    private var pushRewardBinding: PushRewardBinding? = null
    /**
     * Fifteen-second timer started after opening Wi-Fi settings; restarted on each tap so the
     * countdown runs from the latest one.
     */
    private var netJob: Job? = null
    /**
     * True from the Wi-Fi-settings tap until netJob finishes its 15-second wait.
     */
    private var pushRewardShown: Boolean = false
    /**
     * The introduce popup currently on screen, kept so dismissIntroduce and the 3-second timer can
     * close it; null when none is open.
     */
    private var introducePopup: PopupWindow? = null
    /**
     * Weak so showNoAssetDialog can check whether its previous dialog is still showing without
     * keeping that dialog alive.
     */
    private var dialogRef: WeakReference<Dialog>? = null

    // Bits marking which popups have already been shown until the flags are reset
    private var dialogFlags: Int = 0
    private var netWaiting: Boolean = false

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        with(root.banners) {
            setLifecycleRegistry(lifecycleOwner.lifecycle)
            setAdapter(BannerAdapter())
            d0(750)
            X(2)
            U(3.dpToPx())
            Q(2.dpToPx())
            V(10.dpToPx())
            T(Color.parseColor("#77ffffff"), Color.parseColor("#ffffff"))
            c0(16.dpToPx())
            // The position is resolved against the current banner list; getOrNull turns a position
            // past its end into null, so the click is ignored, and top=true makes analytics record
            // it as "top_banner".
            setOnPageClickListener { _, position ->
                viewModel.bannerAdvertise.value?.list?.getOrNull(position)?.let {
                    handleAdClick(it, true)
                }
            }
            k()
        }
        // The card stays visible while any item's status is not "GET"; the derived state is
        // remembered per list instance, so a new list rebuilds it.
        root.composeView.setContent {
            val list = newUserRewardVM.getActivityItems()
            val visible by remember(list) {
                derivedStateOf { !allRewardsClaimed(newUserRewardVM.getActivityItems()) }
            }
            AnimatedVisibility(visible = visible, enter = enterTransition(), exit = exitTransition()) {
                RewardCardContent()
            }
        }
        viewModel.bannerAdvertise.observe(lifecycleOwner) { data ->
            root.banners.J(data?.list ?: emptyList())
            // intervalTime is multiplied by 1000 before being passed on, so 5 becomes 5000; a null
            // interval leaves the previous setting untouched.
            data?.intervalTime?.let {
                root.banners.Y(it * 1000)
            }
            // A null payload or an empty list hides the carousel; only a non-empty list shows it.
            if ((data?.list?.isNotEmpty() == true)) {
                root.banners.visible()
            } else {
                root.banners.gone()
            }
        }

        // Every emission, null included, is forwarded; showFirstAdvertise ignores null or empty
        // configurations.
        viewModel.popupAdvertise.observe(lifecycleOwner) {
            showFirstAdvertise(it)
        }

        viewModel.rewardCount.observe(lifecycleOwner) {
            // A value delivered while the owner is only STARTED is skipped and not retried on
            // resume, and a count of zero never triggers a tip.
            if (it > 0 && lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED)
                showRewardTip()
        }
    }

    /**
     * Bails out before the guide is done or while another popup is up, then tries in order: the
     * bonus dialog, the voucher toast, the sign-up view for logged-out users, and finally
     * MainActivity's next popup. Each branch returns, so at most one shows per call.
     */
    private fun showRewardTip() {
        if (!GuidePrefs.get().isGuideDone()) return
        if ((context as? MainActivity)?.hasPopupShowing() == true) return
        if (PopupHandler.showing().get()) return
        viewModel.getRewardTip().let {
            if (it?.type == 1 && it.showDialog) {
                // Example: a type-1 tip with showDialog and flags 0 sets bit 0x80, shows the
                // dialog and clears the tip; once the bit is set, the tip falls through to the
                // later checks.
                if ((dialogFlags and 0x80) == 0) {
                    dialogFlags = dialogFlags or 0x80
                    showPushRewardArrived(context.getString(R.string.tip_dialog_bouns_reward))
                    viewModel.setRewardTip(null)
                    return
                }
            }
        }
        // The tip is read again because the first branch may have left it in place.
        viewModel.getRewardTip().let {
            if (it?.type == 2) {
                ToastUtil.show(context.getString(R.string.tip_voucher_reward))
                viewModel.setRewardTip(null)
                return
            }
        }
        // Both the in-memory bit 0x4 and the persisted sign-up marker are set, so this shows at
        // most once per flag reset and only while the preference still allows it.
        if (!UserManager.get().isLogin() && (dialogFlags and 0x4) == 0) {
            if (GuidePrefs.get().shouldShowSignUp()) {
                dialogFlags = dialogFlags or 0x4
                GuidePrefs.get().markSignUpShown()
                // Next opens login with forConnect set and marks the view model as waiting for
                // login; cancel moves on to the guide; the keyword is drawn yellow and bold.
                RewardVisitorView.show(
                    context as AppCompatActivity,
                    message = context.getString(R.string.sign_up_reward_tips2),
                    onNext = {
                        ARouter.getInstance().build("/account/login").withBoolean("forConnect", true)
                            .navigation(context)
                        viewModel.setWaitingLogin(true)
                        Analytics.get().track("SignUpPop")
                    },
                    onCancel = {
                        showGuideIfNeed()
                    },
                    keyStyle = {
                        highlight(
                            it,
                            listOf(context.getString(R.string.sign_up_reward_tips_key_word2)),
                            listOf(ForegroundColorSpan(Color.parseColor("#FFCA00")), StyleSpan(Typeface.BOLD))
                        )
                    }
                )
                return
            }
        }
        // Fallback: the rest of the popup queue goes to MainActivity once per flag reset, and this
        // branch only runs when no earlier branch returned.
        if ((dialogFlags and 0x20) == 0) {
            dialogFlags = dialogFlags or 0x20
            (context as MainActivity).showNextPopup()
        }
    }

    @Composable
    fun showRewardListDialog() {
        // Renders nothing when the list is null or empty, and each reward becomes one RewardItemUI
        // row.
        val rewardList = viewModel.getRewardList()
        if (!rewardList.isNullOrEmpty()) {
            // Claims the shared popup flag before showing, so queued popups wait; both close paths
            // must release it. The claim is remembered, so a recomposition keeps the dialog it shows.
            if (!remember(rewardList) { PopupHandler.showing().compareAndSet(false, true) }) return
            // Back press and outside taps are both disabled, so the footer image click is the
            // user's way to close it.
            ComposeDialog(onDismissRequest = {
                viewModel.setRewardList(null)
                PopupHandler.showing().set(false)
            }, properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            ), content = {
                ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                    Box {
                        Image(
                            painterResource(R.drawable.dialog_receive_gifts),
                            contentDescription = "",
                            Modifier.fillMaxWidth()
                        )
                        // Starts 224.dp down so the rows overlay the header image below its top
                        // artwork.
                        Column(
                            Modifier.padding(top = 224.dp, start = 30.dp, end = 30.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            rewardList.forEach {
                                RewardItemUI(it)
                            }
                        }
                        // The footer's top padding grows 83.dp per reward: with 2 rewards it is
                        // 224 + 15 + 30 + 166 + 10 = 445.dp.
                        Image(
                            painterResource(R.drawable.dialog_receive_gifts_foot),
                            contentDescription = "",
                            Modifier
                                .padding(top = 224.dp + 15.dp + 30.dp + 83.dp * rewardList.size + 10.dp)
                                .fillMaxWidth()
                                .clickable {
                                    viewModel.setRewardList(null)
                                    PopupHandler.showing().set(false)
                                }
                        )
                    }
                }
            })
        }
    }

    /**
     * Shown while the view model's no-network flag is set. A logged-in user without an asset gets
     * a delayed exchange; anyone else is sent to Wi-Fi settings and a 15-second timer starts.
     */
    @Composable
    fun PushRewardNoNetDialog() {
        if (viewModel.isShowNoNetDialog()) {
            ConfirmDialog(onDismissRequest = {
                viewModel.setShowNoNetDialog(false)
            }, title = stringResource(R.string.push_reward_no_net_dialog_title),
                message = stringResource(R.string.push_reward_no_net_dialog_title),
                positiveText = stringResource(R.string.push_reward_no_net_dialog_yes),
                negativeText = stringResource(R.string.push_reward_no_net_dialog_no),
                positive = {
                    if (UserManager.get().isLogin() && !AssetState.hasAsset()) {
                        pendingJob?.cancel()
                        netWaiting = true
                        pendingJob = lifecycleOwner.lifecycleScope.launch {
                            // The 100 ms wait runs before the push-reward dialog is dismissed and
                            // exchange is called.
                            delay(100)
                            val dialog = pushRewardDialog
                            if (dialog != null) {
                                if (dialog.isShowing) {
                                    try {
                                        pushRewardDialog?.dismiss()
                                    } catch (e: Throwable) {
                                    }
                                }
                            }
                            newUserRewardVM.exchange()
                        }
                    } else {
                        // The previous timer is cancelled before a new one starts, so only the
                        // latest tap's 15-second window closes the dialog and resets
                        // pushRewardShown.
                        context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                        netJob?.cancel()
                        pushRewardShown = true
                        netJob = lifecycleOwner.lifecycleScope.launch {
                            // After 15 seconds the push-reward dialog is closed if it is still up,
                            // errors from dismiss are swallowed, and pushRewardShown goes back to
                            // false.
                            delay(15_000)
                            val dialog = pushRewardDialog
                            if (dialog != null) {
                                if (dialog.isShowing) {
                                    try {
                                        pushRewardDialog?.dismiss()
                                    } catch (e: Throwable) {
                                    }
                                }
                            }
                            pushRewardShown = false
                        }
                    }
                }, negative = {
                    viewModel.setShowNoNetDialog(false)
                })
        }
    }

    @Composable
    private fun RewardItemUI(item: AwardRecordItem) {
        Box(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 6.dp)
                .shadow(6.dp, RoundedCornerShape(8.dp), clip = false, spotColor = ComposeColor(0x7335BBA4))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(79.dp)
                    .background(ComposeColor(0xFFFEFEFE), RoundedCornerShape(8.dp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = item.awardImg,
                    contentDescription = "",
                    modifier = Modifier
                        .size(67.dp, 55.dp)
                        .padding(start = 12.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    placeholder = ColorPainter(ComposeColor(0xFFBFBFBF)),
                    error = ColorPainter(ComposeColor(0xFFBFBFBF))
                )
                Text(
                    text = item.awardName ?: "",
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = ComposeColor(0xFF16573C),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 22.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }

    /**
     * Does nothing while its earlier dialog is still showing or PopupHandler reports a popup; a
     * collected reference counts as not showing. Users with an asset get the shared asset dialog;
     * users without one get a confirm dialog whose buy button switches MainActivity to tab 1.
     */
    fun showNoAssetDialog() {
        val dialog = dialogRef?.get()
        val hasNotShown = dialog?.isShowing != true
        if (hasNotShown && !PopupHandler.showing().get()) {
            dialogRef = if (AssetState.hasAsset()) {
                WeakReference((context as Activity).showAssetDialog())
            } else {
                WeakReference(
                    CommonDialog(context).apply {
                        setContent(
                            context.getString(R.string.confirm_notice_title),
                            context.getString(R.string.no_vsim_without_asset),
                            context.getString(R.string.action_no_asset_buy),
                            DialogInterface.OnClickListener { _, _ ->
                                (this@TrialProvider.context as? MainActivity)?.switchTab(1)
                            },
                            context.getString(R.string.action_no_asset_later),
                            null
                        )
                        // The dialog cannot be cancelled by an outside tap; any error from show is
                        // swallowed and the weak reference is still stored.
                        setOutsideCancel(false)
                        setGravity(Gravity.CENTER)
                        try {
                            show()
                        } catch (e: Throwable) {
                        }
                    }
                )
            }
        }
    }

    /**
     * A null item does nothing. Login-only ads send logged-out users to the login route with no
     * analytics. Online, the ad's msgContent becomes a "from_banner" event that is dispatched and
     * tracked as "top_banner" or "top_popup"; offline, the network error is shown when the context
     * is an Activity.
     */
    private fun handleAdClick(item: AdvertiseItem?, top: Boolean) {
        if (item == null) return
        if (item.needLogin && !UserManager.get().isLogin()) {
            ARouter.getInstance().build("/account/login").navigation(context)
            return
        }
        val adv = item.id
        val advName = item.name
        val sortNumber = item.sortNumber
        if (NetworkUtil.isAvailable(AppContext.get())) {
            NotifyEvent.create("from_banner", "", item.msgContent).also { event ->
                EventDispatcher.get().dispatch(event)
                Analytics.get().trackAd(
                    if (top) "top_banner" else "top_popup", adv, advName, sortNumber,
                    event.linkType.orEmpty(), event.linkUrl
                )
            }
        } else (context as? Activity)?.showNetworkError()
    }

    /**
     * Clearing the reference after dismissing turns the pending 3-second auto-dismiss into a
     * no-op.
     */
    fun dismissIntroduce() {
        root.banners.f0()
        try {
            introducePopup?.dismiss()
        } catch (e: Throwable) {
        }
        introducePopup = null
    }

    fun stopBannerAutoPlay() = root.banners.e0()

    /**
     * Clears every bit at once, so each once-only popup in showRewardTip becomes eligible again;
     * the reset is logged under the "http" tag.
     */
    fun resetDialogFlag() = Logger.d("http", "reset dialog flag").also { dialogFlags = 0 }

    /**
     * Runs once per install: the shown marker is written before any display check, so a popup
     * skipped below is not retried later.
     */
    private fun showIntroduce() {
        if (GuidePrefs.get().isIntroduceShown())
            return
        GuidePrefs.get().markIntroduceShown()
        val view = LayoutInflater.from(context).inflate(R.layout.layout_introduce, null)
        // runCatching keeps a root view that is not a TextView from throwing; the text is then
        // simply left unset.
        view.runCatching {
            with(this as TextView) {
                val spanText = SpannableString(context.getString(R.string.introduce))
                context.getString(R.string.introduce_key_word).also {
                    val startKeyword = spanText.indexOf(it)
                    // The keyword is coloured only when found at an index above zero, so a keyword
                    // at the very start (index 0) stays plain.
                    if (startKeyword > 0 && startKeyword < spanText.length) {
                        spanText.setSpan(
                            ForegroundColorSpan(Color.parseColor("#F7FF00")), startKeyword,
                            startKeyword + context.getString(R.string.introduce_key_word).length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
                text = spanText
            }
        }
        (context as? Activity)?.also {
            // Nothing is shown for a finishing or destroyed activity or an owner that is not
            // resumed.
            if (it.isFinishing || it.isDestroyed) return
        }
        if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED)
            return
        PopupWindow(view).apply {
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup sizes to its text.
            width = -2
            height = -2
            // The popup is built only when the anchor's right edge lies between 0 and the screen
            // width; otherwise nothing is shown and PopupHandler.next is not called from here.
            if (root.introduceAnchor.right >= 0 && root.introduceAnchor.right <= getScreenSize(context)[0]) {
                // Closing advances the PopupHandler queue and asks the view model to refresh.
                setOnDismissListener {
                    PopupHandler.next()
                    GuidePrefs.get().markIntroduceShown()
                    viewModel.refresh(true, false)
                }
                try {
                    showAsDropDown(root.introduceAnchor, (-69).dpToPx(), -5.dpToPx())
                } catch (e: Throwable) {
                }
                introducePopup = this
                // Auto-closes after 3 seconds unless dismissIntroduce has already cleared the
                // reference.
                lifecycleOwner.lifecycleScope.launch {
                    delay(3_000)
                    introducePopup?.dismiss()
                    introducePopup = null
                }
            }
        }
    }

    /**
     * Builds one untitled, undimmed dialog with a transparent window and a rounded translucent
     * black panel, then reuses it. A dialog already showing is closed before the new text is set
     * and shown, and each call starts its own 3-second dismiss timer.
     */
    fun showPushRewardArrived(text: String) {
        if (pushRewardDialog == null) {
            val alertDialog = AppCompatDialog(context).apply {
                supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
                window?.apply {
                    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    setBackgroundDrawableResource(android.R.color.transparent)
                }
                PushRewardBinding.inflate(LayoutInflater.from(this.context))
                    .apply {
                        root.background = DrawableUtil.roundRect(Color.parseColor("#CC000000"), 10f)
                    }.also {
                        setContentView(it.root)
                        pushRewardBinding = it
                    }
            }
            pushRewardDialog = alertDialog
        }
        if (pushRewardDialog?.isShowing == true) {
            try {
                pushRewardDialog?.dismiss()
            } catch (e: Throwable) {
            }
        }
        pushRewardBinding?.run {
            tvTip.text = text
            try {
                pushRewardDialog?.show()
            } catch (e: Throwable) {
            }
            lifecycleOwner.lifecycleScope.launch {
                delay(3000)
                val dialog = pushRewardDialog
                if (dialog != null) {
                    if (dialog.isShowing) {
                        try {
                            pushRewardDialog?.dismiss()
                        } catch (e: Throwable) {
                        }
                    }
                }
            }
        }
    }

    /**
     * GuidePrefs.get() is first called on Dispatchers.IO and then read on the main dispatcher; the
     * introduce popup is queued only while the guide is not done.
     */
    fun showGuideIfNeed() {
        lifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                GuidePrefs.get()
            }
            if (!GuidePrefs.get().isGuideDone()) {
                PopupHandler.enqueue(lifecycleOwner) {
                    showIntroduce()
                }
            }
        }
    }

    /**
     * Only the first ad in the list is used, and it is queued through PopupHandler so it waits
     * behind other popups; top=false tracks it as "top_popup".
     */
    private fun showFirstAdvertise(config: AdvertiseType?) {
        config?.list?.getOrNull(0)?.let {
            lifecycleOwner.lifecycleScope.launch {
                PopupHandler.enqueue(lifecycleOwner) {
                    handleAdClick(it, false)
                }
            }
        }
    }

    /**
     * Counts items whose status is "GET" against the list size. Example: [GET, null, OTHER] gives
     * 1 against 3, so false. A null list gives null == null and an empty list gives 0 == 0, so
     * both return true and hide the card.
     */
    private fun allRewardsClaimed(list: List<ActivityItemDetailDto?>?): Boolean {
        return list?.filter { it?.status == "GET" }?.size == list?.size
    }

    companion object
}
