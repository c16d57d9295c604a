package util

/** Account display rules. */
object AccountManager {
    /** A nickname that only repeats the account is replaced by "User" and the user's id. */
    @JvmStatic
    fun resolveNickname(nickname: String?, account: String?, userId: String): String? =
        if (nickname == account) "User$userId" else nickname
}
