package com.welnorix.velmevia.api.response

import vi.OptionListBase

/**
 * A null optionList reaches the base class as an empty list, never as null.
 */
data class OptionType(
    val optionList: List<Option>?,
    val optionTypeName: String?,
    val selectType: String?
):OptionListBase(optionList?: emptyList()) {

    // Equality and hash code are inherited from the base class, not derived from the fields.
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
