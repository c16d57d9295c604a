package core

/** The application, as com.welnorix.geniex.App holds it. */
typealias App = com.welnorix.geniex.App
