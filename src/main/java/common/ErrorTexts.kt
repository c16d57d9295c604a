@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package common

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import com.welnorix.geniex.R

/**
 * The texts of a page's error view, read in the composition of [composer]: [empty] for a request
 * that found nothing, otherwise for a missing network. A non-empty [text] replaces the title or
 * the button text.
 */
object ErrorTexts {
    @JvmStatic
    fun title(empty: Boolean, text: String, composer: Composer): String =
        text.ifEmpty { string(if (empty) R.string.empty_msg else R.string.active_no_network_title, composer) }

    @JvmStatic
    fun message(empty: Boolean, composer: Composer): String =
        if (empty) "" else string(R.string.active_no_network_msg, composer)

    @JvmStatic
    fun buttonText(empty: Boolean, text: String, composer: Composer): String =
        text.ifEmpty { if (empty) "" else string(R.string.http_request_retry, composer) }

    private fun string(id: Int, composer: Composer): String = composer.consume(LocalContext).getString(id)
}
