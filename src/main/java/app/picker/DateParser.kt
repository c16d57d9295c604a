/*
 * Parses text in the yyyy-MM-dd HH:mm:ss pattern with the default locale and time zone, creating a
 * new formatter on each call.
 */
package app.picker

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object DateParser {
    @JvmStatic
    @Throws(ParseException::class)
    fun parse2(date: String): Date {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return dateFormat.parse(date)!!
    }
}
