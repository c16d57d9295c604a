package app.util3

import app.support.UserSession

/** The signed-in account, as UserSession keeps it. */
object AccountManager {
    @JvmStatic
    fun get(): AccountManager = this

    fun isLoggedIn(): Boolean = UserSession.isLoggedIn()

    /** The session token of the signed-in account; empty when signed out. */
    fun getToken(): String = UserSession.getSessionId()

    /** Signs out on this device: the stored session and the user's cached data are dropped. */
    fun logout() = UserSession.clearSession()

    /** The first of the name, the phone number and the account id that is not empty. */
    @JvmStatic
    fun formatDisplayName(name: String, phone: String, skyroamId: String): String =
        listOf(name, phone, skyroamId).firstOrNull { it.isNotEmpty() } ?: ""
}
