/*
 * Shows a full-screen Compose page telling the user the app cannot be used here, and reports when
 * that page is shown and left. onCreateView reads a system property once, turns it into the
 * disabled flag and passes it to UnsupportedContent. UnsupportedContent lays out the app name as a
 * title and, centred below it, an image above one of two messages. onResume and onPause both track
 * the page under the unsupport key, so each show has a matching leave.
 */
package app.home

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.overlay.EventTracker
import widget.ResourceImage
import app.ui.insets.statusBarHeight
import app.util3.SystemProps
import app.util3.stringResourceOf
import com.welnorix.geniex.R

class UnsupportedFragment : Fragment() {

    @Composable
    fun UnsupportedContent(disabled: Boolean) {
        // The top padding equals the status bar height, so the title starts below the status bar.
        val topInset = statusBarHeight()
        Column(modifier = Modifier.padding(top = topInset).fillMaxSize()) {
            Text(
                text = stringResourceOf(R.string.app_name),
                modifier = Modifier.padding(start = 16.dp, top = 13.dp, end = 0.dp, bottom = 0.dp),
                style = MaterialTheme.typography.titleLarge
            )
            // The 32 dp bottom padding shrinks the centring area from below, which moves the
            // centred image and message up by 16 dp.
            Box(
                modifier = Modifier.fillMaxSize().padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 32.dp),
                contentAlignment = Alignment.Center
            ) {
                Column {
                    ResourceImage(
                        Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 16.dp),
                        R.drawable.velmevia_no_network
                    )
                    Text(
                        text = stringResourceOf(if (disabled) R.string.disable_msg else R.string.unsupport_msg),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Example: a value of "2" gives isDisabled true and the disable message, while "1" gives
        // the unsupport message. The flag is fixed when the view is created, so a later change to
        // the property appears only after the view is recreated.
        val systemClient = SystemProps.get("sys.skyroam.support.client")
        // - пустое значение, "1" или "3" -> показываем unsupport_msg
        // - иначе (любое другое значение) -> показываем disable_msg
        val isDisabled = !TextUtils.isEmpty(systemClient) &&
                systemClient != "1" &&
                systemClient != "3"

        val context = inflater.context
        return ComposeView(context).apply {
            setContent {
                UnsupportedContent(isDisabled)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackPageShow("unsupport")
    }

    override fun onPause() {
        super.onPause()
        EventTracker.trackPageLeave("unsupport")
    }
}
