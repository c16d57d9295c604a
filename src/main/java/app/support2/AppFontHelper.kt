package app.support2

import com.google.gson.Gson
import com.welnorix.geniex.core.api.response.ThresholdConfig

/**
 * The part of the merged helper (FontHelperUnreached in FontHelper.kt) that the app reaches: the
 * pull database's reader of a stored ThresholdConfig (app/push/SubSceneQuery.kt) and its holder's
 * instance (DatabaseDaosHolderThree.helper).
 */
class FontHelper {
    companion object {
        @JvmStatic
        fun parseThresholdConfig(thresholdConfigString: String?): ThresholdConfig {
            // A null string yields a default ThresholdConfig without parsing.
            if (thresholdConfigString == null) {
                return ThresholdConfig()
            } else {
                return Gson().fromJson(thresholdConfigString, ThresholdConfig::class.java)
            }
        }
    }
}
