package app.balance

import android.content.Intent
import android.os.Looper
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialog.WindowHangDetector
import app.dialog.WindowKeyboardAdjuster
import app.dispatch.SwitchLambda
import app.host.PagerTabBinder
import app.overlay.EventTracker
import app.payPass.PayPassViewModel
import app.payPass.PinPolicy
import app.payPass.PinResetViewModel
import app.task.KeyboardLayoutListener
import app.ui.compose.DelayedInputAction
import app.ui.dialog.DismissListenerWrapper
import app.ui.dialog.EditTextHandler
import app.ui.dialog.InputDialogHelper
import app.ui.dialog.InputTextWatcher
import app.ui.dialog.PromptDialog
import app.balance.ValidatingInputFilter as RegexInputFilter
import app.support.SupportNavigator
import app.util3.ShopHeaderHelper
import app.velmevia.ui.AppPlanFragment
import app.velmevia.ui.DataPlanFragment
import com.transsion.widgetslib.widget.editext.OSMaterialEditText
import com.welnorix.geniex.R
import java.lang.ref.WeakReference
import kk.MaxLengthFilter
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

/**
 * Bound references to no-argument methods, handed to screens as callbacks; [caseIndex] selects the
 * target [invoke] runs. The cases the app builds: 0 the balance tab's pull-to-refresh, 1 its
 * history link, 2 its voucher dialog, 5 and 7 the
 * PIN pads' delete key (reset and set screens), 6 and 8 their confirm key, 10 and 11 the app and
 * data plans' usage link, 15 the pager tabs' rebuild. The other cases stay in ActionReferenceUnreached.
 */
class ActionReference(
    arity: Int,
    receiver: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val fragment = boundReceiver as BalanceFragment
                // Skips the refresh once the fragment is detached. refreshing is raised before
                // refresh starts.
                if (fragment.fragmentManager != null && fragment.isAdded) {
                    fragment.viewModel.refreshing.value = true
                    fragment.viewModel.refresh(true)
                }
            }
            1 -> {
                val context = SupportNavigator.app
                // A missing route throws here, outside runCatching, so it reaches the caller. Only
                // failures while starting the activity are swallowed.
                val activityClass = SupportNavigator.map["/balance/history"]
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(context, activityClass)
                runCatching {
                    val current = ShopHeaderHelper.getInstance().currentActivity()
                    if (current == null) {
                        // With no current activity the launch comes from the application context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    } else {
                        current.startActivity(intent)
                    }
                }
                // Tracked even when the launch failed inside runCatching.
                EventTracker.trackElementClick("Balance", "history")
            }
            2 -> {
                val fragment = this.receiver as BalanceFragment
                val context = fragment.context
                if (context != null) {
                    EventTracker.trackElementClick("Balance", "voucher")
                    // Voucher codes may hold only ASCII letters and digits. The filter below
                    // applies this while typing.
                    val pattern = Regex("^[a-zA-Z0-9]+\$")
                    val editText = Ref.ObjectRef<TextView>()
                    val title = fragment.getString(R.string.b_add_balance_voucher)
                    val hint = fragment.getString(R.string.b_recharge_voucher_hint)
                    // The listener gets the ref before it is filled. It reads editText.element
                    // when clicked, after the assignment further down.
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
                    if (inputDialogHelper.anchorView == null) {
                        val inflatedView = LayoutInflater.from(context2)
                            .inflate(R.layout.os_input_dialog_layout, null)
                        dialogParams.customView = inflatedView
                        inputDialogHelper.anchorView = inflatedView
                        dialogParams.customViewMargin = 0
                    }
                    val foundEditText = inputDialogHelper.anchorView.findViewById<OSMaterialEditText>(R.id.input_edit_text)
                    inputDialogHelper.materialEditText = foundEditText
                    inputDialogHelper.editText = foundEditText.getEditText()
                    inputDialogHelper.materialEditText.setDialogMode(true)
                    inputDialogHelper.editText.setOnFocusChangeListener(inputDialogHelper)
                    inputDialogHelper.editText.addTextChangedListener(InputTextWatcher(inputDialogHelper, 0))
                    context2.getString(R.string.os_dialog_input_tip_max)
                    inputDialogHelper.materialEditText.getRootLayout()
                    val inputEditText = inputDialogHelper.editText
                    EditTextHandler(
                        Looper.getMainLooper()
                    ).editTextRef = WeakReference(inputEditText)
                    val hangDetector = WindowHangDetector()
                    inputDialogHelper.transitionState = hangDetector
                    // Clears the field before the hint is posted, so the hint is applied to an
                    // empty input.
                    inputDialogHelper.editText.setText("")
                    if (inputDialogHelper.editText != null && !TextUtils.isEmpty(hint)) {
                        inputDialogHelper.editText.post(DelayedInputAction(4, inputDialogHelper, hint, false))
                    }
                    val materialInput = inputDialogHelper.materialEditText
                    materialInput.e0 = 30
                    materialInput.d0.setVisibility(View.VISIBLE)
                    val counterView = materialInput.e
                    val overLimitTip = materialInput.s
                    // The counter, the over-limit tip and the input's own LengthFilter all use the
                    // same limit of 30; change them together.
                    val maxLengthFilter = MaxLengthFilter(30)
                    maxLengthFilter.viewRef = WeakReference(materialInput)
                    maxLengthFilter.maxLength = 30
                    maxLengthFilter.tip = overLimitTip
                    counterView.setFilters(arrayOf<InputFilter>(maxLengthFilter))
                    if (materialInput.r0) {
                        materialInput.q.setVisibility(View.GONE)
                        materialInput.l0 = false
                    }
                    inputDialogHelper.editText.addTextChangedListener(InputTextWatcher(inputDialogHelper, 30))
                    val electron: TextView = inputDialogHelper.editText
                    val lengthFilters = arrayOf<InputFilter>(
                        InputFilter.LengthFilter(30),
                        RegexInputFilter(pattern)
                    )
                    electron.setFilters(lengthFilters)
                    editText.element = electron
                    dialogParams.title = title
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
                    if (hangDetector.shouldCheckHung()) {
                        hangDetector.adjuster = WindowKeyboardAdjuster(window)
                    }

                    // SOFT_INPUT_ADJUST_NOTHING is used when WindowKeyboardAdjuster was installed
                    // above. Otherwise SOFT_INPUT_ADJUST_RESIZE lets the window resize for the keyboard. Both use the same shouldCheckHung test.
                    val softInputMode = if (hangDetector.shouldCheckHung()) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    inputDialogBuilder.getWindow().setSoftInputMode(softInputMode)
                    // hasContent was set true above, so this block runs whenever editText is
                    // non-null.
                    if (inputDialogHelper.hasContent) {
                        if (inputDialogHelper.editText != null) {
                            if (inputDialogHelper.editText.getText()!!.length != 0) {
                                // Puts the cursor after any existing text; an empty field is left
                                // alone.
                                inputDialogHelper.editText.setSelection(inputDialogHelper.editText.getText()!!.length)
                            }
                            inputDialogHelper.globalLayoutListener = KeyboardLayoutListener(1, inputDialogHelper)
                            inputDialogHelper.editText.getViewTreeObserver()
                                .addOnGlobalLayoutListener(inputDialogHelper.globalLayoutListener)
                        }
                    }
                    inputDialogBuilder.setOnDismissListener(DismissListenerWrapper(inputDialogHelper))
                    inputDialogBuilder.show()
                }
                return Unit
            }
            5 -> {
                val viewModel = this.receiver as PinResetViewModel
                val oldPin = viewModel.oldPinBuffer
                val newPin = viewModel.newPinBuffer
                val confirmPin = viewModel.confirmPinBuffer
                val step = viewModel.step.value
                // Step 1 edits the old PIN, 2 the new PIN, 3 the confirmation. Any other step does
                // nothing. An empty buffer is left as is, and its length value is not updated.
                if (step != 1) {
                    if (step != 2) {
                        if (step == 3 && confirmPin.length > 0) {
                            confirmPin.deleteCharAt(confirmPin.lastIndex)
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
                val viewModel = this.receiver as PayPassViewModel
                val pinInput = viewModel.pinInput
                val confirmInput = viewModel.confirmInput
                when (viewModel.step) {
                    // DEFAULT edits the confirmation input and ENTER the first PIN entry. Any
                    // other policy throws.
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
            10 -> {
                val context = (this.receiver as AppPlanFragment).context
                if (context != null) {
                    val appContext = SupportNavigator.app
                    val path = "/net/stats"
                    // The route is resolved against the application context but started from the
                    // fragment's context, so no new-task flag is added.
                    val activityClass = SupportNavigator.map[path] ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(appContext, activityClass)
                    kotlin.runCatching {
                        context.startActivity(intent)
                    }
                }
                return Unit
            }
            11 -> {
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
            15 -> (boundReceiver as PagerTabBinder).populateTabsFromPagerAdapter()
            else -> throw IllegalArgumentException("ActionReference case $caseIndex is not built by the app")
        }
        return Unit
    }
}
