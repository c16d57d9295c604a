package app.activity

/** The sold and remaining counts of a promotion row, as IntRangeState keeps them (min, max). */
typealias AtomicCounterHolder = IntRangeState
