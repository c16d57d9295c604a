/*
 * Compose content for the message screen, chosen by type. Type 0 wraps the app theme around a
 * type-1 instance of the same class. Type 1 shows an empty page whose text depends on the network
 * state. Both branches skip their body when the composer reports unchanged inputs.
 */
package app.message

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.compose.groups.ComposeGroups
import app.compose.lambdas.CommonComponents
import app.message.AppThemeForwarder as AppTheme
import app.util3.StringResources
import com.welnorix.geniex.R
import com.welnorix.geniex.settings.MessageActivity

class MessageComposeLambda(
    val activity: MessageActivity,
    val type: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (type) {
            0 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    AppTheme.Theme(
                        false,
                        composableLambda(composer, 1818235370, true, MessageComposeLambda(activity, 1)),
                        composer,
                        48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // shouldExecute runs the body unless the low two bits of changed equal 2, which
                // means the inputs are unchanged.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val connected = activity.isNetworkConnected()
                    var text = StringResources.get(R.string.message_none, composer)
                    if (connected) {
                        // The empty replace group keeps the group structure parallel to the
                        // disconnected branch, which opens its own group to load the other string.
                        composer.startReplaceGroup(1339501307)
                        composer.endReplaceGroup()
                    } else {
                        // Without a connection the empty page shows the no-network text instead
                        text = ComposeGroups.stringInGroup(
                            composer,
                            1339502087,
                            R.string.empty_page_no_net_main_text,
                            composer,
                            false
                        )
                    }
                    // The last argument, 29 (binary 11101), has bits 0, 2, 3 and 4 set, matching
                    // the four null arguments around the text.
                    CommonComponents.EmptyPage(null, text, null, null, null, composer, 0, 29)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
