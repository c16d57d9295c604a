/*
 * Hosts the account menu as Compose content and sends its menu actions to other screens. Three
 * view models are resolved lazily. The first two are built through OwnerLambda around an
 * ActivityViewModelLambda whose code, 3 or 4, makes it return the fragment itself, and
 * UpgradeViewModel takes its store, extras and factory from the host activity. Each resume records
 * a page view, launches refresh tasks, copies UserSession fields into Compose states and loads
 * task points on the IO dispatcher. Pause hides the tip and records the page leave.
 */
package app.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import editor.ime.ActionInvoker as FragmentAction
import ads.events.SuspendBlock
import app.balance4.UnfreezeState
import app.overlay.EventTracker
import app.internal.ActivityStack
import app.lambdas.OwnerLambda
import androidx.compose.runtime.currentComposer
import app.support.SupportNavigator
import app.support.UserSession
import app.background.CoroutineTask
import app.upgrade.UpgradeViewModel
import workmanager.getStatusBarHeight
import app.viewmodel.LazyOwnerLambda
import app.balance.ObserverAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch

class MessageFragment : Fragment() {
    var composeView: ComposeView? = null
    val viewModel: CouponCountLoader by run {
        val copyLauncher = lazy(
            LazyThreadSafetyMode.NONE,
            OwnerLambda(5, ActivityViewModelLambda(this, 3))
        )
        createViewModelLazy(
            CouponCountLoader::class,
            LazyOwnerLambda(copyLauncher, 10),
            LazyOwnerLambda(copyLauncher, 11),
            DefaultFactoryLambda(this, copyLauncher, 1)
        )
    }
    val accountState: UnfreezeState by run {
        val unfreezeActivity = lazy(
            LazyThreadSafetyMode.NONE,
            OwnerLambda(6, ActivityViewModelLambda(this, 4))
        )
        createViewModelLazy(
            UnfreezeState::class,
            LazyOwnerLambda(unfreezeActivity, 12),
            LazyOwnerLambda(unfreezeActivity, 13),
            DefaultFactoryLambda(this, unfreezeActivity, 0)
        )
    }
    /**
     * Because the store comes from requireActivity(), the instance is shared with the host
     * activity, and first access needs the fragment to be attached.
     */
    @Suppress("UNCHECKED_CAST")
    val integralViewModel: UpgradeViewModel by createViewModelLazy(
        UpgradeViewModel::class,
        ActivityViewModelLambda(this, 0) as () -> ViewModelStore,
        ActivityViewModelLambda(this, 1) as () -> CreationExtras,
        ActivityViewModelLambda(this, 2) as () -> ViewModelProvider.Factory
    )
    /**
     * These states are seeded from UserSession at construction and copied again on every onResume.
     */
    val accountName: MutableState<String> = mutableStateOf(UserSession.nin)
    val accountPhone: MutableState<String> = mutableStateOf(UserSession.nickname)
    val accountRegion: MutableState<String> = mutableStateOf(UserSession.region)

    fun navigateByPath(path: String) {
        val app: Context = SupportNavigator.app
        // An unknown path throws outside the try block, so the caller sees it; failures after the
        // lookup are swallowed.
        val clazz =
            SupportNavigator.map[path] ?: throw IllegalArgumentException("path not found")
        val intent = Intent(app, clazz)
        // The attached activity is preferred, then the top activity from ActivityStack. With
        // neither, the app context starts the activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK when starting from a non-activity context.
        var context: Context? = activity
        try {
            if (context == null) {
                context = ActivityStack.getInstance().topActivity()
            }
            if (context == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                app.startActivity(intent)
            } else {
                context.startActivity(intent)
            }
        } catch (e: Throwable) {
            // Navigation failures are ignored
        }
    }

    // Profile menu targets (RouteActionFunction kinds 16 to 24).
    fun toAccount() {
        navigateByPath("/account/my")
    }

    fun toOrder() {
        navigateByPath("/gotti/order")
    }

    fun toFeedback() {
        // requireContext throws if the fragment is not attached.
        SupportNavigator.openCustomerService(requireContext(), "feedback", null, null)
    }

    fun toAbout() {
        navigateByPath("/settings/about")
    }

    fun toSetting() {
        navigateByPath("/settings/set")
    }

    fun toGuide() {
        SupportNavigator.openCustomerService(requireContext(), "help", null, null)
    }

    fun toUpgrade() {
        val pkg = requireContext().packageName
        val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=$pkg"))
        try {
            startActivity(intent)
        } catch (e: Throwable) {
            // No store app: nothing to open
        }
    }

    fun toSocial() {
        SupportNavigator.openCustomerService(requireContext(), "social", null, null)
    }

    fun toAccountSecurity() {
        navigateByPath("/account/security")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).also {
            // The view is kept so onHiddenChanged can dispose its composition; onDestroyView
            // clears it so the destroyed view is not retained.
            composeView = it
            // The status bar height becomes the top padding so the content starts below the status
            // bar.
            it.setPadding(0, getStatusBarHeight().toInt(), 0, 0)
            it.setContent(
                { AccountMenuContent(this, 0).invoke(currentComposer, 0) }
            )
        }
    }

    override fun onDestroyView() {
        composeView = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            composeView?.disposeComposition()
        }
    }

    override fun onPause() {
        super.onPause()
        // The tip is reset here, and onResume sets it again only for users in the region.
        viewModel.tipVisible.value = false
        EventTracker.trackPageLeave("me")
    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackPageShow("me")
        viewModel.launchTask(
            SuspendBlock(viewModel, null, 16),
            false
        )
        @Suppress("UNCHECKED_CAST")
        accountState.signInBlocking(true, CoroutineTask(accountState, null, 24) as suspend CoroutineScope.() -> Unit)
        UserSession.apply {
            accountName.value = nin
            accountPhone.value = nickname
            accountRegion.value = region
            // The tip is recomputed only for users in the region: an empty nickname with country
            // code "+234" shows it, and any other combination hides it.
            if (isInRegion) {
                val requestAccountDeletion = nickname.isEmpty() && countryCode == "+234"
                viewModel.tipVisible.value = requestAccountDeletion
            }
        }
        viewModel.signedIn.value = UserSession.isInRegion
        // The task fetch runs on IO, and loadTaskIntegral switches to Main itself to deliver the
        // totals.
        lifecycleScope.launch(Dispatchers.IO) {
            loadTaskIntegral()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, even while
        // the fragment lives on.
        integralViewModel.upgradeEvent.observe(
            viewLifecycleOwner,
            ObserverAdapter(FragmentAction(23, this), 17)
        )
    }
}
