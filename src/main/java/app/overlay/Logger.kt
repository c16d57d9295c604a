package app.overlay

/** The app's log, under the name the web page and the account jobs call it by. */
typealias Logger = Logger2
