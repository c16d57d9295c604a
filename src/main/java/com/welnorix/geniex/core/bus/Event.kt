package com.welnorix.geniex.core.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Lifecycle-aware event: keeps one observer per owner and drops it
 * once the owner is destroyed.
 */
class Event<T>(val key: String) {

    val observers = HashMap<LifecycleOwner,LifecycleObserver>()

    //register an observer for this event
    fun observe(owner: LifecycleOwner,observer: Observer<T>) {
        // A destroyed owner gets no further lifecycle callbacks, so an entry added now would never
        // be removed.
        if (owner.lifecycle.currentState === Lifecycle.State.DESTROYED)return

        // Only the first observer per owner is kept; later calls for the same owner are ignored.
        if(observers[owner] == null)  observers[owner] = LifecycleObserver(owner,observer)
    }

    inner class LifecycleObserver(
        val owner: LifecycleOwner,
        val observer: Observer<T>
    ) : LifecycleEventObserver {

        init {
            // Constructing the wrapper subscribes it to the owner's lifecycle, which is what later
            // triggers its own removal.
            owner.lifecycle.addObserver(this)
        }

        fun notifyObserver(value: T) {
            // Delivery runs later on the main thread, so the owner may have been destroyed since
            // post was called.
            if (owner.lifecycle.currentState === Lifecycle.State.DESTROYED)return
            observer.onChanged(value)
        }
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (owner.lifecycle.currentState === Lifecycle.State.DESTROYED) {
                owner.lifecycle.removeObserver(this)
                observers.remove(owner)
                // the last observer is gone, so the bus no longer needs this event
                if(observers.isEmpty()){
                    EventBus.default().removeEvent(key)
                }
            }
        }
    }


    fun removeObserver(owner: LifecycleOwner) {
        observers.remove(owner)?.apply {
            owner.lifecycle.removeObserver(this)
        }
    }

    //post data to all observers of this event on the main thread
    fun post(value: T){
        GlobalScope.launch(Dispatchers.Main){
            for (observer in observers.values.toList()) {
                observer.notifyObserver(value)
            }
        }
    }


}
