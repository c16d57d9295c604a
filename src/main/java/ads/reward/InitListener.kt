package ads.reward

import app.overlay.Logger2
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** The ads SDK's start-up listener (SyncTask initMobileAds): reports when the SDK is ready. */
class InitListener : OnInitializationCompleteListener {

    override fun onInitializationComplete(status: InitializationStatus) {
        Logger2.logTagged("admob", "mobile ads initialized")
    }
}
