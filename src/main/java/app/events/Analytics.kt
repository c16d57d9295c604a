package app.events

/** The keyed event bus that screens post to, e.g. post("pass", true) after a password change. */
typealias Analytics = com.welnorix.geniex.core.bus.EventBus
