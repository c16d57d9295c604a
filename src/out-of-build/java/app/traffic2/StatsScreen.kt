package app.traffic2

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelProvider
import app.compose.lambdas.TopTitleBar
import app.progress.TrafficContent
import app.theme.AppTheme
import app.util3.DeepLinkRouter
import com.welnorix.geniex.stats.NetStatsActivity

/** The data-usage page: this week's usage, the ranking and the stage rewards, and the coin dialog. */
@Composable
fun StatsScreenContent(activity: NetStatsActivity) {
    // The activity's own view model (same store and key as its `by viewModels()`).
    val viewModel = ViewModelProvider(activity)[TrafficViewModel::class.java]
    AppTheme.lightColorScheme(false) {
        Scaffold(
            topBar = { TopTitleBar(activity = activity) },
            containerColor = Color.Transparent,
        ) { padding ->
            // "Earn more coins" opens the coin tasks.
            TrafficContent(padding, viewModel) {
                DeepLinkRouter.openDeepLink(activity, "geniex://app/pointList", "", -1)
            }
        }
        activity.Content()
    }
}
