package util

/** The signed-in user as the payment SDK reads it; the session itself is app.support.UserSession. */
object UserSession {
    @JvmStatic
    val instance: UserSession get() = this

    /** The user's id in the account system. */
    val userId: String? get() = app.support.UserSession.skyroamId.ifEmpty { null }
}
