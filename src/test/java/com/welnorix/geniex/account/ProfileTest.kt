package com.welnorix.geniex.account

import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Profile and nickname: the Me tab's header opens the account page (nickname, masked phone); its nickname row renames the user. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @Test
    fun accountPageRenamesTheUser() {
        val app = RuntimeEnvironment.getApplication()
        val account = AccountFlows.account(app, AccountFlows.signIn(app, "8032000003"))
        val shown = Host.texts(account.window.decorView)
        val nickname = Host.server.account("8032000003", "secret12")!!["nickname"] as String
        assertTrue(shown.toString(), shown.containsAll(listOf(nickname, "803****003")))
        Host.click(account, app.getString(R.string.nick_name))
        val nick = Host.follow(app, account, NickActivity::class.java)
        AccountFlows.type(nick, "", "Ada")
        Host.click(nick, app.getString(R.string.action_save).uppercase())
        Host.run(1000)
        assertEquals("Ada", Host.server.account("8032000003", "secret12")!!["nickname"])
        assertTrue(nick.isFinishing)
    }
}
