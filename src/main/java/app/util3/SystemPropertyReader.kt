package app.util3

/** The system-property reader stands in util.SystemProps; NetworkState reads it under this name. */
typealias SystemPropertyReader = util.SystemProps
