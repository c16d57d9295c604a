package app.home

/** The data-limit preferences ("data_limit", "start_limit", ...), kept in the shared MmkvStore. */
typealias LimitPreferences = MmkvStore
