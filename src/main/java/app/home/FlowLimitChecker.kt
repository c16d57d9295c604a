package app.home

/** The data-limit flow check: ViewHolderBinder's monitoring state and check. */
typealias FlowLimitChecker = ViewHolderBinder
