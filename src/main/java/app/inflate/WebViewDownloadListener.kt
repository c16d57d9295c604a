/*
 * Saves images that a WebView offers for download, using one of two WebView activities, each with
 * a remembered image URL and a saveImage method. Only image MIME types are handled. A blob URL is
 * replaced by the remembered URL, an http(s) URL is used as is, and anything else is dropped. The
 * save runs on the IO dispatcher in the activity's lifecycle scope, so it is cancelled when that
 * activity is destroyed.
 */
package app.inflate

import android.webkit.DownloadListener
import android.webkit.URLUtil
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.overlay.Logger2
import com.welnorix.geniex.web.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Type 0 expects the geniex WebViewActivity, any other type the velmevia one. A mismatch throws
 * ClassCastException before the try.
 */
class WebViewDownloadListener(val type: Int, val activity: AppCompatActivity) :
    DownloadListener {
    override
    fun onDownloadStart(url: String?, userAgent: String?, header: String?, mimeType: String?, size: Long) {
        when (type) {
            0 -> {
                val geniexActivity = activity as WebViewActivity
                try {
                    // A null mimeType or url throws at !! and ends in the catch, which only logs;
                    // non-image downloads are ignored silently.
                    if (mimeType!!.startsWith("image")) {
                        // Blob URLs cannot be fetched directly; use the image URL remembered by the page
                        val linkToDownload = if (url!!.startsWith("blob")) {
                            geniexActivity.pendingUrlExtra
                        } else if (url.startsWith("http")) {
                            url
                        } else {
                            null
                        }
                        linkToDownload?.run {
                            // The name is guessed from the original url, not linkToDownload, so
                            // for a blob it comes from the blob address and header.
                            val fileName = URLUtil.guessFileName(url, header, mimeType)
                            geniexActivity.lifecycleScope.launch(Dispatchers.IO) {
                                geniexActivity.saveImage(linkToDownload, fileName)
                            }
                        }
                        // Cleared for every image download that gets this far, whether used or
                        // not, so a remembered URL serves at most one download.
                        geniexActivity.pendingUrlExtra = null
                    }
                } catch (th: Throwable) {
                    Logger2.error("web", "download", th)
                }
            }
            else -> {
                val velmeviaActivity = activity as com.welnorix.velmevia.main.WebViewActivity
                try {
                    // Same flow as type 0, with lastImageUrl as the remembered URL.
                    if (mimeType!!.startsWith("image")) {
                        val linkToDownload = if (url!!.startsWith("blob")) {
                            velmeviaActivity.lastImageUrl
                        } else if (url.startsWith("http")) {
                            url
                        } else {
                            null
                        }
                        linkToDownload?.run {
                            val fileName = URLUtil.guessFileName(url, header, mimeType)
                            velmeviaActivity.lifecycleScope.launch(Dispatchers.IO) {
                                velmeviaActivity.saveImage(linkToDownload, fileName)
                            }
                        }
                        velmeviaActivity.lastImageUrl = null
                    }
                } catch (th: Throwable) {
                    Logger2.error("web", "download", th)
                }
            }
        }

    }

}
