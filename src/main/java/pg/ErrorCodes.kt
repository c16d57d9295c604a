package pg

/** The sign-in screen's messages (service not ready, no network), under the name LoginActivity2 imports. */
typealias ErrorCodes = com.welnorix.geniex.R.string
