package util

/** Password rules: 6 to 16 characters with no spaces; entry fields keep only digits. */
object PasswordValidator {
    @JvmStatic
    fun isValid(password: String?): Boolean =
        password != null && password.length in 6..16 && password.none { it.isWhitespace() }

    /** The digits of [text], in order. */
    @JvmStatic
    fun filter(text: String?): String = text.orEmpty().filter { it.isDigit() }
}
