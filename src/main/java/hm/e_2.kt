package hm

import app.support.UserSession

/** The session holder under its R8 name: s is the session (UserSession). */
object e_2 {

    @JvmField
    val s: UserSession = UserSession
}

/** UserSession.imeiLogin under its R8 name: the session was signed in with the device IMEI. */
val UserSession.i: Boolean get() = imeiLogin

/** UserSession.loggedIn under its R8 name. */
val UserSession.a: Boolean get() = loggedIn
