package androidx.appcompat.app

import android.webkit.WebSettings
import androidx.annotation.RequiresApi

/**
 * R8's outline of an API 33 call: allowAlgorithmicDarkening lets the web view darken its pages
 * algorithmically when the app's theme is dark (WebSettings.setAlgorithmicDarkeningAllowed).
 */
object a0_2 {
    @JvmStatic
    @RequiresApi(33)
    fun allowAlgorithmicDarkening(settings: WebSettings) {
        settings.isAlgorithmicDarkeningAllowed = true
    }
}
