package selection

/**
 * A group of options, such as the answers to one question.
 */
interface OptionGroup {
    val options: List<SelectableOption>
}
