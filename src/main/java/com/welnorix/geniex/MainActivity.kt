/*
 * Hosts the app's main screen, with one fragment per bottom-navigation tab, and tracks which tab
 * is shown. onCreate inflates and checks the layout, wires the navigation bar, click listeners,
 * LiveData and Analytics observers, then shows the first tab through switchFragment. Tab changes
 * go from selectTab to onTabClicked, which updates the balance tab view and ad state, sends a
 * TabClick event and calls switchFragment. switchFragment reuses the cached fragment fields and
 * records currentTab, which onSaveInstanceState stores as "lastPage" so a recreated activity
 * reopens the same tab. updateBalanceTab and onTabClicked share hasBalanceBadge,
 * balanceTabAttached and balanceTabView.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.welnorix.geniex

import accumulate.ui.AccumulateUi
import app.account.RegionResolver
import app.account.SyncTask
import app.balance.BalanceFragment
import bus.Analytics
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.widget.GBottomNavigationView
import app.ui.compose.CoroutineLauncher
import app.device.telemetry.SimController
import app.dispatch2.CallbackDispatcher
import app.home.ConnectDialogsKt
import app.home.HomeAdManager
import app.home.HomeViewModel
import app.home.MainBindingObserver
import app.home.MainClickListener
import home.MainLazyInitializer
import app.home.MainUiHandler
import app.home.UnsupportedFragment
import app.home.VoucherTipCoroutine
import app.home2.HomeFragment
import coil3.SingletonImageLoader as ImageLoaders
import coil3.ImageLoader as RealImageLoader
import app.lanronor.ImageRequestBuilder
import coil3.request.lifecycle
import insets.WindowInsetsHandler
import app.home.ui.MallFragment
import app.message.MessageFragment
import app.events.EncryptedEventFile
import api.FunctionObserver
import org.json.JSONObject
import app.overlay.EventTracker
import app.overlay.ImageLoadTarget
import app.overlay.NetworkState
import app.overlay.TouchDispatcher
import app.points.PointMallFragment
import app.support.UserSession
import app.startup.StartupCoroutine
import app.traffic.ShortcutHelper
import workmanager.UiUtils
import upgrade.UpgradeState
import com.welnorix.upgrade.UpgradeViewModel
import util.AppContextHolder
import util.DialogHolder
import util.SystemProps
import util.ViewLookup
import androidx.core.view.ViewCompat as InsetsHelper
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.LocalOverscrollConfiguration as LocalOverscrollFactory
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.d1_2
import androidx.lifecycle.viewModelScope
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

class MainActivity : BaseActivity() {

    companion object {
        const val defaultFlag: Int = 0
    }

    /**
     * Assigned in onCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: d1_2

    /**
     * Created lazily through viewModels(), scoped to this activity, so the same instance survives
     * configuration changes such as rotation.
     */
    private val homeViewModel: HomeViewModel by viewModels()

    private val upgradeViewModel: UpgradeViewModel by viewModels()

    /**
     * Holds -1 until the first switchFragment, so any first selectTab counts as a change; a saved
     * -1 restores through the else branches, which pick the home or unsupported fragment.
     */
    var currentTab: Int = -1

    fun getWalletViewModel(): UpgradeViewModel {
        return upgradeViewModel
    }

    fun getMainViewModel(): HomeViewModel {
        return homeViewModel
    }

    /**
     * Fragment cache, one field per tab: 0 home or unsupported, 1 balance, 2 shop, 3 coin, 4 mine.
     * switchFragment fills these fields, or restores them from the fragment manager after
     * recreation.
     */
    var unsupportFragment: UnsupportedFragment? = null
    var homeFragment: HomeFragment? = null
    var shopFragment: MallFragment? = null
    var coinFragment: PointMallFragment? = null
    var mineFragment: MessageFragment? = null
    var balanceFragment: BalanceFragment? = null


    @JvmField var orientation: Int = -1

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the value must be first read from one thread
     * only.
     */
    val lazyValue = lazy(LazyThreadSafetyMode.NONE, MainLazyInitializer(this, 0))

    fun selectTab(
        tab: Int,
        tapPopPic: String? = null
    ) {
        // True only when the tab actually changes, so onTabClicked runs once per change, while the
        // tip coroutine below still runs on every call and receives the flag. (The bar has already
        // moved its own index to the tapped item when it calls here, so the shown tab is compared.)
        val notifyState = (currentTab != tab)
        if (notifyState) {
            (binding.f as GBottomNavigationView).setItemSelectState(tab)
            onTabClicked(tab)
        }
        // Only tabs 3 and 2 start a VoucherTipCoroutine, with last argument 1 and 0; other tabs
        // launch nothing. Example: selectTab(2) while currentTab is already 2 skips onTabClicked
        // but still launches the coroutine with notifyState false.
        when (tab) {
            3 -> {
                CoroutineLauncher.launch(
                    lifecycleScope,
                    null,
                    null,
                    VoucherTipCoroutine(
                        notifyState,
                        this,
                        tapPopPic,
                        null,
                        1
                    ),
                    3
                )
            }

            2 -> {
                CoroutineLauncher.launch(
                    lifecycleScope,
                    null,
                    null,
                    VoucherTipCoroutine(
                        notifyState,
                        this,
                        tapPopPic,
                        null,
                        0
                    ),
                    3
                )
            }

            else -> {}
        }
    }

    fun refreshOnResume() {
        getWalletViewModel()
        if (UpgradeState.pending) {
            if (equals(AppContextHolder.getApp().getTopActivity())) {
                AppContextHolder.getApp()
                AppContextHolder.getApp()
                AppContextHolder.getApp()
            }
        }
    }

    var fromSource: String? = null
    var fromPage = 0
    /**
     * registerForActivityResult must run before the activity is STARTED; as a property initializer
     * it runs during construction. The granted Boolean is passed to CallbackDispatcher.
     */
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        CallbackDispatcher(
            20,
            this
        ) as ActivityResultCallback<Boolean>
    )

    /** The launcher above asks for the notification permission (see StartupCoroutine kind 5). */
    val notificationPermissionLauncher get() = activityResultLauncher

    /**
     * Builds a Coil request tied to this activity's lifecycle and enqueues it without blocking;
     * the ImageLoadTarget receives the view and block when the load finishes.
     */
    fun loadImageInto(
        view: ImageView,
        url: String?,
        block: () -> Unit,
    ) {
        val imageLoader = ImageLoaders.get(AppContextHolder.getApp())
        val builder = ImageRequestBuilder(AppContextHolder.getApp())
        builder.data(url)
        builder.lifecycle(lifecycle)
        builder.target(ImageLoadTarget(view, block, 1))
        val request = builder.build()
        (imageLoader as RealImageLoader).enqueue(request)
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        // Recorded once per creation; a configuration change that recreates the activity records
        // it again.
        orientation = resources.configuration.orientation
        // Cleared before handleIntent runs, because the AppOpen event below adds "from" only when
        // handleIntent has left a non-empty value here.
        getMainViewModel().fromSource = ""
        HomeAdManager.reset()
        // After recreation the tab saved as "lastPage" wins over the intent, for example rotating
        // on tab 2 reopens tab 2. Otherwise handleIntent chooses the tab; getInt returns 0 if the
        // key is missing.
        val target =
            if (savedInstanceState != null) savedInstanceState.getInt("lastPage") else getMainViewModel().handleIntent(
                this,
                getWalletViewModel(),
                intent
            )
        // Inflated without a parent, so the content view can be set only after every required
        // child has been checked.
        val root = layoutInflater.inflate(R.layout.activity_main, null, false)
        // The frame is not kept, but switchFragment adds every fragment into R.id.frame. Each
        // lookup throws a NullPointerException naming the missing resource, so a broken layout
        // fails here and not later.
        if (ViewLookup.findChildViewById(R.id.frame, root) as FrameLayout? == null) {
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.frame))
        }
        val mallPop = ViewLookup.findChildViewById(R.id.iv_mall_pop, root) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.iv_mall_pop))
        val mallTab = ViewLookup.findChildViewById(R.id.iv_mall_tab, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.iv_mall_tab))
        val mallTapPop = ViewLookup.findChildViewById(R.id.iv_mall_tap_pop, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.iv_mall_tap_pop))
        val navView = ViewLookup.findChildViewById(R.id.nav_view, root) as GBottomNavigationView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.nav_view))
        // Must be built before setContentView and before anything below reads binding.
        binding = d1_2(root as ConstraintLayout, mallPop, mallTab, mallTapPop, navView, 14)
        setContentView(root)
        InsetsHelper.setOnApplyWindowInsetsListener(
            binding.b as ConstraintLayout,
            WindowInsetsHandler(16)
        )
        // Removes the window background so it is not drawn beneath the content.
        window.setBackgroundDrawable(null)
        (binding.f as GBottomNavigationView).setItemSelectState(target)
        (binding.f as GBottomNavigationView).setOnItemSelectedListener(EncryptedEventFile(this))
        // Both listeners are throttled; the MainClickListener index (0 or 1) chooses which handler
        // runs.
        UiUtils.setThrottledClickListener(binding.c as RelativeLayout, MainClickListener(this, 0))
        UiUtils.setThrottledClickListener(binding.e as ImageView, MainClickListener(this, 1))
        (binding.d as ImageView).setOnTouchListener(TouchDispatcher(9, this))

        // 2. 创建 ComposeView 实例
        val composeView = ComposeView(this)
        // Offsets the pop by 36dp at the start and 4dp at the top within its tab item.
        composeView.setPaddingRelative(AccumulateUi.intDpToPixels(36), AccumulateUi.intDpToPixels(4), 0, 0)

        // 3. 配置 ComposeView 的内容
        composeView.setContent {
            // Providing null overscroll configuration turns off the overscroll effect inside the
            // pop.
            CompositionLocalProvider(value = LocalOverscrollFactory provides null) {
                // A tabPopHtml value that is not a String is passed as null.
                CoinTabPop(
                    viewModel = getWalletViewModel(),
                    htmlData = getWalletViewModel().tabPopHtml.value as? String

                )
            }
        }

        // Wrap-content size, centred horizontally, for the view added to item 3 below.
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
        }

        // 4. 将 ComposeView 添加到 NavigationView
        (binding.f as GBottomNavigationView).addViewToItem(3, composeView, layoutParams)
        // Passes restore true only after recreation, so the fragments still held by the fragment
        // manager are taken back instead of duplicated.
        switchFragment(target, savedInstanceState != null)
        // Each observer is bound to this activity's lifecycle; the MainUiHandler index chooses the
        // handler (2 to 6 here, 1 for upgradeState, 0 for the balance tab image).
        getMainViewModel().vsimEvent.observe(this, FunctionObserver(MainUiHandler(this, 2), 12))
        getMainViewModel().dismissEvent.observe(this, FunctionObserver(MainUiHandler(this, 3), 12))
        getMainViewModel().mallPopEvent.observe(this, FunctionObserver(MainUiHandler(this, 4), 12))
        getMainViewModel().homeTabAd.observe(this, FunctionObserver(MainUiHandler(this, 5), 12))
        getMainViewModel().balanceTabAd.observe(this, FunctionObserver(MainUiHandler(this, 6), 12))
        Analytics.observe(this, "guide", MainBindingObserver(this, 1))
        Analytics.observe(this, "clean", MainBindingObserver(this, 2))
        Analytics.observe(this, "upgrade", MainBindingObserver(this, 3))
        Analytics.observe(this, "hasBalanceReward", MainBindingObserver(this, 0))
        getWalletViewModel().upgradeState.observe(this, FunctionObserver(MainUiHandler(this, 1), 12))
        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // Home data is loaded here only for a logged-in user with slotIndex 3.
        if (UserSession.loggedIn && SimController.slotIndex == 3) {
            getMainViewModel().loadData("", false)
        }
        val tracker = EventTracker
        // profileSetOnce writes the property only if the profile does not have it yet.
        SensorsDataAPI.sharedInstance().profileSetOnce("manual_start", true)
        val isNetwork = if (NetworkState.hasInternet) 1 else 0
        val imei = RegionResolver.getImei()
        val gaid = ConnectDialogsKt.getInstance().getString("gaid")
        val fromSource = getMainViewModel().fromSource
        // The AppOpen event is not sent while EventTracker.isMonkey is true.
        if (!tracker.isMonkey) {
            val properties = JSONObject()
            properties.put("\$is_first_time", true)
            properties.put("gaid", gaid)
            properties.put("imei", imei)
            properties.put("is_network", isNetwork)
            properties.put("osi_version", SystemProps.osiVersion())
            // A missing or non-numeric property gives null from toIntOrNull, sent as 0.
            val silverVersion = SystemProps.getProperty("sys.skyroam.silver.vc").toIntOrNull()
            properties.put("silver_version", silverVersion ?: 0)
            if (!TextUtils.isEmpty(fromSource)) {
                properties.put("from", fromSource)
            }
            SensorsDataAPI.sharedInstance().track("AppOpen", properties)
        }
        // Runs in lifecycleScope, so this startup work is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch(block = StartupCoroutine(this, null, 5))
    }

    /**
     * Dismisses the dialog that DialogHolder references, then clears the holder, so no reference
     * to this activity's dialog stays after destruction.
     */
    override fun onDestroy() {
        try {
            val reference = DialogHolder.dialogRef
            if (reference != null) {
                val dialog = reference.get() as Dialog?
                dialog?.dismiss()
            }
        } catch (e: Throwable) {
            // a failing dismiss must not block the teardown
        }
        DialogHolder.dialogRef = null
        super.onDestroy()
    }

    override fun onNewIntent(
        intent: Intent,
    ) {
        super.onNewIntent(intent)
        val extras = intent.extras
        // getBoolean returns false when "inner" is missing, so outside intents go through
        // handleIntent; only intents with "inner" true carry from, fromPage and a command.
        if (extras == null || !extras.getBoolean("inner")) {
            getMainViewModel().handleIntent(this, getWalletViewModel(), intent)
            if (!HomeAdManager.disabled) {
                // Runs in viewModelScope, so the sync outlives this call and stops only when the
                // view model is cleared.
                CoroutineLauncher.launch(
                    getMainViewModel().viewModelScope,
                    null,
                    null,
                    SyncTask(2, null, 15),
                    3
                )
            }
        } else {
            val innerExtras = intent.extras
            if (innerExtras != null) {
                fromSource = innerExtras.getString("from")
                fromPage = innerExtras.getInt("fromPage")
                getMainViewModel().handleCommand(innerExtras, getWalletViewModel())
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // True while paused; onResume sets it back to false after refreshOnResume.
        HomeAdManager.visibleState.value = true
    }

    override fun onResume() {
        super.onResume()
        refreshOnResume()
        HomeAdManager.visibleState.value = false
    }

    override fun onSaveInstanceState(
        outState: Bundle,
    ) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate as the restore tab; a saved -1 falls into the home branch.
        outState.putInt("lastPage", currentTab)
    }

    /**
     * Balance badge handling: on tab 1 a badge makes updateBalanceTab(null, null) clear the flag,
     * remove the view and record a close time; without a badge the view is only hidden. On other
     * tabs a hidden, still attached view without a badge is shown again.
     */
    fun onTabClicked(position: Int) {
        if (position == 1) {
            if (hasBalanceBadge) {
                updateBalanceTab(null, null)
            } else {
                balanceTabView?.let { AccumulateUi.hide(it) }
            }
        } else if (!hasBalanceBadge && balanceTabAttached) {
            balanceTabView?.let { AccumulateUi.show(it) }
        }
        if (position == 2) {
            hideBalanceTabAd()
        }
        // A tab other than the vsimEvent value, or no value at all, resets fromSource, fromPage to
        // 1 and HomeAdManager.
        val currentFromPage = getMainViewModel().vsimEvent.value as Int?
        if (currentFromPage == null || position != currentFromPage) {
            fromSource = null
            fromPage = 1
            HomeAdManager.reset()
        }
        if (position == 2) {
            // A tab ad with frequencyLimit above 0 is replaced by the plain mall icon, tagged
            // "missed", and its close time is stored under "close_tab_ads".
            val tabAds = getMainViewModel().homeTabAd.value as AdvertiseItem?
            if ((tabAds?.frequencyLimit ?: 0) > 0) {
                (binding.d as ImageView).setImageResource(R.drawable.ic_mall_tab)
                (binding.d as ImageView).tag = "missed"
                ConnectDialogsKt.getInstance().putLong(
                    System.currentTimeMillis(),
                    "close_tab_ads"
                )
            }
        }
        switchFragment(position, false)
        if (!EventTracker.isMonkey) {
            val attributes = JSONObject().apply {
                // Tab 0 and any unknown index are reported as "home".
                put("click_type", when (position) {
                    1 -> "balance"
                    2 -> "shop"
                    3 -> "coins"
                    4 -> "me"
                    else -> "home"
                })
            }
            SensorsDataAPI.sharedInstance().track("TabClick", attributes)
        }
    }

    /**
     * Builds one transaction: hides or detaches the fragments already known, adds or reattaches
     * the target, raises it to RESUMED and shows it. Hidden fragments are capped at STARTED, so
     * they get onPause but keep their views for a quick switch back.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun switchFragment(
        tabId: Int,
        restore: Boolean,
    ) {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()

        // After recreation the manager already holds the fragments: their references are
        // recovered, each is capped at CREATED and detached.
        if (restore) {
            for (fragment in manager.fragments) {
                when (fragment) {
                    is UnsupportedFragment -> unsupportFragment = fragment
                    is HomeFragment -> homeFragment = fragment
                    is MallFragment -> shopFragment = fragment
                    is PointMallFragment -> coinFragment = fragment
                    is MessageFragment -> mineFragment = fragment
                    is BalanceFragment -> balanceFragment = fragment
                }
                transaction.setMaxLifecycle(fragment, Lifecycle.State.CREATED)
                transaction.detach(fragment)

            }
        } else {
            unsupportFragment?.let {
                transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                transaction.hide(it)
            }
            homeFragment?.let {
                transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                transaction.hide(it)
            }
            shopFragment?.let {
                transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                transaction.hide(it)
            }
            coinFragment?.let {
                transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                transaction.hide(it)
            }
            mineFragment?.let {
                transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                transaction.hide(it)
            }
            balanceFragment?.let {
                transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                transaction.hide(it)
            }
        }

        // Read before currentTab changes, so this is the fragment being left.
        val current: Fragment? = when (currentTab) {
            1 -> balanceFragment
            2 -> shopFragment
            3 -> coinFragment
            4 -> mineFragment
            else -> homeFragment
        }

        // an existing fragment is reused, otherwise it is looked up by tag or created
        val (target, tag) = when (tabId) {
            // A fragment is created through reflection only when neither the field nor the tag
            // lookup finds one; this needs a public no-argument constructor, and failures throw
            // the exceptions named in @Throws.
            1 -> (balanceFragment ?: ((manager.findFragmentByTag("balance") as BalanceFragment?)
                ?: BalanceFragment::class.java.newInstance()).also { balanceFragment = it }) to "balance"
            2 -> (shopFragment ?: ((manager.findFragmentByTag("shop") as MallFragment?)
                ?: MallFragment::class.java.newInstance()).also { shopFragment = it }) to "shop"
            3 -> (coinFragment ?: ((manager.findFragmentByTag("coin") as PointMallFragment?)
                ?: PointMallFragment::class.java.newInstance()).also { coinFragment = it }) to "coin"
            4 -> (mineFragment ?: ((manager.findFragmentByTag("mine") as MessageFragment?)
                ?: MessageFragment::class.java.newInstance()).also { mineFragment = it }) to "mine"
            else -> {
                if (ShortcutHelper.isSkyRoamSupported()) {
                    (homeFragment ?: ((manager.findFragmentByTag("home") as HomeFragment?)
                        ?: HomeFragment::class.java.newInstance()).also { homeFragment = it }) to "home"
                } else {
                    (unsupportFragment ?: ((manager.findFragmentByTag("unsupport") as UnsupportedFragment?)
                        ?: UnsupportedFragment::class.java.newInstance()).also { unsupportFragment = it }) to "unsupport"
                }
            }
        }

        val actualTag = tag
        // Leaving tab 3 dismisses any of the coin fragment's three dialogs that exist.
        if (currentTab != tabId && currentTab == 3) {
            coinFragment?.run {
                exchangeDialog?.dismiss()
                rewardDialog?.dismiss()
                taskDialog?.dismiss()
            }
        }

        // An earlier switch may have set this view to GONE, so it is made visible again before
        // showing.
        target.view?.setVisibility(View.VISIBLE)
        try {
            // Checking both isAdded and the tag stops a second add of the same fragment; the tag
            // is what later findFragmentByTag lookups use.
            if (!target.isAdded() && manager.findFragmentByTag(actualTag) == null) {
                transaction.add(R.id.frame, target, actualTag)
            }
            // The restore branch detached every fragment, so the target must be reattached there
            // or after an earlier detach.
            if (restore || target.isDetached()) {
                transaction.attach(target)
            }
            transaction.setMaxLifecycle(target, Lifecycle.State.RESUMED)
            transaction.show(target)
            // commitAllowingStateLoss does not throw after onSaveInstanceState, but such a late
            // change may be lost if the activity is recreated.
            transaction.commitAllowingStateLoss()
        } catch (ignored: Exception) {
            // a failed commit leaves the current fragments as they are
        }

        if (currentTab != tabId && target != current) {
            // The outgoing tab's view is removed from layout only when a different
            // fragment replaces it.
            current?.view?.setVisibility(View.GONE)
        }

        // Set after the commit attempt; HomeAdManager.activeCount receives the same tab index.
        currentTab = tabId
        HomeAdManager.activeCount.value = tabId
    }

    var hasBalanceBadge = false
    var balanceTabAttached = false
    var balanceTabView: ViewGroup? = null


    /**
     * An amount above 0 sets the badge flag; null, 0 or a negative amount clears it. An empty or
     * null URL removes the view and, only if a view existed, stores a "close_balance_tab_ads"
     * time. Otherwise the view is inflated once, filled into item 1 (-1 is MATCH_PARENT), and its
     * first child, if it is an ImageView, loads the image with no lifecycle binding.
     */
    fun updateBalanceTab(
        amount: Int?,
        imageUrl: String?
    ) {
        hasBalanceBadge = amount?.let { it > 0 } == true
        if (TextUtils.isEmpty(imageUrl)) {
            balanceTabView?.apply {
                (parent as? ViewGroup)?.removeView(balanceTabView)
                ConnectDialogsKt.getInstance().putLong(
                    System.currentTimeMillis(),
                    "close_balance_tab_ads"
                )
            }
            balanceTabView = null
            balanceTabAttached = false
        } else {
            if (balanceTabView == null) {
                val tabView = layoutInflater.inflate(R.layout.main_tab_view, null) as ViewGroup
                (binding.f as GBottomNavigationView).addViewToItem(
                    1,
                    tabView,
                    RelativeLayout.LayoutParams(
                        -1,
                        -1
                    )
                )
                balanceTabView = tabView
            }

            (balanceTabView?.getChildAt(0) as? ImageView)?.let { imageView ->
                val callback = MainUiHandler(this, 0)
                val imageLoader = ImageLoaders.get(imageView.context)
                val builder = ImageRequestBuilder(imageView.context)
                builder.data(imageUrl)
                builder.target(ImageLoadTarget(imageView, callback, 0))
                val request = builder.build()
                (imageLoader as RealImageLoader).enqueue(request)
            }

        }
    }

    /**
     * Tags the ImageView "missed" on every call, but hides the RelativeLayout and clears
     * mallPopEvent only when it is visible.
     */
    fun hideBalanceTabAd() {
        (binding.e as ImageView).tag = "missed"
        if ((binding.c as RelativeLayout).visibility == View.VISIBLE) {
            AccumulateUi.hide(binding.c as RelativeLayout)
            getMainViewModel().mallPopEvent.value = null
        }
    }

    /** Registered disabled: while enabled, back sends the app to the background instead of closing the main screen. */
    val backPressedCallback = object : androidx.activity.OnBackPressedCallback(false) {
        // moveTaskToBack(true) moves the whole task back even if this activity is not its root, so
        // the activity stays alive.
        override fun handleOnBackPressed() {
            moveTaskToBack(true)
        }
    }
}
