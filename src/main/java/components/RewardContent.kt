package components

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.welnorix.geniex.R
import widget.Toolbar

/*
 * The page a gift shows instead of its items when they cannot be had: the empty page's layout
 * (EmptyContent), with texts that tell a signed-in user the gift did not load (the button tries
 * again) and a signed-out one to connect for it.
 */

/** The gift page's top bar, titled [title], whose back arrow closes [activity]. */
@Composable
fun RewardTopBar(modifier: Modifier, title: String?, activity: Activity?) = Toolbar(modifier = modifier, title = title, activity = activity)

/** The gift's page without its items: [title], [description] below it and a button with [button] that runs [onClick]. */
@Composable
fun RewardContent(modifier: Modifier, title: String, description: String?, button: String?, onClick: () -> Unit) =
    EmptyContent(modifier, title, description, button, onClick)

/** The texts of RewardContent for a user who is signed in or not. */
object RewardContentDefaults {
    @Composable
    fun title(loggedIn: Boolean, default: String): String =
        if (loggedIn) default else stringResource(R.string.new_user_reward_title_guest)

    @Composable
    fun description(loggedIn: Boolean): String =
        stringResource(if (loggedIn) R.string.new_user_reward_description else R.string.new_user_reward_description_guest)

    @Composable
    fun button(loggedIn: Boolean, default: String): String =
        if (loggedIn) stringResource(R.string.new_user_reward_try_again) else default
}
