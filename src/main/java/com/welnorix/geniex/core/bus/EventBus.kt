package com.welnorix.geniex.core.bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Process-wide bus of keyed events: a post reaches the observers of the same key whose owners
 * are alive; an event is dropped when its last owner is destroyed.
 */
class EventBus {
    private val events = HashMap<String, Event<*>>()

    /** The events by key, as the pages that drop their own registration read them. */
    val channels: Map<String, Event<*>> get() = events

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String): Event<T> = synchronized(events) {
        events.getOrPut(key) { Event<T>(key) } as Event<T>
    }

    fun <T> post(key: String, value: T) {
        with<T>(key).post(value)
    }

    fun <T> observe(owner: LifecycleOwner, key: String, observer: Observer<T>) {
        with<T>(key).observe(owner, observer)
    }

    fun removeObserver(owner: LifecycleOwner, key: String) {
        synchronized(events) { events[key] }?.removeObserver(owner)
    }

    fun removeEvent(key: String) {
        synchronized(events) { events.remove(key) }
    }

    companion object {
        @get:JvmName("instance")
        @JvmStatic
        val instance = EventBus()

        @JvmStatic
        fun getInstance(): EventBus = instance

        @JvmStatic
        fun default(): EventBus = instance

        @JvmStatic
        fun get(): EventBus = instance
    }
}
