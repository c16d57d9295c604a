package app.util3

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import widgets.DialogBuilder
import java.text.NumberFormat
import java.util.Locale

object AlertDialog2 {
    @JvmStatic
    fun createStore(context: Context): DialogBuilder = DialogBuilder(context)
}

object BaseActivityHelper {
    /** Opens a link: an in-app page for the app's own links, else whatever handles it. */
    @JvmStatic
    fun openLink(activity: Activity?, url: String, from: String?, fromPage: Int): Boolean =
        DeepLinkRouter.openUrl(activity, url, from, fromPage)
}

object Router {
    @JvmStatic
    fun open(activity: Activity?, url: String, from: String?, fromPage: Int): Boolean =
        DeepLinkRouter.openUrl(activity, url, from, fromPage)
}

object ResourcesUtil {
    @JvmStatic
    fun adjust(resources: Resources) = PointExchangeScreens.resetFontScale(resources)
}

object NumberFormatter {
    /** The number with grouping separators, e.g. 1234567 gives "1,234,567". */
    @JvmStatic
    fun format(value: Long): String = NumberFormat.getNumberInstance(Locale.ENGLISH).format(value)
}

object ScreenUtils2 {
    /** A phone number as the forms take it: 7 to 15 digits, with an optional leading +. */
    @JvmStatic
    fun isValidPhone(phone: String?): Boolean = phone != null && Regex("\\+?\\d{7,15}").matches(phone)
}

/** Margins of the screens: wider on tablets, by the app's large-screen offset. */
object ScreenSpec {
    @JvmStatic
    fun current(): ScreenSpec = this

    @JvmStatic
    fun get(): ScreenSpec = this

    fun isWideScreen(): Boolean = ActivityStack.getInstance().isLargeScreen()

    fun horizontalPadding(): Dp = (16f + ActivityStack.getInstance().getLargeScreenOffset()).dp

    fun horizontalMargin(): Dp = horizontalPadding()
}

object ScreenMetrics {
    @JvmStatic
    fun get(): ScreenSpec = ScreenSpec
}
