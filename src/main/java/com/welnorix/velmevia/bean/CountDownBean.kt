/*
 * Holds a countdown as separate day, hour, minute and second fields for display as one label.
 */
package com.welnorix.velmevia.bean

import util.TimeFormatter

data class CountDownBean(
    var day: Long,
    var hour: Long,
    var minute: Long,
    var second: Long,
) {
    override fun toString(): String {
        // Each unit is formatted on its own, in order from day to second, and the results are
        // joined by colons.
        return "Ends in ${TimeFormatter.formatTimeUnit(day)}:${TimeFormatter.formatTimeUnit(hour)}:${TimeFormatter.formatTimeUnit(minute)}:${TimeFormatter.formatTimeUnit(second)}"
    }
}
