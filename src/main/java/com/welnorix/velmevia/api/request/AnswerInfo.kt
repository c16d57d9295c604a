/*
 * Holds one answer as a question name, option type name and option value.
 */
package com.welnorix.velmevia.api.request

data class AnswerInfo(
    val questionName: String,
    val optionTypeName: String,
    val optionValue: String,
)
