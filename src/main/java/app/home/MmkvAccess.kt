package app.home

import android.content.SharedPreferences

/* The app's MMKV store under the name api/ApiRequestCoroutine.kt reads it by (getInstance() is in MmkvStoreHolder.kt). */

/** The store's MMKV as plain SharedPreferences. */
val MmkvStore.prefs: SharedPreferences get() = store
