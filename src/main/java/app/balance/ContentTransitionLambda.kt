/*
 * Acts as four callbacks for BalanceFragment, chosen by kind. Kind 0 picks the ContentTransform
 * used when balance screens switch. Kind 1 handles each LoadStatus by setting showLoading, ending
 * refresh and raising toasts. The other kinds handle a dialog's visibility change. Every branch
 * reads its state through viewModel.viewModel, so kind decides both how p1 is cast and which state
 * it touches, and a p1 of the wrong type for the kind throws ClassCastException.
 */
package app.balance

import android.content.res.Resources
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import app.account2.LoadStatus
import app.support2.ToastUtils2
import app.transition.ScreenTransitions
import com.welnorix.geniex.R

class ContentTransitionLambda(val viewModel: BalanceFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast only checks the type; the scope is not used further, and the choice
                // rests on the current and last screens alone.
                p1 as AnimatedContentTransitionScope<*>
                // Only a move to PrimaryBalanceScreen from SecondaryBalanceScreen uses
                // ScreenTransitions.slide. A null current screen, or one with the same class as
                // the last, uses no transition. Any other change, including one with no last
                // screen, uses a fade.
                val transition: ContentTransform = if (viewModel.viewModel.currentScreen() == null) {
                    ContentTransform(EnterTransition.None, ExitTransition.None)
                } else if (viewModel.viewModel.lastScreen.getValue() as BalanceScreen? == null) {
                    ContentTransform(fadeIn(), fadeOut())
                } else {
                    val currentClass = viewModel.viewModel.currentScreen()?.javaClass
                    val last = viewModel.viewModel.lastScreen.getValue() as BalanceScreen?
                    if (currentClass == last?.javaClass) {
                        ContentTransform(EnterTransition.None, ExitTransition.None)
                    } else if (viewModel.viewModel.currentScreen() is PrimaryBalanceScreen) {
                        if (viewModel.viewModel.lastScreen.getValue() as BalanceScreen? is SecondaryBalanceScreen) {
                            ScreenTransitions.slide
                        } else {
                            ContentTransform(fadeIn(), fadeOut())
                        }
                    } else {
                        ContentTransform(fadeIn(), fadeOut())
                    }
                }
                return transition
            }
            1 -> {
                // Kind 1: a loading status raises showLoading only when neither autoRefreshing nor
                // a pull refresh is active, so during either of those showLoading is left
                // unchanged.
                val showLoading = viewModel.showLoading
                val status = p1 as LoadStatus
                if (status.isLoading) {
                    if (!(viewModel.viewModel.autoRefreshing.getValue() as Boolean) &&
                        !viewModel.viewModel.isPullRefresh()
                    ) {
                        showLoading.setValue(true)
                    }
                } else {
                    // Every finished load, failed or not, clears showLoading. The success toast
                    // needs a pull refresh with no error, and that check runs before refreshing is
                    // cleared below.
                    showLoading.setValue(false)
                    if (viewModel.viewModel.isPullRefresh() && status.error == null) {
                        // Any Throwable while building or showing the success toast is swallowed,
                        // so a toast failure never stops refreshing from being cleared.
                        try {
                            ToastUtils2.ensureInit()
                            val text: CharSequence = try {
                                // ToastUtils2.context is read only after ensureInit; if the string
                                // resource is missing, the text falls back to the resource id
                                // printed as a number.
                                ToastUtils2.context.resources.getText(R.string.refresh_success)
                            } catch (e: Resources.NotFoundException) {
                                R.string.refresh_success.toString()
                            }
                            ToastUtils2.show(text)
                        } catch (e: Throwable) {
                        }
                    }
                    viewModel.viewModel.refreshing.setValue(false)
                    // An error toast uses error.errorMessage as it is. A null message shows
                    // nothing, and a Throwable from show is dropped.
                    val error = status.error
                    if (error != null) {
                        val message = error.errorMessage
                        if (message != null) {
                            try {
                                ToastUtils2.show(message)
                            } catch (e: Throwable) {
                            }
                        }
                    }
                }
                return Unit
            }
            2 -> {
                // Kinds 2 and above are the dialogs' visibility callbacks: a false value closes the
                // locked-balance dialog (2) or the frozen-balance dialog; true leaves it as it is.
                if (!(p1 as Boolean)) {
                    viewModel.viewModel.setServiceDialogVisible(false)
                }
                return Unit
            }
            else -> {
                if (!(p1 as Boolean)) {
                    viewModel.viewModel.unfreezeDialogVisible.value = false
                }
                return Unit
            }
        }
    }
}
