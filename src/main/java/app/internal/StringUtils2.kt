package app.internal

import android.util.Patterns

object StringUtils2 {
    /** A MoMo wallet number: a phone number of 9 to 13 characters, the rule of the pay page. */
    @JvmStatic
    fun isValidMomoNumber(number: String?): Boolean =
        number != null && number.length in 9..13 && Patterns.PHONE.matcher(number).matches()
}
