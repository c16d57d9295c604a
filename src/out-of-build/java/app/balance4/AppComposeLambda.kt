package app.balance4

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import androidx.compose.ui.res.stringResource
import app.compose.lambdas.AlertContent
import app.message.AboutBody
import app.message.SetUpBody
import app.message.SimBody
import app.unfreeze.UnfreezeBalScreens
import app.util3.AppContexts
import com.welnorix.balance.UnfreezeBalActivity
import com.welnorix.geniex.R
import com.welnorix.geniex.settings.AboutActivity
import com.welnorix.geniex.settings.EmptyActivity
import com.welnorix.geniex.settings.SetUpActivity
import com.welnorix.geniex.settings.SimActivity

/**
 * The scaffold bodies of the merged composable lambda group, as the screens' compiled content
 * classes pass them (padding, composer, changed flags); [arity] picks the body: 1 the unfreeze
 * page, 2 the about page, 3 the empty page, 4 the settings page, 5 the SIM slot page. The group's
 * other bodies stay in ComposeLambdaUnreached.
 */
class ComposeLambda(val arity: Int, val context: Any?) : (Any?, Any?, Any?) -> Any? {

    private val unfreezeBalance: @Composable (PaddingValues) -> Unit = { padding ->
        val activity = context as UnfreezeBalActivity
        // All three callbacks depend only on the activity. The password change link is index 0,
        // the unfreeze button index 1.
        val valueChange = remember(activity) { UnfreezeStateHandler(activity, 2) }
        val confirm = remember(activity) { UnfreezeClickAction(activity, 1) }
        val changePassword = remember(activity) { UnfreezeClickAction(activity, 0) }
        UnfreezeBalScreens.content(
            Modifier.padding(padding),
            activity.inputText.value,
            valueChange,
            confirm,
            changePassword,
        )
    }

    private val about: @Composable (PaddingValues) -> Unit = { padding ->
        AboutBody(context as AboutActivity, padding)
    }

    /** The empty page's message: the offline one when the network is down. */
    private val emptyPage: @Composable (PaddingValues) -> Unit = { padding ->
        val activity = context as EmptyActivity
        val text = if (activity.isOnline()) {
            stringResource(R.string.empty_page_main_text)
        } else {
            stringResource(R.string.empty_page_no_net_main_text)
        }
        AlertContent(modifier = Modifier.padding(padding), mainText = text)
    }

    private val setUp: @Composable (PaddingValues) -> Unit = { padding ->
        SetUpBody(context as SetUpActivity, padding)
    }

    /** The slot choice shows on devices with more than two modems (before Android 11: always). */
    private val sim: @Composable (PaddingValues) -> Unit = { padding ->
        val manager = AppContexts.context().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val modemCount = if (Build.VERSION.SDK_INT >= 30) manager.supportedModemCount else 3
        SimBody(context as SimActivity, padding, modemCount > 2)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (arity) {
        1 -> (unfreezeBalance as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3)
        2 -> (about as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3)
        3 -> (emptyPage as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3)
        4 -> (setUp as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3)
        5 -> (sim as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3)
        else -> throw IllegalArgumentException("ComposeLambda arity $arity is not joined in the build yet")
    }
}
