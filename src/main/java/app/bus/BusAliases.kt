package app.bus

import com.welnorix.geniex.core.bus.Event

/** The app's keyed event bus (com.welnorix.geniex.core.bus), under the names the activity page uses. */
typealias EventBus = com.welnorix.geniex.core.bus.EventBus

/** One key's event of the bus, with its observers per owner. */
typealias EventChannel = Event<*>

/** An owner's registration on an event (a lifecycle observer that drops itself when the owner ends). */
typealias EventObserver = Event<*>.LifecycleObserver
