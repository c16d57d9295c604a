package common

import app.support.UserSession

/** The signed-in state under the name the recharge task and the balance home read. */
object SessionManager {
    @JvmStatic
    fun getInstance(): SessionManager = this

    fun isLoggedIn(): Boolean = UserSession.isLoggedIn()
}
