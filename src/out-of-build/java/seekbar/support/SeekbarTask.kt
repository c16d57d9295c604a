/*
 * Runs one of two deferred seekbar actions: mode 0 requests a layout pass, and any other mode asks
 * VibrateUtils for a vibration by calling its reflected method on its manager with a fixed effect
 * name and a bundle holding the package name.
 */
package seekbar.support

import app.dialog.VibrateUtils
import com.transsion.widgetslib.widget.seekbar.OSSeekbar
import logging.Logger

internal class SeekbarTask(private val seekbar: OSSeekbar, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> seekbar.requestLayout()
            else -> {
                val context = seekbar.a
                try {
                    val method = VibrateUtils.vibrateManager
                    if (method != null) {
                        val bundle = VibrateUtils.vibrateBundle
                        // The bundle is shared through VibrateUtils, so it is cleared to drop keys
                        // from earlier calls.
                        bundle.clear()
                        bundle.putString("tran_vibrate_package", context.packageName)
                        VibrateUtils.vibrateMethod?.invoke(method, "Cam_mode_sw.he", bundle)
                    }
                } catch (e: Exception) {
                    Logger.debug("VibrateUtils", "Failed to invoke vibrate $e", null)
                }
            }
        }
    }
}
