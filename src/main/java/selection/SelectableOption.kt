package selection

/**
 * An option that can be chosen, inside the group it belongs to.
 */
interface SelectableOption {
    fun isSelected(): Boolean

    fun getParent(): OptionGroup?

    fun bindParent(parent: OptionGroup)

    fun setSelect(select: Boolean)
}
