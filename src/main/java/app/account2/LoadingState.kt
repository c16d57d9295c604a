package app.account2

/** The same request state under the name the balance pay screen uses. */
typealias LoadingState = LoadStatus
