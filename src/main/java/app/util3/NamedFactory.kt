package app.util3

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey

object NamedFactory {
    /**
     * Every call creates a new key, and nothing is cached by name.
     */
    @JvmStatic
    fun createNamed(name: String): Preferences.Key<Set<String>> {
        return stringSetPreferencesKey(name)
    }
}
