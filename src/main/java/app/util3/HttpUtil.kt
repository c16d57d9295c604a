/*
 * Gathers HTTP helpers and the switch for the floating-window service. hashRequest and varyFields
 * derive keys from a request and from response headers, and readDecimalInt parses a line that
 * holds a single non-negative int. updateFloatingWindow reads the overlay permission and the
 * stored "floating" flag. It then starts or stops FloatingWindowService through startService with
 * a "cmd" extra, keeping FloatingWindowService.running in step.
 */
package app.util3

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.Display
import android.view.WindowManager
import com.welnorix.geniex.floating.FloatingWindowService
import app.home.MmkvStore
import app.overlay.Logger2
import okhttp3.Headers
import okhttp3.HttpUrl
import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8
import java.io.IOException
import java.util.TreeSet

object HttpUtil {

    /**
     * MD5 of the URL text followed by the body, given as 32 lowercase hex characters. The same URL
     * and body always give the same key.
     */
    @JvmStatic fun hashRequest(url: HttpUrl, requestBody: String) =
        (url.toString() + requestBody).encodeUtf8().md5().hex()

    @JvmStatic fun BufferedSource.readDecimalInt(): Int {
        try {
            val result = readDecimalLong()
            // The number must end the line: "42\n" gives 42, while "42x\n" throws with "expected
            // an int but was "42x"". Values above Int.MAX_VALUE or below zero are rejected the
            // same way.
            val line = readUtf8LineStrict()
            if (result < 0L || result > Int.MAX_VALUE || line.isNotEmpty()) {
                throw java.io.IOException("expected an int but was \"$result$line\"")
            }
            return result.toInt()
        } catch (e: NumberFormatException) {
            throw IOException(e.message)
        }
    }

    @JvmStatic fun updateFloatingWindow(canRequest: Boolean) {
        // Nothing happens unless a start may be requested or the service is already marked
        // running.
        if (canRequest || FloatingWindowService.running) {
            val floating = Settings.canDrawOverlays(ActivityStack.getContext())
                    && MmkvStore.instance.store.getBoolean("floating", false)

            if (floating || FloatingWindowService.running) {
                val intent = Intent()
                intent.setClass(ActivityStack.getContext(), FloatingWindowService::class.java)
                try {
                    when {
                        // Starting needs both the request and the enabled overlay. Every other
                        // case with floating or running set sends stop, for example a running
                        // service whose stored flag has been turned off.
                        canRequest && floating -> {
                            val wm = ActivityStack.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            // With the display off, a start request does nothing and leaves
                            // running unchanged.
                            if (wm.defaultDisplay.state > Display.STATE_OFF) {
                                // The flag is set before startService is called, so it stays true
                                // even if that call throws and is logged below.
                                FloatingWindowService.running = true
                                intent.putExtra("cmd", "start")
                                ActivityStack.getContext().startService(intent)
                            }
                        }
                        else -> {
                            FloatingWindowService.running = false
                            intent.putExtra("cmd", "stop")
                            ActivityStack.getContext().startService(intent)
                        }
                    }
                } catch (e: Exception) {
                    Logger2.logThrowable("floating", "floating service", e)
                }
            }
        }
    }

    @JvmStatic fun Headers.varyFields() : Set<String> {
        var result: MutableSet<String>? = null
        for (i in 0 until size) {
            if ("Vary".equals(name(i), ignoreCase = true)) {
                val value = value(i)
                if (result == null) {
                    // Case-insensitive ordering merges "User-Agent" and "user-agent" into one
                    // entry and keeps the first spelling seen.
                    result = TreeSet(String.CASE_INSENSITIVE_ORDER)
                }
                for(s in value.split(',')) {
                    result.add(s.trim())
                }
            }
        }
        // Headers with no Vary field give an empty set. "Vary: Accept, Origin" gives {Accept,
        // Origin}.
        return result ?: emptySet()
    }
}
