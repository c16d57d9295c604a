package model

/** The state of a sign-in request (loading, then its failure if any), as the captcha screen sets and reads it. */
typealias LoginResult = app.account2.LoadStatus
