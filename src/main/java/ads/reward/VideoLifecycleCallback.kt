package ads.reward

import app.overlay.Logger2
import com.google.android.gms.ads.VideoController

/** Notes the end of a native ad's video (the ad stays on screen). */
class VideoLifecycleCallback : VideoController.VideoLifecycleCallbacks() {

    override fun onVideoEnd() {
        Logger2.logTagged("admob", "native ad video ended")
        super.onVideoEnd()
    }
}
