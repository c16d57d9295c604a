package app.balance

import app.account.AccountManager
import app.home.MmkvStore
import app.support.UserSession
import com.welnorix.geniex.Host
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking

/** A phone account signed in for a test, and signed out again after it. */
object PhoneSession {
    /**
     * [phone] registered at the stand-in with a password, then signed in by the program's own phone log-in (the
     * log-in page's call; the page itself is the account part's test).
     */
    fun signIn(phone: String) {
        Host.server.register(phone, "+234", "secret12")
        // the launch's calls made signed out end first (a "session expired" answer to one of them signs the app out)
        Host.run(3000)
        thread { runBlocking { AccountManager.login(phone, "secret12", "PHONE", "+234", null) } }.join()
        Host.run(500)
        check(UserSession.loggedIn) { "not signed in" }
    }

    /** The session and what pre-fills the log-in form are process-wide: the next test starts signed out. */
    fun signOut() {
        UserSession.clearSession()
        val store = MmkvStore.getInstance().store
        for (key in listOf("last_imei", "last_phone", "last_cc")) store.encode(key, "")
    }
}

/** Taps the shown Android view (a tab, a dialog button) whose text is [text], inside [root]. */
fun tapText(root: android.view.View, text: String) {
    fun find(v: android.view.View): android.view.View? = when {
        v is android.widget.TextView && v.text.toString() == text && v.isShown -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    var view = find(root) ?: throw AssertionError("no \"$text\": ${Host.texts(root)}")
    while (!view.isClickable && view.parent is android.view.View) view = view.parent as android.view.View
    if (!view.isEnabled) throw AssertionError("\"$text\" is disabled: ${Host.texts(root)}")
    view.performClick()
    Host.run(300)
}

/**
 * A signed-in wallet's balance tab floats its recharge guide endlessly; Robolectric's Choreographer, unpaused, runs
 * each frame as soon as it is asked for, so Host.run would never end. Paused, frames come as Host.run moves the clock
 * (asked of the coordinator for Host.prepare; set per test class, each runs in its own JVM).
 */
fun framesAsTheClockMoves() = org.robolectric.shadows.ShadowChoreographer.setPaused(true)

/** On the balance tab of a signed-in [main]: "Balance voucher", the voucher's [code], Confirm. */
fun redeemVoucher(main: com.welnorix.geniex.MainActivity, code: String) {
    main.selectTab(1)
    Host.run(1000)
    val voucher = main.getString(com.welnorix.geniex.R.string.b_transaction_balance_voucher)
    for (i in 1..20) if (!Host.texts(main.balanceFragment!!.requireView()).contains(voucher)) Host.run(500)
    Host.click(main, voucher)
    val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
    fun edit(v: android.view.View): android.widget.EditText? = v as? android.widget.EditText
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
    edit(dialog.window!!.decorView)!!.setText(code)
    tapText(dialog.window!!.decorView, main.getString(com.welnorix.geniex.R.string.action_confirm))
    Host.run(3000)
}

/** Types [value] into the [index]th text field (Compose) of [activity]'s window. */
fun typeInto(activity: android.app.Activity, index: Int, value: String) {
    val nodes = ArrayList<androidx.compose.ui.semantics.SemanticsNode>()
    fun walk(v: android.view.View) {
        if (v is androidx.compose.ui.platform.ViewRootForTest) nodes += v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(activity.window.decorView)
    val fields = nodes.filter { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.SetText) != null }
    fields[index].config[androidx.compose.ui.semantics.SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(value))
    Host.run(300)
}

/** Me -> "Account security" -> "Payment PIN": the page of [page]'s class it opens (set or reset the PIN). */
fun <T : android.app.Activity> openPaymentPin(app: android.app.Application, main: com.welnorix.geniex.MainActivity, page: Class<T>): android.app.Activity {
    main.selectTab(4)
    Host.run(1000)
    Host.click(main, "Account security")
    val security = Host.follow(app, main, com.welnorix.geniex.account.AccountSecurityActivity::class.java)
    Host.run(2000)
    Host.click(security, "Payment PIN")
    return Host.follow(app, security, page)
}

/** A PIN set on the set-PIN page that "Payment PIN" opens for a wallet without one (entered twice). */
fun setPin(app: android.app.Application, main: com.welnorix.geniex.MainActivity, pin: String) {
    val page = openPaymentPin(app, main, com.welnorix.balance.setPass.SetPayPassActivity::class.java)
    enterPin(page, pin)
    enterPin(page, pin)
    page.finish()
}

/** Taps [pin]'s digits on [page]'s PIN pad, then Confirm. */
fun enterPin(page: android.app.Activity, pin: String) {
    for (d in pin) Host.click(page, d.toString())
    Host.click(page, "Confirm")
    Host.run(1000)
}
