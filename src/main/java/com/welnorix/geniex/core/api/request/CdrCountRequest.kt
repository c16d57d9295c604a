/*
 * Builds a recent-usage query for today in the device's time zone, plus the session's sid and
 * skyroamId. With type null as declared, the window runs 00:00:00 to 23:59:59 today at hour span.
 */
package com.welnorix.geniex.core.api.request

import android.icu.util.Calendar
import app.support.UserSession

//近期用量

class CdrCountRequest : Request(true) {

    override fun toParams() = super.toParams().apply {
        val rightNow = Calendar.getInstance()
        // The clone leaves rightNow intact for reading; clear also zeroes milliseconds, so both
        // bounds fall on whole seconds.
        val calendar = rightNow.clone() as Calendar
        calendar.clear()
        calendar.set(
            rightNow[Calendar.YEAR],
            rightNow[Calendar.MONTH],
            rightNow[Calendar.DAY_OF_MONTH],
            0,
            0,
            0
        )
        var startTime = calendar.timeInMillis
        calendar.clear()
        calendar.set(
            rightNow[Calendar.YEAR],
            rightNow[Calendar.MONTH],
            rightNow[Calendar.DAY_OF_MONTH],
            23,
            59,
            59
        )
        val endTime = calendar.timeInMillis
        var span = ""
        when (type) {
            true -> {
                span = "day"
                // When type is true, the start moves back 86400000 * 6 = 518400000 ms, so the
                // window covers seven calendar days at day span.
                startTime -= 86400000 * 6
            }
            false, null -> span = "hour"
        }
        put("startTime", startTime.toString())
        put("endTime", endTime.toString())
        put(
            "span", span
        )
        put("userId", UserSession.instance.sid)
        put("skyroamId", UserSession.instance.skyroamId)
    }

    private val type: Boolean? = null

}
