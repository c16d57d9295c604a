/*
 * Runs one of many small UI actions chosen by caseIndex, which is fixed at construction, against
 * the receiver held by the function reference. Each branch casts receiver to the type it expects:
 * a balance or plan fragment, a PIN view model, a focus updater, a screen host or an account
 * navigator. The caseIndex and receiver must therefore be paired correctly, or the cast throws
 * ClassCastException. Most branches do their work through side effects and return Unit. Case 4
 * returns a capture helper or null, and case 13 returns a focus state.
 */
package app.balance

import app.dispatch.SwitchLambda
import app.internal.NodeUtils
import app.internal.TailNode
import a5.ContentCaptureAccess
import app.task.KeyboardLayoutListener
import app.overlay.EventTracker
import app.overlay.Logger2
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.w0_2
import androidx.room.f0_2
import app.ui.compose.CoroutineLauncher
import app.ui.compose.DelayedInputAction
import app.ui.dispatch.NodeCoordinator
import app.ui.dialog.DismissListenerWrapper
import app.ui.dialog.EditTextHandler
import app.ui.dialog.InputDialogHelper
import app.ui.dialog.InputTextWatcher
import app.ui.dialog.PromptDialog
import app.payPass.PayPassViewModel
import app.payPass.PinPolicy
import app.payPass.PinResetViewModel
import app.device.telemetry.VsimMessageHandler
import com.transsion.widgetslib.widget.editext.OSMaterialEditText
import com.welnorix.geniex.R
import com.welnorix.geniex.account.LoginActivity
import com.welnorix.geniex.widget.BottomSheet
import e3.AutofillHelper
import app.dialog.WindowHangDetector
import app.dialog.WindowKeyboardAdjuster
import app.velmevia.ui.AppPlanFragment
import app.velmevia.ui.DataPlanFragment
import app.coroutine2.ComposeHost
import g2.FocusableNode
import g2.NodeChain
import g2.NodeFocusState
import g2.NodeUpdater
import app.util3.ShopHeaderHelper
import app.support.SupportNavigator
import java.lang.ref.WeakReference
import app.host.PagerTabBinder
import kk.MaxLengthFilter
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.j_2
import app.home.ViewHolderBinder
import m8.ContentCaptureHelperResult
import app.startup.StartupCoroutine
import app.delegate.DelegateWrapper
import app.home.ScreenHost
import app.account.ui.AccountNavigator
import app.account.ui.LoginStateObserver
import app.coroutine3.AuthScreens
import x2.Preconditions

/**
 * Function reference shared by several call sites; [caseIndex] selects which target [invoke] runs.
 */
class ActionReferenceUnreached(
    arity: Int,
    receiver: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int
) : j_2(arity, flags, ownerClass, receiver, name, signature), () -> Any? {
    /**
     * Dispatches on caseIndex. Values 0 to 28 have their own branches, and every other value,
     * including negatives, falls through to the password-reset branch at the end.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                var per = (this.receiver as BalanceFragment)
                // The refresh runs only while the fragment is added and still has a fragment
                // manager, so a callback that arrives after detach does nothing.
                if (per.fragmentManager != null && per.isAdded) {
                    // The refreshing flag is set before refresh is called, so observers see the
                    // loading state before any result comes back.
                    per.getViewModel().refreshing.value = true
                    per.getViewModel().refresh(true)
                }
                return Unit
            }
            1 -> {
                val context = SupportNavigator.app
                val path = "/balance/history"
                // The route lookup sits outside runCatching, so a missing "/balance/history" entry
                // throws to the caller instead of being swallowed.
                val activityClass = SupportNavigator.map[path] ?: throw IllegalArgumentException("path not found")
                val intent = Intent(context, activityClass)
                // Any failure to start the activity is swallowed here, and the click is still
                // tracked below either way.
                kotlin.runCatching {
                    val c = ShopHeaderHelper.getInstance().currentActivity()
                    // With no current activity, the intent is started from the application
                    // context, and a flag is added to the intent first.
                    if (c == null) {
                        intent.addFlags(268435456)
                        context.startActivity(intent)
                    } else {
                        c.startActivity(intent)
                    }
                }
                EventTracker.trackElementClick("Balance", "history")
                return Unit
            }
            2 -> {
                val fragment = this.receiver as BalanceFragment
                val context = fragment.context
                // With no context, nothing happens, not even the click tracking.
                if (context != null) {
                    EventTracker.trackElementClick("Balance", "voucher")
                    // Allows only ASCII letters and digits, start to end. The RegexInputFilter
                    // below applies it to each edit.
                    val pattern = Regex("^[a-zA-Z0-9]+\$")
                    // Empty holder shared with the confirm listener built on the next lines. It is
                    // filled only at the point where the configured edit text is assigned, so the
                    // listener must read it when clicked, not when built.
                    val editText = Ref.ObjectRef<TextView>()
                    val title = fragment.getString(R.string.b_add_balance_voucher)
                    val hint = fragment.getString(R.string.b_recharge_voucher_hint)
                    val listener = SwitchLambda(1, editText, fragment)
                    val inputDialogHelper = InputDialogHelper()
                    val promptDialog = PromptDialog(context, 0)
                    val dialogParams = promptDialog.params
                    inputDialogHelper.dialogInfo = promptDialog
                    val context2 = promptDialog.getContext()
                    inputDialogHelper.context = context2
                    promptDialog.setInputDialog(true)
                    ContextCompat.getColor(context2, R.color.os_red_basic_color)
                    ContextCompat.getColor(context2, R.color.os_gray_secondary_color)
                    ContextCompat.getColor(context2, R.color.os_fill_primary_color)
                    // The layout is inflated only once per helper. Its root becomes both the
                    // dialog's custom view and the anchor that the edit text is looked up from.
                    if (inputDialogHelper.anchorView == null) {
                        val inflatedView = LayoutInflater.from(context2)
                            .inflate(R.layout.os_input_dialog_layout, null)
                        dialogParams.customView = inflatedView
                        inputDialogHelper.anchorView = inflatedView
                        dialogParams.customViewMargin = 0
                    }
                    val foundEditText = inputDialogHelper.anchorView.findViewById<OSMaterialEditText>(R.id.input_edit_text)
                    inputDialogHelper.materialEditText = foundEditText
                    // The helper keeps both the material wrapper and its inner edit text. Later
                    // steps configure the wrapper's counter and the inner field separately.
                    inputDialogHelper.editText = foundEditText.getEditText()
                    inputDialogHelper.materialEditText.setDialogMode(true)
                    inputDialogHelper.editText.setOnFocusChangeListener(inputDialogHelper)
                    inputDialogHelper.editText.addTextChangedListener(InputTextWatcher(inputDialogHelper, 0))
                    context2.getString(R.string.os_dialog_input_tip_max)
                    inputDialogHelper.materialEditText.getRootLayout()
                    val inputEditText = inputDialogHelper.editText
                    // Gives a main-looper handler only a weak reference to the edit text, so the
                    // handler does not keep the dialog's view alive.
                    EditTextHandler(
                        Looper.getMainLooper()
                    ).editTextRef = WeakReference(inputEditText)
                    val hangDetector = WindowHangDetector()
                    inputDialogHelper.transitionState = hangDetector
                    // The field starts empty. The hint is applied afterwards by a posted action,
                    // so it runs after the view has been laid out.
                    inputDialogHelper.editText.setText("")
                    if (inputDialogHelper.editText != null && !TextUtils.isEmpty(hint)) {
                        inputDialogHelper.editText.post(DelayedInputAction(4, inputDialogHelper, hint, false))
                    }
                    val materialInput = inputDialogHelper.materialEditText
                    // The wrapper's counter limit is set to 30, matching the MaxLengthFilter and
                    // LengthFilter below, so the counter and the actual cap agree.
                    materialInput.e0 = 30
                    materialInput.d0.setVisibility(0)
                    val counterView = materialInput.e
                    val overLimitTip = materialInput.s
                    val maxLengthFilter = MaxLengthFilter(30)
                    // The filter holds the wrapper weakly and gets the over-limit tip view it can
                    // show when input passes 30 characters.
                    maxLengthFilter.viewRef = WeakReference(materialInput)
                    maxLengthFilter.maxLength = 30
                    maxLengthFilter.tip = overLimitTip
                    counterView.setFilters(arrayOf<InputFilter>(maxLengthFilter))
                    if (materialInput.r0) {
                        materialInput.q.setVisibility(8)
                        materialInput.l0 = false
                    }
                    inputDialogHelper.editText.addTextChangedListener(InputTextWatcher(inputDialogHelper, 30))
                    val electron: TextView = inputDialogHelper.editText
                    // Both filters run on each edit. A paste of 40 alphanumeric characters is cut
                    // to 30, and any edit with a character outside the pattern is handled by the
                    // regex filter.
                    val lengthFilters = arrayOf<InputFilter>(
                        InputFilter.LengthFilter(30),
                        RegexInputFilter(pattern)
                    )
                    electron.setFilters(lengthFilters)
                    editText.element = electron
                    dialogParams.title = title
                    // The positive button's handler wraps the listener that reads the shared
                    // edit-text holder. The negative button has no listener of its own.
                    val clickHandler = DialogClickHandler(6, listener)
                    dialogParams.positiveText = context2.getText(R.string.action_confirm)
                    dialogParams.positiveListener = clickHandler
                    dialogParams.negativeText = context2.getText(R.string.action_cancel)
                    dialogParams.negativeListener = null
                    inputDialogHelper.hasContent = true
                    val inputDialogBuilder = promptDialog.create()
                    val window = inputDialogBuilder.getWindow()
                    val context3 = window.getContext()
                    hangDetector.context = context3
                    // The window adjuster is attached only when the hang detector reports that it
                    // should check, and the same check picks the soft-input mode below.
                    if (hangDetector.shouldCheckHung()) {
                        hangDetector.adjuster = WindowKeyboardAdjuster(window)
                    }

                    inputDialogBuilder.setOnPromptDialogStatusChangedListener(DelegateWrapper(inputDialogHelper))
                    val softInputMode = if (hangDetector.shouldCheckHung()) 48 else 16
                    inputDialogBuilder.getWindow().setSoftInputMode(softInputMode)
                    if (inputDialogHelper.hasContent) {
                        if (inputDialogHelper.editText != null) {
                            // Moves the cursor to the end of any existing text before the layout
                            // listener is registered.
                            if (inputDialogHelper.editText.getText().length != 0) {
                                inputDialogHelper.editText.setSelection(inputDialogHelper.editText.getText().length)
                            }
                            inputDialogHelper.globalLayoutListener = KeyboardLayoutListener(1, inputDialogHelper)
                            inputDialogHelper.editText.getViewTreeObserver()
                                .addOnGlobalLayoutListener(inputDialogHelper.globalLayoutListener)
                        }
                    }
                    // The dismiss wrapper is given the helper, so cleanup runs through the same
                    // object that registered the listeners above.
                    inputDialogBuilder.setOnDismissListener(DismissListenerWrapper(inputDialogHelper))
                    inputDialogBuilder.show()
                }
                return Unit
            }
            3 -> {
                f0_2.a((this.receiver as f0_2))
                return Unit
            }
            4 -> {
                val view = this.receiver as View
                val sdkInt = Build.VERSION.SDK_INT
                // Content capture is enabled only from API 30.
                if (sdkInt >= 30) {
                    AutofillHelper.enableContentCapture(view)
                }
                var captureHelper: ContentCaptureHelperResult? = null
                // From API 29 a helper is built only when the view has a capture session. Below
                // 29, or with no session, the branch returns null.
                if (sdkInt >= 29) {
                    val session = ContentCaptureAccess.getContentCaptureSession(view)
                    if (session != null) {
                        captureHelper = ContentCaptureHelperResult(session, view, false)
                    }
                }
                return captureHelper
            }
            5 -> {
                // Acts as a backspace for the current PIN step: step 1 edits the old PIN, step 2
                // the new PIN and step 3 the confirmation.
                val viewModel = this.receiver as PinResetViewModel
                val oldPin = viewModel.oldPinBuffer
                val newPin = viewModel.newPinBuffer
                val confirmPin = viewModel.confirmPinBuffer
                val step = viewModel.step
                // The nested checks pick one buffer by step. An empty buffer or an unknown step
                // changes nothing. For example, at step 2 with newPin "123", the buffer becomes
                // "12" and newPinLength is set to 2.
                if (step != 1) {
                    if (step != 2) {
                        if (step == 3 && confirmPin.length > 0) {
                            confirmPin.deleteCharAt(confirmPin.lastIndex)
                            // Only the length is published, so observers can redraw the dots
                            // without ever reading the digits.
                            viewModel.confirmPinLength.value = confirmPin.length
                        }
                    } else if (newPin.length > 0) {
                        newPin.deleteCharAt(newPin.lastIndex)
                        viewModel.newPinLength.value = newPin.length
                    }
                } else if (oldPin.length > 0) {
                    oldPin.deleteCharAt(oldPin.lastIndex)
                    viewModel.oldPinLength.value = oldPin.length
                }
                return Unit
            }
            6 -> {
                (this.receiver as PinResetViewModel).confirmStep()
                return Unit
            }
            7 -> {
                // Backspace for the pay password screen. The DEFAULT step edits the confirmation
                // buffer and the ENTER step edits the first entry.
                val viewModel = this.receiver as PayPassViewModel
                val pinInput = viewModel.pinInput
                val confirmInput = viewModel.confirmInput
                when (viewModel.step) {
                    PinPolicy.DEFAULT -> {
                        if (confirmInput.length > 0) {
                            confirmInput.deleteCharAt(confirmInput.lastIndex)
                            viewModel.confirmLength.value = confirmInput.length
                        }
                    }
                    PinPolicy.ENTER -> {
                        if (pinInput.length > 0) {
                            pinInput.deleteCharAt(pinInput.lastIndex)
                            viewModel.pinLength.value = pinInput.length
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            8 ->  {
                (this.receiver as PayPassViewModel).onPinComplete()
                return Unit
            }
            9 -> {
                val handler = this.receiver as VsimMessageHandler
                Logger2.logTagged("connect", "connect block")
                // The flag is set after the log line and is not cleared by this branch.
                handler.blocking = true
                return Unit
            }
            10 -> {
                // The fragment's own context starts the activity, while the intent is built with
                // the application context. The route lookup can still throw outside runCatching.
                val context = (this.receiver as AppPlanFragment).context
                if (context != null) {
                    val appContext = SupportNavigator.app
                    val path = "/net/stats"
                    val activityClass = SupportNavigator.map[path] ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(appContext, activityClass)
                    kotlin.runCatching {
                        context.startActivity(intent)
                    }
                }
                return Unit
            }
            11 -> {
                // Same flow as the previous branch, but for the data-plan fragment.
                val context = (this.receiver as DataPlanFragment).context
                if (context != null) {
                    val appContext = SupportNavigator.app
                    val path = "/net/stats"
                    val activityClass = SupportNavigator.map[path] ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(appContext, activityClass)
                    kotlin.runCatching {
                        context.startActivity(intent)
                    }
                }
                return Unit
            }
            12 -> {
                (this.receiver as BottomSheet).dismissSheet()
                return Unit
            }
            13 -> {
                val host = this.receiver as ComposeHost
                // Returns the focus state of the host's focus target instead of Unit.
                return NodeChain.stateOf(host.focusTarget)
            }
            14 -> {
                // Pushes pending focus changes out to nodes. Ancestors of the active node get a
                // focused or ActiveParent state, and every other pending focusable node is set to
                // Inactive.
                val updater = this.receiver as NodeUpdater
                val targetNodes = updater.targetNodes
                val focusableNodes = updater.focusableNodes
                val owner = updater.owner
                val activeNode = owner.findActiveNode()
                // With no active node, every pending focusable node is simply set to Inactive.
                if (activeNode == null) {
                    val elements = focusableNodes.elements
                    val metadata = focusableNodes.metadata
                    // Each metadata Long covers eight slots. lastIndex is the last group to scan,
                    // and it is negative for an empty table, which skips the loop.
                    val lastIndex = metadata.size - 2
                    // Walks every occupied slot of the set, eight metadata bytes per group
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var slot = metadata[index]
                            // The mask test lets a whole group be skipped at once. Only groups
                            // that fail it are scanned byte by byte.
                            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                // The expression is 8 for every group before lastIndex and 7 for
                                // the group at lastIndex. With three metadata Longs, lastIndex is
                                // 1, so group 0 scans 8 slots and group 1 scans 7 before the loop
                                // breaks.
                                val slotCount = 8 - ((index - lastIndex).inv() ushr 31)
                                for (offset in 0 until slotCount) {
                                    // A low byte below 128 marks an occupied slot, and its element
                                    // sits at group times eight plus offset.
                                    if ((slot and 0xffL) < 128L) {
                                        (elements[(index shl 3) + offset] as FocusableNode).updateFocusState(NodeFocusState.Inactive)
                                    }
                                    slot = slot shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                } else if (activeNode.isAttached) {
                    // An active node that is itself pending has its focus invalidated before its
                    // state is read.
                    if (targetNodes.contains(activeNode)) {
                        activeNode.invalidateFocus()
                    }
                    val focusState = activeNode.currentFocusState()
                    if (!activeNode.node.isAttached) {
                        Preconditions.fail("visitAncestors called on an unattached node")
                    }
                    // Walks up the chain within each layout node, then moves on to the parent
                    // layout's tail. Only layouts whose aggregate kind set matches the mask are
                    // scanned node by node.
                    var node: NodeCoordinator? = activeNode.node
                    var layoutNode = NodeUtils.requireLayoutNode(activeNode)
                    var depth = 0
                    while (layoutNode != null) {
                        if (((layoutNode.nodes.head as NodeCoordinator).aggregateChildKindSet and 0x1400) != 0) {
                            while (node != null) {
                                val kindSet = node.kindSet
                                if ((kindSet and 0x1400) != 0) {
                                    // depth counts matching ancestors that have this kind bit,
                                    // starting from the active node. The first one and nodes
                                    // before it get the active node's own state, and deeper ones
                                    // get ActiveParent.
                                    if ((kindSet and 0x400) != 0) {
                                        depth++
                                    }
                                    if (node is FocusableNode && focusableNodes.contains(node)) {
                                        if (depth <= 1) {
                                            node.updateFocusState(focusState)
                                        } else {
                                            node.updateFocusState(NodeFocusState.ActiveParent)
                                        }
                                        // Removed nodes are skipped by the Inactive sweep below,
                                        // so only pending nodes outside the ancestor chain become
                                        // Inactive.
                                        focusableNodes.remove(node)
                                    }
                                }
                                node = node.parent
                            }
                        }
                        layoutNode = layoutNode.parent()
                        val nodes = layoutNode?.nodes
                        node = if (nodes != null) nodes.tail as TailNode else null
                    }
                    val elements = focusableNodes.elements
                    val metadata = focusableNodes.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var slot = metadata[index]
                            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                val slotCount = 8 - ((index - lastIndex).inv() ushr 31)
                                for (offset in 0 until slotCount) {
                                    if ((slot and 0xffL) < 128L) {
                                        (elements[(index shl 3) + offset] as FocusableNode).updateFocusState(NodeFocusState.Inactive)
                                    }
                                    slot = slot shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                }
                // Active focus is cleared when no node is active or the root has ended up
                // Inactive.
                if (owner.findActiveNode() == null || (owner.rootNode.currentFocusState() == NodeFocusState.Inactive)) {
                    owner.clearActiveFocus()
                }
                // Both pending sets are emptied and the scheduled flag is reset, so the next
                // change starts from a clean batch.
                targetNodes.clear()
                focusableNodes.clear()
                updater.scheduled = false
                return Unit
            }
            15 -> {
                (this.receiver as PagerTabBinder).populateTabsFromPagerAdapter2()
                return Unit
            }
            16 -> {
                (this.receiver as ViewHolderBinder).visibleState.update(true)
                return Unit
            }
            17 -> {
                (this.receiver as ViewHolderBinder).visibleState.update(false)
                return Unit
            }
            18 -> {
                (this.receiver as ViewHolderBinder).visibleState.update(false)
                return Unit
            }
            19 -> {
                // Cases 19 to 23 all close the same screen host. The order of the branches does
                // not matter because each value matches just one branch.
                ScreenHost.close((this.receiver as ScreenHost))
                return Unit
            }
            20 -> {
                ScreenHost.close((this.receiver as ScreenHost))
                return Unit
            }
            22 -> {
                ScreenHost.close((this.receiver as ScreenHost))
                return Unit
            }
            23 -> {
                ScreenHost.close((this.receiver as ScreenHost))
                return Unit
            }
            21 -> {
                ScreenHost.close((this.receiver as ScreenHost))
                return Unit
            }
            24 -> {
                (this.receiver as LoginActivity).finish()
                return Unit
            }
            25 -> {
                val accountNavigator = this.receiver as AccountNavigator
                // Starts StartupCoroutine for the navigator in a scope taken from the navigator's
                // activity.
                CoroutineLauncher.launch(
                    w0_2.g(accountNavigator.activity),
                    null, null, StartupCoroutine(accountNavigator, null, 6), 3
                )
                return Unit
            }
            26 -> {
                (this.receiver as AccountNavigator).submitLogin()
                return Unit
            }
            27 -> {
                val accountNavigator = this.receiver as AccountNavigator
                // Opens the country picker with the currently selected country. Its result goes to
                // a LoginStateObserver bound to the same navigator.
                AuthScreens.showCountryPicker(accountNavigator.activity,
                    accountNavigator.uiModel.selectedCountry(), LoginStateObserver(accountNavigator, 2))
                return Unit
            }
            28 -> {
                (this.receiver as AccountNavigator).startForgetPassword()
                return Unit
            }
            else -> {
                (this.receiver as AccountNavigator).submitPasswordReset()
                return Unit
            }
        }
    }


}
