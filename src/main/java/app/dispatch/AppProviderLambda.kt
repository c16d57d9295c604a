package app.dispatch

import android.graphics.Rect
import prefs.AppPreferences

/**
 * The values and actions of the shared provider that the app builds, selected by [kind]: 20 gives
 * a fresh Rect; 23 records that the intro guide was shown. The other kinds stand in
 * ProviderLambdaUnreached.
 */
class ProviderLambda(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            20 -> Rect()
            23 -> {
                AppPreferences.put("guide", true)
                Unit
            }
            else -> throw IllegalArgumentException("ProviderLambda kind $kind")
        }
    }
}
