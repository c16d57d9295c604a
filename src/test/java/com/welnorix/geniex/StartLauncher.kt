package com.welnorix.geniex

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The program's start under Robolectric, its host here (the README's start command runs this class; it is no
 * test of its own): Robolectric makes App from the manifest, [Host] does the launcher's and the system's part, and
 * on a first run the terms dialog is answered as a user who agrees. It prints what the screens show.
 */
@RunWith(RobolectricTestRunner::class)
class StartLauncher {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.launch(app, MainActivity::class.java) { dialog ->
            println("terms dialog: " + Host.texts(dialog.window!!.decorView).joinToString(" | "))
            dialog.findViewById<android.view.View>(R.id.mbtnOk)?.performClick()
        } as MainActivity
        println("main screen, tab ${main.currentTab}: " + Host.texts(main.window.decorView).joinToString(" | "))
    }
}
