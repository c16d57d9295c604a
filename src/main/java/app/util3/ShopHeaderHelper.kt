package app.util3

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welnorix.geniex.App
import com.welnorix.geniex.R
import app.balance.RouteAction
import app.compose.lambdas.IconImage
import app.home.ui.MallViewModel
import app.navigation.NavigationAction
import java.lang.ref.Reference

/**
 * Static holder of the Application: getInstance() hands out App.instance, which App.onCreate sets
 * before any activity or service runs. ActivityStack, ActivityTracker, AppHolder and
 * AppContextHolder hand out the same instance.
 */
object ShopHeaderHelper {
    /** The last "connect timeout" dialog, held weakly so it does not keep its activity alive. */
    @JvmField
    var dialogRef: Reference<*>? = null

    /** Set when an order result changed what the shop header shows. */
    @JvmField
    var needsRefresh = false

    /** Set when the home tab is to show the lottery entry on its next start. */
    @JvmField
    var needLottery = false

    @JvmStatic
    fun getInstance(): App = App.instance

    @get:JvmName("helper")
    val instance: ShopHeaderHelper get() = this

    @JvmStatic
    fun getAppContext(): Context = getInstance()

    /** Throws when used before App.onCreate has set the instance. */
    @JvmStatic
    fun ensureInitialized() {
        try {
            App.instance
        } catch (e: UninitializedPropertyAccessException) {
            throw IllegalStateException("App is not created yet", e)
        }
    }

    @JvmStatic
    fun prepare() = ensureInitialized()

    @JvmStatic
    fun setNeedLotteryFlag() {
        needLottery = true
    }

    /** Takes up the refresh mark: true once after needsRefresh was set. */
    @JvmStatic
    fun update(): Boolean {
        val pending = needsRefresh
        needsRefresh = false
        return pending
    }

    @JvmStatic
    fun createDialog(context: Context): AlertDialog.Builder = AlertDialog.Builder(context)

    /**
     * A non-cancelable loading dialog: a spinner beside message, whose view takes
     * messageVisibility (View.GONE hides it).
     */
    @JvmStatic
    fun create(context: Context, message: String, messageVisibility: Int): AlertDialog {
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val view = LinearLayout(context).apply {
            setPadding(padding, padding, padding, padding)
            gravity = Gravity.CENTER
            addView(ProgressBar(context))
            addView(TextView(context).apply {
                text = message
                visibility = messageVisibility
                setPaddingRelative(padding, 0, 0, 0)
            })
        }
        return AlertDialog.Builder(context).setView(view).setCancelable(false).create()
    }

    /** Finishes every activity of the app by closing its tasks. */
    @JvmStatic
    fun finishAll() {
        val manager = getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        manager.appTasks.forEach { it.finishAndRemoveTask() }
    }

    @JvmStatic
    fun currentActivity(): Activity? = getInstance().currentActivity

    @JvmStatic
    @Composable
    fun ShopHeader(viewModel: MallViewModel) {
        val context = LocalContext.current
        // Reading through the delegate makes the row recompose when loadingState changes.
        val isLogin by viewModel.loadingState
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp)
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.shop_title),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleLarge,
            )
            if (isLogin) {
                // With no key, one action instance lives as long as this branch stays composed.
                val onActivityClick = remember { NavigationAction(0) }
                IconImage(
                    modifier = ClickableModifier.clickable(Modifier.size(24.dp), onActivityClick),
                    iconRes = R.drawable.velmevia_ic_activity,
                )
            }
            // Keyed on context, so the action is recreated when the context changes.
            val onOrdersClick = remember(context) { RouteAction(context, 11) }
            // The start padding spaces this icon from the title or the activity icon.
            IconImage(
                modifier = ClickableModifier.clickable(
                    Modifier
                        .padding(start = 12.dp, top = 6.dp)
                        .size(24.dp),
                    onOrdersClick,
                ),
                iconRes = R.drawable.ic_velmevia_home_order,
            )
        }
    }
}

/**
 * App.instance is read on every access, not captured once.
 */
val application: App get() = App.instance
