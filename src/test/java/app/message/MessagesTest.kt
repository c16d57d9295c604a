package app.message

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.welnorix.geniex.Host
import com.welnorix.geniex.settings.MessageActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The message icon of the home header opens the in-app messages. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    @Test
    fun messageIconOpensMessages() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        // the header's last icon, at the end of the title row
        val nodes = ArrayList<androidx.compose.ui.semantics.SemanticsNode>()
        fun walk(v: View) {
            if (v is ViewRootForTest) nodes += v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(main.window.decorView)
        nodes.filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.bottom < 70 }
            .maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()
        val messages = Host.follow(app, main, MessageActivity::class.java)
        assertTrue(messages is MessageActivity)
        Host.run(1000)
        // a new device's account has no message yet
        assertTrue(Host.texts(messages.window.decorView).toString(), Host.texts(messages.window.decorView).contains(app.getString(com.welnorix.geniex.R.string.message_none)))
    }
}
