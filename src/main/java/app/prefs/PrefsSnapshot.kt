/*
 * Holds a SharedPreferences instance with an optional set of key and value pairs.
 */
package app.prefs

import android.content.SharedPreferences

class PrefsSnapshot(  val prefs: SharedPreferences,
                      val keys:Set<Pair<String,Any?>>?
)
