package payment

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import app.compose.lambdas.TopTitleBar
import app.pay.PayResultViewModel
import app.pay.showPaymentScreen
import app.theme.AppTheme
import navigation.Navigator

/**
 * The pay result page: the title bar over the result's content (showPaymentScreen), which follows
 * the view model's content; back calls [onClose].
 */
@Composable
fun PayResultScreen(viewModel: PayResultViewModel, navigator: Navigator, onClose: () -> Unit) {
    val content = viewModel.resultEvents.observeAsState()
    BackHandler(onBack = onClose)
    AppTheme.AppThemeWrapper(false) {
        Scaffold(topBar = { TopTitleBar(activity = LocalContext.current as? Activity) }) { padding ->
            key(content.value) {
                showPaymentScreen(
                    padding,
                    viewModel,
                    navigator.buyAgain,
                    navigator.payAgain,
                    navigator.orderDetail,
                    navigator.couponListener
                )
            }
        }
    }
}
