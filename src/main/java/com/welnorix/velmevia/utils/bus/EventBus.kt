package com.welnorix.velmevia.utils.bus

/*
 * The shop screens name the app's event bus in these ways.
 */
typealias EventBus = com.welnorix.geniex.core.bus.EventBus
typealias AppEventBus = com.welnorix.geniex.core.bus.EventBus
typealias BusHelper = com.welnorix.geniex.core.bus.EventBus
typealias MessageBus = com.welnorix.geniex.core.bus.EventBus
