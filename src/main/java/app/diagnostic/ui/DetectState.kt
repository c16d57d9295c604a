package app.diagnostic.ui

/** The detection page's name for the state of one check. */
typealias DetectState = CheckState

/** The state whose value the page shows in the alternate (warning) colour: a failed check. */
val HighlightedState: DetectState = CheckStatus.PING
