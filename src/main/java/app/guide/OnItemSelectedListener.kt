package app.guide

/** The bottom tab bar's selection listener: the tab callback MainActivity builds. */
typealias OnItemSelectedListener = main.TabSelectCallback
