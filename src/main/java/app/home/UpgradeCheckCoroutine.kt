/*
 * Holds two suspend helpers for MainActivity. One waits for the home fragment before switching its
 * content. The other builds and sends an upgrade check request.
 */
package app.home

import app.network.HexDigits
import app.network.Request
import com.welnorix.geniex.MainActivity
import com.welnorix.upgrade.CheckRequest
import kotlinx.coroutines.delay

suspend fun showRequestedFragment(activity: MainActivity, request: FragmentSwitchRequest) {
    var retry = 5
    // Polls at most five times, 200 ms apart, so it gives up after about one second. If the
    // fragment is still not added by then, the request is dropped.
    while ((activity.homeFragment?.isAdded != true) && (retry > 0)) {
        delay(200)
        --retry
    }
    if (activity.homeFragment?.isAdded == true) {
        activity.homeFragment?.let {
            request.from.let { from ->
                if (request.animate) {
                    it.tryStartCall(from)
                } else {
                    it.getHomeViewModel().switchTo(from, false)
                }
            }
        }
    }
}

suspend fun checkUpgrade(versionCode: Int, model: String, versionName: String): Any? {
    delay(500)
    // hex-encode the UTF-8 bytes of the model
    val bytes = model.toByteArray(Charsets.UTF_8)
    val length = bytes.size
    val chars = CharArray(length shl 1)
    var index = 0
    for (i in 0 until length) {
        // Masking keeps both indices in 0..15 even for negative bytes. For example, -1
        // sign-extends to 0xFFFFFFFF, which gives (0xF0 ushr 4) = 15 and 0xF = 15. The output is
        // twice the UTF-8 byte count long.
        val value = bytes[i].toInt()
        chars[index] = HexDigits.DIGITS[(value and 0xf0) ushr 4]
        chars[index + 1] = HexDigits.DIGITS[value and 0xf]
        index += 2
    }
    val signAndAgent = String(chars)
    val body: CheckRequest = CheckRequest(model, versionCode, versionName)
    return Request.instance.upgradeCheck(signAndAgent, body)
}
