package app.home

import android.content.SharedPreferences

/*
 * The app's MMKV store under the names its callers reach it by: the top-level getInstance()
 * (api/ApiRequestCoroutine.kt, app/traffic/ShortcutHelper.kt) and the store as SharedPreferences.
 */

fun getInstance(): MmkvStore = MmkvStore.instance

/** The store's MMKV as plain SharedPreferences. */
val MmkvStore.prefs: SharedPreferences get() = store
