package app.message

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.welnorix.commonui.widget.readmore.ReadMoreTextView
import com.welnorix.geniex.Host
import com.welnorix.geniex.settings.MessageActivity
import com.welnorix.velmevia.ShopSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The message icon of the home header opens the in-app messages, which list the server's messages for the user (a registered one). */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    @After
    fun signOut() = ShopSession.signOut()

    @Test
    fun messageIconOpensMessages() {
        val app = RuntimeEnvironment.getApplication()
        ShopSession.signIn("8030000041")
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
        // the server holds the welcome message of the user's account: the sync stores it and the page lists it
        assertTrue(Host.texts(messages.window.decorView).toString(), Host.texts(messages.window.decorView).contains("Welcome to Geniex"))
    }

    @Test
    fun collapsedMessageShowsTheLinesItIsGiven() {
        val content = ReadMoreTextView(RuntimeEnvironment.getApplication()).apply { collapsedLines = 3 }
        assertEquals(3, content.maxLines)
    }
}
