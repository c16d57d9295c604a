/*
 * Implements SelectableOption for one option value, keeping its selected flag and parent
 * OptionGroup as private mutable fields that bindParent and setSelect change in place.
 */
package com.welnorix.velmevia.api.response

import selection.OptionGroup
import selection.SelectableOption

data class Option(
    val optionValue: String?,
    private var select: Boolean = false,
    private var parent: OptionGroup? = null
) : SelectableOption {
    override fun isSelected(): Boolean {
        return select
    }

    override fun getParent(): OptionGroup? {
        return parent
    }

    override fun bindParent(parent: OptionGroup) {
        this.parent = parent
    }

    override fun setSelect(select: Boolean) {
        this.select = select
    }

    /**
     * Identity equality: two Options with the same optionValue are still unequal unless they are
     * one instance.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun toString(): String {
        return "Option optionValue is $optionValue"
    }
}
