package util

import android.text.format.DateFormat

object TimeFormats {
    /** [millis] as day/month/year with a 24-hour clock, the app's date format. */
    @JvmStatic
    fun format(millis: Long): String = DateFormat.format("dd/MM/yyyy HH:mm", millis).toString()
}
