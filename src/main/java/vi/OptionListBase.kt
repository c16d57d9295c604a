package vi

import selection.OptionGroup
import selection.SelectableOption

/**
 * A group over the given options; each option is bound to it as its parent.
 */
open class OptionListBase(override val options: List<SelectableOption>) : OptionGroup {
    init {
        options.forEach { it.bindParent(this) }
    }
}
