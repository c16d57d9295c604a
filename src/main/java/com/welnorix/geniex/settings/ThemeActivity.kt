package com.welnorix.geniex.settings

import android.app.UiModeManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import app.home.MmkvStore
import app.message.ThemeContentLambda
import com.welnorix.geniex.core.BaseActivity

/**
 * The theme setting (route /settings/theme): dark, light or as the system, drawn by
 * ThemeContentLambda. The choice is stored as "dark_mode" (1 dark, 2 light, 3 system), which App
 * reads at start, and applied at once (from API 31 through UiModeManager, which the system keeps).
 */
class ThemeActivity : BaseActivity() {

    /** The selected mode: 1 dark, 2 light, 3 as the system. */
    @JvmField
    val themeMode: MutableIntState = mutableIntStateOf(storedMode())

    fun setThemeMode(mode: Int) {
        if (themeMode.intValue == mode) return
        themeMode.intValue = mode
        MmkvStore.instance.putInt(mode, "dark_mode")
        // From API 31 the system keeps the app's mode across restarts (App re-applies the stored mode only below 31).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getSystemService(UiModeManager::class.java).setApplicationNightMode(
                when (mode) {
                    1 -> UiModeManager.MODE_NIGHT_YES
                    2 -> UiModeManager.MODE_NIGHT_NO
                    else -> UiModeManager.MODE_NIGHT_AUTO
                }
            )
        }
        AppCompatDelegate.setDefaultNightMode(
            when (mode) {
                1 -> AppCompatDelegate.MODE_NIGHT_YES
                2 -> AppCompatDelegate.MODE_NIGHT_NO
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = ThemeContentLambda(this, 0)
        setContent { content.invoke(currentComposer, 0) }
    }

    private fun storedMode(): Int = when (MmkvStore.instance.getInt("dark_mode", 0)) {
        1 -> 1
        2 -> 2
        else -> 3
    }
}
