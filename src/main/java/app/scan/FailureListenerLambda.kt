package app.scan

import app.overlay.Logger2
import com.google.android.gms.tasks.OnFailureListener

/** Logs a failed task; kind tells the listeners of different tasks apart. */
class FailureListenerLambda(@JvmField val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Logger2.logError("task $kind failed", e)
    }
}
