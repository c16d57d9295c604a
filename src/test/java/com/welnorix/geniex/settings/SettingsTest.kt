package com.welnorix.geniex.settings

import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.StartFlows
import com.welnorix.geniex.account.AccountFlows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Settings: on a network of the service's region the Me tab lists Settings, which shows the SIM and theme entries and,
 * with a helper of version 500 or later, the shortcut switch; the theme entry opens the theme page, where Dark is set
 * as the app's night mode the system keeps (API 31+).
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun meTabOpensSettings() {
        val app = RuntimeEnvironment.getApplication()
        val settings = StartFlows.settings(app)
        val shown = Host.texts(settings.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf(app.getString(R.string.settings_sim_title), app.getString(R.string.settings_theme_title),
            app.getString(R.string.settings_shortcut_title))))
        Host.click(settings, app.getString(R.string.settings_theme_title))
        val theme = Host.follow(app, settings, ThemeActivity::class.java)
        assertTrue(theme is ThemeActivity)
        Host.click(theme, app.getString(R.string.settings_theme_dark))
        val uiMode = app.getSystemService(android.app.UiModeManager::class.java)
        assertTrue(shadowOf(uiMode).applicationNightMode == android.app.UiModeManager.MODE_NIGHT_YES)
    }

    /** About: the Me tab's About shows the terms links; a link opens the web page. */
    @Test
    fun meTabOpensAboutAndItsTerms() {
        val app = RuntimeEnvironment.getApplication()
        AccountFlows.device(app)
        val main = Host.main(app)
        main.switchFragment(4, false)
        Host.run(1000)
        Host.click(main, app.getString(R.string.about_title))
        val about = Host.follow(app, main, AboutActivity::class.java)
        val shown = Host.texts(about.window.decorView)
        assertTrue(shown.toString(), about is AboutActivity && shown.contains(app.getString(R.string.about_service)))
        Host.click(about, app.getString(R.string.about_privacy))
        val web = Host.follow(app, about, com.welnorix.geniex.web.WebViewActivity::class.java)
        assertTrue(web is com.welnorix.geniex.web.WebViewActivity && web.intent.getStringExtra("url")!!.contains("id=privacyPolicy"))
    }
}
