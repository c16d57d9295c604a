package transition

/** The power-save page's name for the unfold-and-fade transitions of the result page. */
typealias ExpandTransitions = transitions.AppTransitions
