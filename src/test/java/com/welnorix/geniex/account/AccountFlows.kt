package com.welnorix.geniex.account

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.home.MmkvStore
import app.support.UserSession
import com.welnorix.geniex.Host
import com.welnorix.geniex.MainActivity

/** What a user does on the account screens: type into a Compose field, tick the terms, reach the log-in page. */
object AccountFlows {
    private fun nodes(activity: Activity): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is ViewRootForTest) out += v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    private fun SemanticsNode.shows(text: String) =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text.startsWith(text) } == true ||
            config.getOrNull(SemanticsProperties.EditableText)?.text?.startsWith(text) == true

    private fun SemanticsNode.field(): SemanticsNode? =
        if (config.getOrNull(SemanticsActions.SetText) != null) this else children.firstNotNullOfOrNull { it.field() }

    /** Types [value] into the field that shows [label] (its placeholder beside it, or its text); "" is the first field. */
    fun type(activity: Activity, label: String, value: String) {
        val shown = nodes(activity).filter { it.shows(label) }
        // a label may stand both above a field and in it (its placeholder): the one in the field wins
        var node: SemanticsNode? = if (label.isEmpty()) nodes(activity).first { it.field() != null }
            else shown.firstOrNull { n -> generateSequence(n) { it.parent }.take(4).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
            ?: shown.firstOrNull() ?: throw AssertionError("no field \"$label\": ${Host.texts(activity.window.decorView)}")
        while (node != null && node.field() == null) node = node.parent
        (node?.field() ?: throw AssertionError("\"$label\" is no text field")).config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString(value))
        Host.run(300)
    }

    /** What the page's text fields hold. */
    fun fields(activity: Activity): List<String> = nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }

    /** Fills the NIN form (Ada Obi, the second gender, NIN 12345678901) and submits it. */
    fun submitNin(form: Activity) {
        type(form, "First name", "Ada")
        type(form, "Last name", "Obi")
        type(form, "NIN", "12345678901")
        Host.click(form, "Gender")
        val genders = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        genders.listView.performItemClick(genders.listView.getChildAt(1), 1, 1)
        Host.run(300)
        press(form, "Submit")
        Host.run(2000)
    }

    /** Ticks the terms box in front of the text that begins with [text]. */
    fun tick(activity: Activity, text: String) {
        val label = nodes(activity).first { it.shows(text) }
        val row = label.parent!!.children
        val box = row.subList(0, row.indexOfFirst { it.id == label.id }).last { it.config.getOrNull(SemanticsActions.OnClick) != null }
        box.config[SemanticsActions.OnClick].action!!.invoke()
        Host.run(300)
    }

    /** Taps the enabled Android button (a view inside the Compose content) that shows [text]. */
    fun press(activity: Activity, text: String) {
        fun find(v: View): android.widget.TextView? = when {
            v is android.widget.TextView && v.text.toString() == text && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        val button = find(activity.window.decorView) ?: throw AssertionError("no \"$text\" button")
        if (!button.isEnabled) throw AssertionError("\"$text\" is disabled: ${Host.texts(activity.window.decorView)}")
        button.performClick()
        Host.run(300)
    }

    /** The phone is on a Nigerian network (the log-in form's country code) and has no TEMP_SERVICE helper. */
    fun device(app: Application) {
        org.robolectric.Shadows.shadowOf(app.getSystemService(android.telephony.TelephonyManager::class.java))
            .setNetworkOperator("62130")
        org.robolectric.Shadows.shadowOf(app).declareActionUnbindable("com.silver.service.TEMP_SERVICE")
    }

    private val started = ArrayList<Activity>()
    private val tracker = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: android.os.Bundle?) { started += activity }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: android.os.Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** The program started on such a phone ([device]): its main screen. */
    fun start(app: Application): MainActivity {
        device(app)
        return Host.main(app)
    }

    /** Before a test: notes the activities the test starts. */
    fun remember() {
        started.clear()
        org.robolectric.RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker)
    }

    /**
     * After a test: the screens it opened are taken down (their Compose content disposed, so an effect that runs
     * as long as a screen shows, such as the SMS code's countdown, does not run on into the next test), then it
     * signs out (session, the last phone and country code that pre-fill the log-in form).
     */
    fun restore() {
        for (activity in started) (activity.window.decorView as ViewGroup).removeAllViews()
        started.clear()
        Host.run(300)
        org.robolectric.RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(tracker)
        UserSession.clearSession()
        val store = MmkvStore.getInstance().store
        for (key in listOf("last_phone", "last_cc")) store.encode(key, "")
        Host.run(300)
    }

    /**
     * The log-in page filled in as a user does: [phone], [password], the terms ticked, then "Done"; returns the page
     * (it finishes once signed in).
     */
    fun submit(app: Application, main: MainActivity, phone: String, password: String): LoginActivity3 {
        val login = login(app, main)
        type(login, "Phone number", phone)
        type(login, "6 to 16 characters", password)
        tick(login, "I have read")
        press(login, "Done")
        Host.run(2000)
        return login
    }

    /** A registered user ([phone], password "secret12") signed in from the Me tab; returns the main screen. */
    fun signIn(app: Application, phone: String): MainActivity {
        Host.server.register(phone, "+234", "secret12")
        val main = start(app)
        submit(app, main, phone, "secret12")
        if (!UserSession.loggedIn) throw AssertionError("not signed in")
        return main
    }

    /** From the main screen of a signed-in user: the Me tab's header opens the account page. */
    fun account(app: Application, main: MainActivity): AccountActivity =
        meEntry(app, main, app.getString(com.welnorix.geniex.R.string.account_user), AccountActivity::class.java) as AccountActivity

    /** From the main screen: the Me tab, then its header, which opens the log-in page for a user not logged in. */
    fun login(app: Application, main: MainActivity): LoginActivity3 =
        meEntry(app, main, app.getString(com.welnorix.geniex.R.string.account_user), LoginActivity3::class.java) as LoginActivity3

    /** From the main screen: the Me tab, then its entry that shows [label]; returns the page of class [until] it opens. */
    fun meEntry(app: Application, main: MainActivity, label: String, until: Class<out Activity>): Activity {
        main.switchFragment(4, false)
        Host.run(1000)
        Host.click(main, label)
        return Host.follow(app, main, until)
    }
}
