package core

import android.app.Activity
import android.content.Context
import app.support.SupportNavigator
import app.util3.DeepLinkRouter

/**
 * Where the shop screens hand the user over to the app's own pages: home, data plans, customer
 * service, FAQ pages and log-in. Each navigator is a replaceable role; the app's own pages fill
 * them by default.
 */
object NavigationHub {

    fun interface HomeNavigator {
        fun goHome(activity: Activity)
    }

    fun interface DataNavigator {
        /** The user's data plans and what is left of them. */
        fun openBalance(activity: Activity)
    }

    fun interface HelpNavigator {
        fun showHelp(activity: Activity, bizType: Int, orderId: String?)
    }

    fun interface FaqNavigator {
        fun openUrl(activity: Activity, url: String, fromPage: Int)
    }

    fun interface LoginNavigator {
        fun navigate(activity: Activity)

        fun toLogin(activity: Activity) = navigate(activity)
    }

    fun interface LinkNavigator {
        /** Opens a geniex:// link or a web page; from names the page that opens it. */
        fun navigate(context: Context, url: String, from: String)
    }

    @JvmStatic
    var homeNavigator: HomeNavigator? = HomeNavigator { activity ->
        // A geniex link without a known path opens the main screen.
        DeepLinkRouter.openUrl(activity, "geniex://app", "", -1)
    }

    @JvmStatic
    var dataNavigator: DataNavigator? = DataNavigator { activity ->
        DeepLinkRouter.openUrl(activity, "geniex://app/dataPlan", "", -1)
    }

    @JvmStatic
    var helpNavigator: HelpNavigator? = HelpNavigator { activity, _, orderId ->
        SupportNavigator.openCustomerService(activity, "help", orderId, null)
    }

    @JvmStatic
    var faqNavigator: FaqNavigator? = FaqNavigator { activity, url, fromPage ->
        DeepLinkRouter.openWebUrl(activity, url, "", fromPage, false, false)
    }

    @JvmStatic
    var login: LoginNavigator? = LoginNavigator { activity ->
        DeepLinkRouter.openUrl(activity, "geniex://app/login", "", -1)
    }

    @JvmStatic
    var links: LinkNavigator? = LinkNavigator { context, url, from ->
        DeepLinkRouter.openUrl(context as? Activity ?: SupportNavigator.app.currentActivity, url, from, -1)
    }

    @JvmStatic
    fun loginNavigator(): LoginNavigator? = login

    @JvmStatic
    fun getLoginHandler(): LoginNavigator? = login

    @JvmStatic
    fun current(): LinkNavigator? = links

    @JvmStatic
    fun getNavigationHandler(): LinkNavigator? = links
}
