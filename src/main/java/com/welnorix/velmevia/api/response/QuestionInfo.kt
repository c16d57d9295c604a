package com.welnorix.velmevia.api.response

/**
 * copy() gives an instance unequal to the original even when all fields match.
 */
data class QuestionInfo(
    val optionTypeList: List<OptionType>?,
    val questionName: String
) {

    // Identity-based equality instead of the generated field comparison.
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
