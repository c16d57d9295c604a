package com.welnorix.geniex.account

import com.welnorix.geniex.Host
import com.welnorix.tools.openLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * NIN: the link geniex://app/nin opens the identity form; names, gender and the 11-digit NIN are saved on the server.
 * A +234 account cannot submit it without a gender.
 */
@RunWith(RobolectricTestRunner::class)
class NinTest {
    @Before fun remember() = AccountFlows.remember()
    @After fun restore() = AccountFlows.restore()

    @Test
    fun linkOpensTheFormAndItSavesTheNin() {
        val app = RuntimeEnvironment.getApplication()
        AccountFlows.signIn(app, "8032000005")
        val form = openLink("geniex://app/nin", NINActivity2::class.java)
        assertTrue(form is NINActivity2)
        AccountFlows.submitNin(form)
        val saved = Host.server.account("8032000005", "secret12")!!
        assertEquals(Host.texts(form.window.decorView).toString(), "12345678901", saved["nin"])
        assertEquals("Ada Obi", "${saved["firstName"]} ${saved["lastName"]}")
    }

    @Test
    fun nigerianFormWaitsForTheGender() {
        val app = RuntimeEnvironment.getApplication()
        AccountFlows.signIn(app, "8032000008")
        val form = openLink("geniex://app/nin", NINActivity2::class.java)
        AccountFlows.type(form, "First name", "Ada")
        AccountFlows.type(form, "Last name", "Obi")
        AccountFlows.type(form, "NIN", "12345678901")
        val refused = runCatching { AccountFlows.press(form, "Submit") }.exceptionOrNull()
        assertTrue(refused.toString(), refused?.message?.contains("disabled") == true)
        assertEquals("", Host.server.account("8032000008", "secret12")!!["nin"])
    }
}
