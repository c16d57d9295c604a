/*
 * Deletes a named SharedPreferences file through the Context and returns the platform's success
 * result.
 */
package app.prefs

import android.content.Context

fun deleteSharedPrefs(context: Context,name:String):Boolean {

    return context.deleteSharedPreferences(name)

}
