/*
 * Wraps a Preferences DataStore stored under the given name. On first use it migrates
 * SharedPreferences of the same name, and it replaces a corrupt file with empty preferences.
 * Callers read through store and write through edit.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.runBlocking

class PrefsStore(context: Context, val name: String) {
    val local = ThreadLocal<Any>()

    /**
     * The delegate caches the DataStore it builds, so store reads one instance per PrefsStore.
     */
    private val Context.dataStore by preferencesDataStore(
        name = name,
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
        produceMigrations = { listOf(SharedPreferencesMigration(it, name)) }
    )

    val store: DataStore<Preferences> = context.dataStore

    // Applies the changes synchronously on the calling thread.
    fun edit(block: (MutablePreferences) -> Unit) {
        // runBlocking holds the caller until the edit has been written. Calling it on the main
        // thread stalls the UI for that time.
        runBlocking { store.edit { block(it) } }
    }
}
