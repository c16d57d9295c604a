/*
 * Delivers values posted under one key to observers tied to lifecycle owners, holding at most one
 * observer per owner. observe wraps each observer in a LifecycleObserver that registers itself
 * with the owner's lifecycle. post launches a GlobalScope coroutine with d1_2.c() that dispatches
 * to a snapshot of the wrappers and skips destroyed owners. When an owner is destroyed its wrapper
 * unregisters itself, and the last wrapper to go removes the key from EventBus.instance2.
 */
package com.welnorix.velmevia.utils.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import fl.d1_2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class Event<T>(val key: String) {
    private val observers: HashMap<LifecycleOwner, LifecycleObserver> = hashMapOf()

    fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        // A repeat call for the same owner keeps the first observer and drops the new one.
        if (observers[owner] == null) {
            observers[owner] = LifecycleObserver(owner, observer)
        }
    }

    fun post(v: T) {
        GlobalScope.launch(d1_2.c()) {
            observers.values.toList().forEach { it.dispatch(v) }
        }
    }

    fun removeObserver(owner: LifecycleOwner) {
        observers.remove(owner)?.apply {
            owner.lifecycle.removeObserver(this)
        }
    }

    inner class LifecycleObserver(
        private val owner: LifecycleOwner,
        private val observer: Observer<T>
    ) :
        LifecycleEventObserver {

        init {
            owner.lifecycle.addObserver(this)
        }

        fun dispatch(value: T) {
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
            observer.onChanged(value)
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                owner.lifecycle.removeObserver(this)
                observers.remove(owner)
                if (observers.isEmpty()) {
                    EventBus.instance2.remove(key)
                }
            }
        }

    }
}
