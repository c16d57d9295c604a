/*
 * String constants HOUR and DAY name time units and can be used in const contexts.
 */
package com.welnorix.velmevia.api.response

class FrequencyUnit {
    companion object {
        // 小时
        const val HOUR = "HOUR"

        // 天
        const val DAY = "DAY"
    }
}
