package app.coroutine

/** The app's keyed event bus (Analytics.instance), e.g. "pass" after a password change. */
typealias Analytics = com.welnorix.geniex.core.bus.EventBus
