/*
 * Display frequency settings: a count, its type and a unit string, all nullable.
 */
package com.welnorix.velmevia.api.response

data class Config(

    // 生效频率
    val displayFrequency: Int?,

    // 生效频率类型
    val displayFrequencyType: String?,

    // 生效频率单位
    val frequencyUnit: String?
)
