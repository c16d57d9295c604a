/*
 * Hosts the Compose home screen and decides what each home tap does: start the data helper, open a
 * web page or plan page, or show a dialog, toast or permission prompt instead. onCreateView builds
 * a ComposeView that draws ScreenContent and then showDialogs, and dialog visibility lives in
 * mutableStateOf fields that the composables read and the click handlers write. onViewCreated
 * wires view-model observers and Analytics events that mostly set needRefresh or a dialog flag,
 * and onResume consumes those flags to decide whether the home and banner loads are forced.
 * Connect taps go through tryStartCall, which calls checkCanConnect. A false result means
 * something else was shown or started in place of the connection.
 */
package app.home2

import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import util.ActivityStack
import app.util3.NetworkDialogs
import app.util3.NotifyHandler
import base.PageRouter
import base.RewardCoinsOverlay
import app.util3.SystemProps
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.api.response.NewActivity
import com.welnorix.geniex.core.notify.NotifyEvent
import app.notify.NotifyEventFactory
import com.welnorix.geniex.databinding.LayoutConnectSuccessHangUpBinding
import com.welnorix.geniex.vsim.event.VSimState
import app.overlay.EventTracker
import common.FloatTips
import app.overlay.NetworkState
import app.overlay.BooleanCallback
import app.balance.BooleanLaunchCallback
import connect.ConnectController
import connect.FreeDataPolicy
import app.home.HomeViewModel
import connect.connectPreferences
import app.home.showDialogForState
import connect.showDisconnectConfirmDialogPlaceholder
import app.account.AssetRepository
import app.account.BalanceDetailCall
import app.account.SyncTask
import data.SimPreferences
import app.home.showNoAssetDialog
import dialog.showPoorNetworkDialog
import display.DisplayDensity
import event.Analytics
import app.asset.IntentFactory
import screen.ScreenUtils2
import app.support.SupportNavigator as NavigatorHolder
import app.support.UserSession
import app.guide.SimCardUtils
import store.KvStore
import toast.Toast2
import vsim.VSimManager
import app.home3.drawHomeContent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import java.lang.ref.WeakReference

class HomeFragment : Fragment() {

	/**
	 * Last state delivered by the vsimStateData observer in onViewCreated; tryStartCall reads the
	 * LiveData itself rather than this field.
	 */
	var vsimState: VSimState? = null
	/**
	 * One-shot skip: set after the user confirms a SIM in the connecting dialog, so the retried
	 * checkCanConnect passes over the SIM-choice block once; that block's exit resets it to false.
	 */
	private var simCheckPending: Boolean = false
	/**
	 * The native "still connecting" confirm dialog from checkCanConnect, held weakly, so every use
	 * goes through get()?. It is dismissed on pause, on view destroy, on a disconnect event and by
	 * blockConnectDialog.
	 */
	private var connectDialog: WeakReference<Dialog>? = null
	/**
	 * Set by the orderFinish event; the next onResume consumes it and, if logged in, runs signIn.
	 */
	private var refreshOnResume: Boolean = false
	/**
	 * Kept only so onHiddenChanged can dispose the composition; cleared in onDestroyView.
	 */
	private var composeView: ComposeView? = null
	/**
	 * When true, onResume forces both the home and banner loads. It is set in onViewCreated, by
	 * config and free_data_arrived events, and when the view model or ActivityStack request a
	 * reload.
	 */
	var needRefresh = true
	/**
	 * Renamed getter on the JVM so it does not clash with the explicit getHomeViewModel() below;
	 * the same applies to the banner delegate.
	 */
	@get:JvmName("homeViewModelDelegate")
	private val homeViewModel: FreeDataViewModel by viewModels()
	@get:JvmName("bannerViewModelDelegate")
	private val bannerViewModel: HomeViewModel by activityViewModels()
	/**
	 * Mirrors whether the native connecting confirm dialog is up; passed into drawHomeContent and
	 * reset by that dialog's cancel and disconnect handlers.
	 */
	private val connectConfirmShowing = mutableStateOf(false)
	/**
	 * The three flags below feed one else-if chain in showDialogs, so at most one of these dialogs
	 * is composed at a time, in the order: connecting, occupied, recommend.
	 */
	private val showConnectingDialog = mutableStateOf(false)
	private val showSimOccupiedDialog = mutableStateOf(false)
	private val showRecDialog = mutableStateOf(false)
	/**
	 * Chosen SIM slot from the connecting dialog; -1 means no choice yet.
	 */
	private val activityResultCode = mutableStateOf(-1)
	/**
	 * Launched from checkCanConnect for READ_PHONE_STATE; on grant it reruns onSwitchClick so the
	 * connect attempt resumes, and on denial nothing further happens. Registered as a field
	 * because the launcher must exist before the fragment starts.
	 */
	private val activityLauncher =
		registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
			if (granted) {
				onSwitchClick()
			}
		}
	/**
	 * Lives in the fragment, so the scroll position is kept when the composition is disposed while
	 * hidden.
	 */
	private val scrollState = ScrollState(0)
	/**
	 * True while onRefresh's forced loadHome runs; drives the pull-to-refresh indicator.
	 */
	val refreshing = mutableStateOf(false)
	/**
	 * Added in onViewCreated and removed in onDestroyView; each network change refreshes the view
	 * model's state before the value is forwarded.
	 */
	private val networkListener = object : BooleanCallback {
		override fun onValueChanged(value: Boolean) {
			homeViewModel.refreshStateAsync()
			// the home's own network callback (HomeSuspendAction 2): back online, a pending refresh reloads the home and runs its start-up checks
			BooleanLaunchCallback(this@HomeFragment, 3).onValueChanged(value)
		}
	}

	fun getHomeViewModel(): FreeDataViewModel {
		return homeViewModel
	}

	fun getBannerViewModel(): HomeViewModel {
		return bannerViewModel
	}

	/** The SIM choice of the connecting dialog (-1 while none is made), for the home actions. */
	val activityResultCodeState get() = activityResultCode

	/**
	 * Plain read of the slot state; -1 when no SIM has been chosen.
	 */
	fun getActivityResultCode(): Int {
		return activityResultCode.value
	}

	// 首次连接成功后展示挂断提示
	private suspend fun showHangUpTip() {
		delay(100L)
		// An updateTime of 0 marks a key never written, so the tip shows only on that first pass.
		// The mark is written before the visibility check, so a tip skipped while hidden is not
		// offered again.
		val entry = KvStore.get("ccsg")
		if (entry.updateTime == 0L) {
			lifecycleScope.launch {
				SimPreferences.markHangUpTipShown()
			}
			if (isVisible) {
				val activity = activity
				if (activity != null) {
					val layout = LayoutConnectSuccessHangUpBinding.inflate(LayoutInflater.from(activity)).root
					val color = activity.getColor(R.color.md_theme_hungup_bg)
					// Rounded rectangle with an 8 dp radius in the hang-up theme colour, used as
					// the tip's background.
					val drawable = GradientDrawable()
					drawable.shape = GradientDrawable.RECTANGLE
					drawable.cornerRadius = DisplayDensity.toPixels(8.0f)
					drawable.setColor(color)
					layout.background = drawable
					// Bound to the view lifecycle, so the tip's lifetime follows the view rather
					// than the fragment.
					FloatTips.show(activity, viewLifecycleOwner, layout, null)
				}
			}
		}
	}

	@Composable
	private fun showDialogs() {
		if (showConnectingDialog.value) {
			// Confirm handler order: hide the dialog, store the slot, optionally record the tick,
			// then retry the connection with the skip flag set.
			app.home3.ConfirmDialog(
				activityResultCode.value,
				{ activityResultCode.value = it },
				{ slot, tick ->
					showConnectingDialog.value = false
					// The chosen SIM goes to the helper and is kept; a tick means "don't ask again" (csssf "false").
					homeViewModel.refreshJob = homeViewModel.viewModelScope.launch { BalanceDetailCall(slot, null, 2).invokeSuspend() }
					activityResultCode.value = slot
					if (tick) homeViewModel.viewModelScope.launch(block = SyncTask(2, null, 29))
					// Must be set before onSwitchClick; otherwise the retried checkCanConnect
					// would reach the SIM-choice block again and reopen this same dialog.
					simCheckPending = true
					onSwitchClick()
				}
			)
		} else if (showSimOccupiedDialog.value) {
			app.home3.ReminderDialog(
				activityResultCode.value,
				R.string.sim_occupied_dialog_content,
				{ showSimOccupiedDialog.value = false },
				{ showSimOccupiedDialog.value = false }
			)
		} else if (showRecDialog.value) {
			app.home3.ReminderDialog(
				activityResultCode.value,
				R.string.sim_rec_dialog_content,
				{ showRecDialog.value = false },
				{ showRecDialog.value = false }
			)
		}
		// The two poor-network dialogs are outside the else-if chain, so they can show alongside
		// the SIM dialogs. Their positive button clears the flag and retries the connection.
		if (homeViewModel.showPoorNetwork.value) {
			showPoorNetworkDialog(
				{ homeViewModel.showPoorNetwork.value = false },
				stringResource(R.string.confirm_notice_title),
				stringResource(R.string.poor_network_dialog_content),
				stringResource(R.string.poor_network_dialog_pos_btn),
				stringResource(R.string.poor_network_dialog_neg_btn),
				{
					homeViewModel.showPoorNetwork.value = false
					onSwitchClick()
				},
				{ homeViewModel.showPoorNetwork.value = false }
			)
		}
		if (homeViewModel.showPoorNetwork2.value) {
			showPoorNetworkDialog(
				{ homeViewModel.showPoorNetwork2.value = false },
				stringResource(R.string.confirm_notice_title),
				stringResource(R.string.poor_network_dialog_content2),
				stringResource(R.string.poor_network_dialog_pos_btn),
				stringResource(R.string.poor_network_dialog_neg_btn),
				{
					homeViewModel.showPoorNetwork2.value = false
					onSwitchClick()
				},
				{ homeViewModel.showPoorNetwork2.value = false }
			)
		}
		if (homeViewModel.showNoAsset.value) {
			showNoAssetDialog()
		}
	}

	@Composable
	private fun ScreenContent(statusHeight: Float) {
		// Both helpers take only the view model and draw whatever dialog its state asks for.
		showDisconnectConfirmDialogPlaceholder(homeViewModel)
		showDialogForState(homeViewModel)
		Box(Modifier.fillMaxSize()) {
			// The two web-link callbacks differ only in the game flag: the first opens as a game
			// page (true) and the second as an H5 page (false). Both go through connect's network
			// and asset checks.
			drawHomeContent(
				statusHeight,
				scrollState,
				refreshing.value,
				::onRefresh,
				homeViewModel,
				bannerViewModel,
				::onSwitchClick,
				{ url: String? -> connect(url, true, false) },
				::blockConnectDialog,
				{ openSocialBundle() },
				{ openWeeklyPlans() },
				{ url: String? -> connect(url, false, false) },
				{ item: AdvertiseItem, callback: (NotifyEvent, AdvertiseItem) -> Unit -> onAdvertiseClick(item, callback) },
				{ url: String? -> openWebPage(url, false, false) },
				::onAddFreeTimeClick,
				{ url: String? -> tryStartCall(url) },
				connectConfirmShowing.value,
				::onActivityItemClick
			)
			val configuration = LocalConfiguration.current
			// Overlay pinned to the top end, bounded to the screen height minus 56 dp and to the
			// full width.
			RewardCoinsOverlay(
				Modifier.align(Alignment.TopEnd),
				configuration.screenHeightDp - 56,
				configuration.screenWidthDp
			)
		}
	}

	/**
	 * A null url makes tryStartCall pass "app" as the switch source.
	 */
	private fun onSwitchClick() {
		tryStartCall(null)
	}

	private fun blockConnectDialog() {
		connectDialog?.get()?.dismiss()
	}

	private fun onAddFreeTimeClick() {
		openWeeklyPlans()
	}

	private fun onActivityItemClick(item: NewActivity) {
		openWebPage(item.url, false, false)
	}

	// region 生命周期

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		// Status-bar height is converted to pixels once per view and captured by the composition.
		val statusHeight = DisplayDensity.dpToPx(ScreenUtils2.getStatusBarHeight())
		return ComposeView(inflater.context).apply {
			composeView = this
			// Dialogs are composed after the content, so they draw above it.
			setContent {
				ScreenContent(statusHeight)
				showDialogs()
			}
		}
	}

	override fun onDestroyView() {
		// The listener is added per view in onViewCreated, so removing it here keeps recreated
		// views from stacking duplicate registrations.
		composeView = null
		NetworkState.removeListener(networkListener)
		connectDialog?.get()?.dismiss()
		connectDialog = null
		super.onDestroyView()
	}

	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		if (hidden) {
			// Frees the composition while hidden; the state fields above are kept because they
			// live in the fragment.
			composeView?.disposeComposition()
		}
	}

	override fun onPause() {
		super.onPause()
		// Dismisses the connecting confirm so it does not stay up over another page.
		connectDialog?.get()?.dismiss()
		EventTracker.trackPageLeave("home")
	}

	override fun onResume() {
		super.onResume()
		lifecycleScope.launch(Dispatchers.IO) {
			SimCardUtils.isDualSimReady()
		}
		// A reload requested by the view model is moved into the fragment's flag, and the view
		// model's pending SIM check is cleared with it.
		if (homeViewModel.needRefresh && UserSession.loggedIn) {
			homeViewModel.needRefresh = false
			homeViewModel.simCheckPending = false
			needRefresh = true
		}
		val app = ActivityStack.get()
		// A pending restore from ActivityStack is consumed once and also forces a reload.
		if (app.pendingRestore) {
			app.pendingRestore = false
			app.restarting = false
			needRefresh = true
		}
		// Forced when needRefresh is set; otherwise it consumes ActivityStack's one-shot
		// wasStarted. Example: needRefresh false and wasStarted true gives forceHome true and
		// wasStarted false.
		val forceHome = if (needRefresh) {
			true
		} else {
			val current = ActivityStack.get()
			if (current.wasStarted) {
				current.wasStarted = false
				true
			} else {
				false
			}
		}
		homeViewModel.launch({ homeViewModel.loadHome(forceHome, false, false) }, true)
		// Same rule for banners, read after the home branch may already have cleared wasStarted.
		val forceBanner = if (needRefresh) {
			true
		} else {
			val current = ActivityStack.get()
			if (current.wasStarted) {
				current.wasStarted = false
				true
			} else {
				false
			}
		}
		bannerViewModel.launch({ bannerViewModel.loadBanners(forceBanner, true) }, true)
		// Consumed once; signIn runs only for a logged-in user.
		if (refreshOnResume) {
			refreshOnResume = false
			if (UserSession.loggedIn) {
				homeViewModel.launch({ homeViewModel.signIn(true) }, true)
			}
		}
		EventTracker.trackPageShow("home")
		// Reports the current top ad, if one is loaded, each time the page shows.
		bannerViewModel.adList.value?.let {
			EventTracker.trackElementClick(it.id, "top_msg", it.name)
		}
	}

	// endregion

	// region 监听事件

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Starts each new view with the view model's pending SIM check cleared.
		homeViewModel.simCheckPending = false
		lifecycleScope.launch {
			showHangUpTip()
		}
		lifecycleScope.launch {
			bannerViewModel.loadTopMessage()
		}
		// Observers below are tied to viewLifecycleOwner, so they stop with the view and are
		// re-added for each new one.
		homeViewModel.vsimStateData.observe(viewLifecycleOwner) {
			vsimState = it
		}
		homeViewModel.configData.observe(viewLifecycleOwner) {
			needRefresh = true
		}
		homeViewModel.loginData.observe(viewLifecycleOwner) {
			onRefresh()
		}
		homeViewModel.recommendData.observe(viewLifecycleOwner) {
			showRecDialog.value = it
		}
		homeViewModel.disconnectData.observe(viewLifecycleOwner) {
			connectDialog?.get()?.dismiss()
		}
		homeViewModel.occupiedData.observe(viewLifecycleOwner) {
			showSimOccupiedDialog.value = it
		}
		// orderFinish defers its work to the next resume, while act_connect starts a connection
		// attempt at once.
		Analytics.observe(viewLifecycleOwner, "orderFinish") {
			refreshOnResume = true
		}
		Analytics.observe(viewLifecycleOwner, "act_connect") {
			tryStartCall(null)
		}
		Analytics.observe(viewLifecycleOwner, "free_data_arrived") {
			needRefresh = true
		}
		// Makes the first onResume after view creation force both loads.
		this.needRefresh = true
		NetworkState.addListener(networkListener)
	}

	// endregion

	private fun showModeDialog(inCall: Boolean) {
		// inCall picks the in-call message, otherwise the airplane-mode message; the only button
		// dismisses the dialog.
		val context = context ?: return
		val builder = NetworkDialogs.create(context)
		builder.setTitle(R.string.confirm_notice_title)
		builder.setMessage(if (inCall) R.string.incall_mode_msg else R.string.airplane_mode_msg)
		builder.setNegativeButton(R.string.action_none, null)
		builder.show()
	}

	private fun checkCanConnect(requestPermission: Boolean): Boolean {
		// Returns true only when every gate passes, and order matters: permission, normal-network
		// reminder, activation, login, call, airplane mode, SIM choice, connecting state,
		// activation re-check, free-data period, asset, then location. Each false return has
		// already shown or started something.
		val dualSim = SimCardUtils.getModemCount() == 2
		// 双卡时需要读取手机状态权限
		if (requestPermission && dualSim) {
			val context = context
			if (context == null || context.checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
				// Blocks this attempt; the launcher callback retries it if the permission is
				// granted.
				activityLauncher.launch("android.permission.READ_PHONE_STATE")
				return false
			}
		}
		// While on the normal network, the remind_disconnect preference (default true) shows a
		// controller step and blocks. Example: preference false leaves reminded false, so the
		// method returns true right away.
		if (homeViewModel.isUsingNormal()) {
			var reminded = false
			if (connectPreferences().store.getBoolean("remind_disconnect", true)) {
				ConnectController.showStep(410)
				reminded = true
			}
			return !reminded
		}
		val vsim = VSimManager
		// Not activated, or activated without a session id, falls through to the activation page
		// at the end.
		if (vsim.activateState == 1) {
			if (!TextUtils.isEmpty(UserSession.sessionId)) {
				// A session that is not logged in, with an inactive view model and a config that
				// demands login, only refreshes the session in the background and blocks.
				if (!homeViewModel.isActive() && !UserSession.loggedIn && vsim.config?.mustLogin() == true) {
					lifecycleScope.launch(Dispatchers.IO) {
						UserSession.refresh()
					}
					return false
				}
				// The in-call dialog shows when this system property reads "1".
				if ("1" == SystemProps.get("sys.skyroam.calling")) {
					showModeDialog(true)
					return false
				}
				if (NetworkState.isAirplaneModeOn(ActivityStack.get())) {
					showModeDialog(false)
					return false
				}
				// The SIM-choice block runs only on dual-SIM devices that are ready, when the
				// helper is neither on the normal network nor starting, and when the one-shot skip
				// is not set.
				if (!simCheckPending && dualSim && !homeViewModel.isUsingNormal() && !homeViewModel.isStarting() && SimCardUtils.isDualSimReady()) {
					lifecycleScope.launch(Dispatchers.IO) {
						SimCardUtils.isDualSimReady()
					}
					val modemCount = SimCardUtils.getModemCount()
					val subscriptionManager = ActivityStack.get().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
					val telephonyManager = ActivityStack.get().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
					val simIds: String
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						// 记录各卡槽的订阅 id
						val builder = StringBuilder()
						val list = ArrayList<List<Int>?>()
						// Unless getVsimClient() returns 2, each slot with a SIM that is neither
						// absent nor unknown adds its ids. Example: slot 0 with ids [3] and slot 1
						// absent give "3;" and a simInfoList of [3].
						if (NetworkState.getVsimClient() != 2) {
							for (slot in 0 until modemCount) {
								val subscriptionIds = subscriptionManager.getSubscriptionIds(slot)
								val simState = telephonyManager.getSimState(slot)
								if (simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN) {
									list.add(subscriptionIds?.toList())
									builder.append(subscriptionIds?.joinToString(", ") ?: "null")
									builder.append(";")
								}
							}
						}
						// The list is replaced under SimCardUtils' monitor, so readers that lock
						// the same object see either the old list or the new one.
						synchronized(SimCardUtils) {
							SimCardUtils.simInfoList = ArrayList(list.map { it?.firstOrNull() })
						}
						simIds = builder.toString()
					} else {
						simIds = ""
					}
					// Both stored values are read synchronously, blocking the calling thread until
					// they load.
					val savedIds = runBlocking { SimPreferences.loadSimIds() }
					val savedCheck = runBlocking { SimPreferences.loadSimCheckFlag() }
					// Only a changed id string is written back, off this call's path.
					if (simIds != savedIds.value) {
						homeViewModel.viewModelScope.launch {
							SimPreferences.saveSimIds(simIds)
						}
					}
					// Unless the stored flag is "false", the SIM picker opens and this attempt
					// stops; the picker's confirm retries it.
					if (savedCheck.value != "false") {
						showConnectingDialog.value = true
						return false
					}
				}
				// Consumes the one-shot skip whether or not the block above ran.
				simCheckPending = false
				// While already starting, the confirm dialog offers continue (no action) or
				// disconnect. It is skipped if the window lacks focus or the activity is
				// finishing.
				if (homeViewModel.isStarting()) {
					if (activity?.hasWindowFocus() == false) {
						return false
					}
					if (activity?.isFinishing == true) {
						return false
					}
					val context = context ?: return false
					val builder = NetworkDialogs.create(context)
					builder.setTitle(R.string.confirm_notice_title)
					builder.setMessage(R.string.connecting_confirm_message)
					builder.setPositiveButton(R.string.continue_connect, null)
					builder.setNegativeButton(R.string.action_disconnect) { _, _ ->
						connectConfirmShowing.value = false
						homeViewModel.disconnect()
					}
					builder.setOnCancelListener {
						connectConfirmShowing.value = false
					}
					connectDialog = WeakReference(builder.show())
					connectConfirmShowing.value = true
					return false
				}
				val current = VSimManager
				// The activation state is read again here; if the string can't be loaded, the
				// toast shows the resource id as digits.
				if (current.activateState != 1) {
					try {
						Toast2.ensureInit()
						val text: CharSequence = try {
							Toast2.context.resources.getText(R.string.no_active)
						} catch (e: Resources.NotFoundException) {
							R.string.no_active.toString()
						}
						Toast2.show(text)
						return false
					} catch (e: Throwable) {
						return false
					}
				}
				// In free-data mode, a missing config or one outside its free period sends the
				// user to purchase.
				if (FreeDataPolicy.isFreeDataMode()) {
					val config = homeViewModel.getFreeDataConfig()
					if (config == null || !config.isInFreePeriod()) {
						ConnectController.showPurchase(false)
						return false
					}
				}
				// Only an explicit false blocks; a null hasAsset passes this check.
				if (homeViewModel.hasAsset.value == false) {
					if (current.config?.mustAsset() == true) {
						ConnectController.showPurchase(false)
						return false
					}
				}
				val context = context
				// Location is requested without blocking; the method still returns true.
				if (context == null || context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
					activity?.requestPermissions(arrayOf("android.permission.ACCESS_FINE_LOCATION"), 0)
				}
				return true
			}
		}
		activity?.let {
			PageRouter.openActivation(it, 2)
		}
		return false
	}

	/**
	 * Positive retries the connection; negative runs the optional callback. The tracked label is
	 * "Home Games" or "Home H5" by the game flag.
	 */
	private fun showFreeDataDialog(game: Boolean, message: String, negativeText: String, onNegative: (() -> Unit)?) {
		val context = context ?: return
		val builder = NetworkDialogs.create(context)
		builder.setTitle(R.string.confirm_notice_title)
		builder.setMessage(message)
		builder.setPositiveButton(R.string.action_network) { _, _ ->
			onSwitchClick()
		}
		builder.setNegativeButton(negativeText) { _, _ ->
			onNegative?.invoke()
		}
		builder.show()
		EventTracker.trackDialogShow(if (game) "Home Games" else "Home H5")
	}

	/**
	 * Opens the main page with the "Social Bundle" tag. The context falls back from the fragment
	 * to the top activity and then to the app with NEW_TASK, which a non-activity context needs. A
	 * missing route throws before the try block, while start failures are swallowed.
	 */
	fun openSocialBundle() {
		val app = NavigatorHolder.app
		val clazz = NavigatorHolder.map["/app/main"] ?: throw IllegalArgumentException("path not found")
		val intent = IntentFactory.create(app, clazz, "page", 2)
		intent.putExtra("tag", "Social Bundle")
		var context = context
		try {
			if (context == null) {
				context = ActivityStack.get().topActivity()
			}
			if (context == null) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				app.startActivity(intent)
			} else {
				context.startActivity(intent)
			}
		} catch (e: Throwable) {
		}
	}

	/**
	 * Same launch pattern as openSocialBundle, with the "Weekly Plans" tag.
	 */
	fun openWeeklyPlans() {
		val app = NavigatorHolder.app
		val clazz = NavigatorHolder.map["/app/main"] ?: throw IllegalArgumentException("path not found")
		val intent = IntentFactory.create(app, clazz, "page", 2)
		intent.putExtra("tag", "Weekly Plans")
		var context = context
		try {
			if (context == null) {
				context = ActivityStack.get().topActivity()
			}
			if (context == null) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				app.startActivity(intent)
			} else {
				context.startActivity(intent)
			}
		} catch (e: Throwable) {
		}
	}

	/**
	 * A login-only ad opens the login page for a guest and stops; otherwise the event built from
	 * the ad's text is posted and then handed to the caller's callback.
	 */
	fun onAdvertiseClick(data: AdvertiseItem, onEvent: (NotifyEvent, AdvertiseItem) -> Unit) {
		if (data.needLogin && !UserSession.loggedIn) {
			val app = NavigatorHolder.app
			val clazz = NavigatorHolder.map["/account/login"] ?: throw IllegalArgumentException("path not found")
			val intent = Intent(app, clazz)
			var context = context
			try {
				if (context == null) {
					context = ActivityStack.get().topActivity()
				}
				if (context == null) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					app.startActivity(intent)
				} else {
					context.startActivity(intent)
				}
			} catch (t: Throwable) {
			}
			return
		}
		val event = NotifyEventFactory.createNotifyEvent("from_banner", data.msgContent.orEmpty())
		NotifyHandler.post(event, null)
		onEvent(event, data)
	}

	private fun connect(url: String?, game: Boolean, showSignTips: Boolean) {
		// An empty session id means a guest: online opens the page with sign tips, offline shows a
		// toast.
		if (UserSession.sessionId.isEmpty()) {
			// 游客状态
			if (NetworkState.hasInternet) {
				openWebPage(url, game, true)
				return
			}
			try {
				Toast2.ensureInit()
				val text: CharSequence = try {
					Toast2.context.resources.getText(R.string.no_internet_message)
				} catch (e: Resources.NotFoundException) {
					R.string.no_internet_message.toString()
				}
				Toast2.show(text)
			} catch (e: Throwable) {
			}
		} else {
			// Config is read once here and reused by the branches below.
			val config = homeViewModel.getFreeDataConfig()
			if (NetworkState.hasInternet) {
				// Wi-Fi opens the page directly with no asset checks.
				if (NetworkState.hasWifi) {
					openWebPage(url, game, false)
					return
				}
				// On the normal network outside a free period, the sum of surplus over assets
				// without timingActiveTime decides the result. Example: 300 (no timing) plus 500
				// (timed) gives 300, so the page opens; 0 or less shows the free-gift or buy
				// dialog.
				if (NetworkState.isVsimUsingNormal()) {
					if (config == null || !config.isInFreePeriod()) {
						val total = AssetRepository.assets
							?.filter { it.timingActiveTime == null }
							?.sumOf { it.surplusAmount }
							?: 0L
						if (total <= 0L) {
							val recommend = homeViewModel.getFreeDataConfig()?.isRecommend == 1
							val context = context ?: return
							if (recommend) {
								// 支持赠送
								val builder = NetworkDialogs.create(context)
								builder.setTitle(R.string.game_free_dialog_title)
								builder.setMessage(R.string.game_free_dialog_msg)
								builder.setPositiveButton(R.string.action_yes) { _, _ ->
									FreeDataPolicy.openFreeData(context)
								}
								builder.setNegativeButton(R.string.action_no, null)
								builder.show()
								return
							}
							// 不支持赠送
							val builder = NetworkDialogs.create(context)
							builder.setTitle(R.string.confirm_notice_title)
							builder.setMessage(R.string.game_no_asset)
							builder.setPositiveButton(R.string.game_buy) { _, _ ->
								openWeeklyPlans()
							}
							builder.setNegativeButton(R.string.game_action_later, null)
							builder.show()
							return
						}
					}
					openWebPage(url, game, false)
					return
				}
				// Helper idle with a free period: offers to connect first, and cancel opens the
				// page with showSignTips passed through.
				if (!NetworkState.isVsimStarting()) {
					if (config != null && config.isInFreePeriod()) {
						val message = getString(R.string.game_free_connect)
						val negativeText = getString(R.string.game_action_cancel)
						showFreeDataDialog(game, message, negativeText) {
							openWebPage(url, game, showSignTips)
						}
						return
					}
					openWebPage(url, game, false)
					return
				}
				// 虚拟网络连接中
				try {
					Toast2.ensureInit()
					val text: CharSequence = try {
						Toast2.context.resources.getText(R.string.connecting_msg)
					} catch (e: Resources.NotFoundException) {
						R.string.connecting_msg.toString()
					}
					Toast2.show(text)
				} catch (e: Throwable) {
				}
			} else if (NetworkState.isVsimStarting()) {
				// 虚拟网络连接中
				try {
					Toast2.ensureInit()
					val text: CharSequence = try {
						Toast2.context.resources.getText(R.string.connecting_msg)
					} catch (e: Resources.NotFoundException) {
						R.string.connecting_msg.toString()
					}
					Toast2.show(text)
				} catch (e: Throwable) {
				}
			} else if (ActivityStack.get().hasConnectError()) {
				try {
					Toast2.ensureInit()
					val text: CharSequence = try {
						Toast2.context.resources.getText(R.string.connect_error)
					} catch (e: Resources.NotFoundException) {
						R.string.connect_error.toString()
					}
					Toast2.show(text)
				} catch (e: Throwable) {
				}
			} else if (!FreeDataPolicy.isFreeDataMode()) {
				val message = getString(R.string.game_no_connect)
				val negativeText = getString(R.string.game_action_later)
				showFreeDataDialog(game, message, negativeText, null)
			} else {
				activity?.let {
					PageRouter.openFreeDataGuide(it)
				}
			}
		}
	}

	/** Reloads the home data as a pull does (the bottom bar's second tap on the home tab). */
	fun refreshData() = onRefresh()

	/**
	 * Runs in lifecycleScope, so the indicator is reset only if the load returns before the
	 * fragment is destroyed.
	 */
	private fun onRefresh() {
		lifecycleScope.launch {
			refreshing.value = true
			homeViewModel.loadHome(true, false, false)
			refreshing.value = false
		}
	}

	private fun openWebPage(url: String?, game: Boolean, showSignTips: Boolean) {
		// Nothing opens for a null url or while a monkey test drives the device.
		if (url == null || ActivityManager.isUserAMonkey()) {
			return
		}
		val app = NavigatorHolder.app
		val clazz = NavigatorHolder.map["/shop/web"] ?: throw IllegalArgumentException("path not found")
		val intent = Intent(app, clazz)
		// Extras derived from one flag: game and freeH5 are always opposite.
		intent.putExtra("url", url)
		intent.putExtra("dark", true)
		intent.putExtra("game", game)
		intent.putExtra("freeH5", !game)
		intent.putExtra("showSignTips", showSignTips)
		intent.putExtra("ad", true)
		var context = context
		try {
			if (context == null) {
				context = ActivityStack.get().topActivity()
			}
			if (context == null) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				app.startActivity(intent)
			} else {
				context.startActivity(intent)
			}
		} catch (e: Throwable) {
		}
	}

	/**
	 * Returns true only when switchTo was called. In the STOPPING state a toast shows. With
	 * activateState 1 and switchMode 2, the switch step shows only when no step is current, and
	 * otherwise nothing happens.
	 */
	fun tryStartCall(url: String?): Boolean {
		val state = homeViewModel.vsimStateData.value
		if ("STOPPING" == state?.vsimState) {
			try {
				Toast2.ensureInit()
				val text: CharSequence = try {
					Toast2.context.resources.getText(R.string.switch_disconnecting_tips)
				} catch (e: Resources.NotFoundException) {
					R.string.switch_disconnecting_tips.toString()
				}
				Toast2.show(text)
			} catch (e: Throwable) {
			}
		} else {
			val vsim = VSimManager
			if (vsim.activateState == 1 && vsim.switchMode == 2) {
				// 弹窗需要切卡
				if (ConnectController.currentStep() == 0) {
					ConnectController.showStep(400)
					return false
				}
			} else if ((!homeViewModel.isActive() || !homeViewModel.isStarting() && !homeViewModel.isUsingNormal()) && checkCanConnect(true)) {
				// turns the helper's data on (VSimSwitchWorker); the page's url, if any, is the click's source
				homeViewModel.switchTo(url ?: "app", true)
				return true
			}
		}
		return false
	}
}
