package com.welnorix.tools

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.welnorix.geniex.Host
import com.welnorix.geniex.LaunchActivity
import com.welnorix.geniex.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The program started from a link (geniex://app/...), as the launcher's VIEW intent starts it, up to the [until] page. */
fun openLink(link: String, until: Class<out Activity>): Activity {
    val app = RuntimeEnvironment.getApplication()
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, LaunchActivity::class.java)
    val first: Activity = Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get()
    return Host.follow(app, first, until, 20_000) { it.findViewById<View>(R.id.mbtnOk)?.performClick() }
}
