package app.balance

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.CoroutineScope

/**
 * The balance tab's page inside its pull-to-refresh box: the page of pageState (PaymentAnimatedContent
 * kind 0: the wallet, the activation card or the loading content), changing with the transition
 * ContentTransitionLambda kind 0 picks. [elevation] is the status bar height the fragment
 * measured, [composeView] and [title] the tab's view and currency symbol.
 */
class BalanceContent(
    private val elevation: Float,
    private val fragment: BalanceFragment,
    private val scope: CoroutineScope,
    private val composeView: ComposeView,
    private val title: String?,
) : (Any?, Any?, Any?) -> Any? {

    private val content: @Composable BoxScope.() -> Unit = {
        val viewModel = fragment.viewModel
        val page = remember(fragment, scope, composeView, title) {
            PaymentAnimatedContent(fragment, scope, composeView, title, 0)
        }
        AnimatedContent(
            targetState = viewModel.pageState.value,
            transitionSpec = { ContentTransitionLambda(fragment, 0).invoke(this) as ContentTransform },
            label = "balance",
        ) { screen ->
            page.invoke(this, screen, currentComposer, 0)
        }
    }

    /**
     * arg1 is the box scope, arg2 the composer and arg3 the changed flags. The content is a
     * ComposableLambda, called by its three-argument form (a cast to a Kotlin function type would
     * check the first arity it implements, two).
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? =
        (content as ComposableLambda).invoke(arg1, arg2 as Composer, arg3 as Int)
}

