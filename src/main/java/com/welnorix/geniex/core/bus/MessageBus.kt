package com.welnorix.geniex.core.bus

/**
 * The pay screens name the event bus this way.
 */
typealias MessageBus = EventBus
