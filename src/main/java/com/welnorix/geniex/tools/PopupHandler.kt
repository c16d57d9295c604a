/*
 * Serializes popups with one shared popupShowing flag: show runs the action only when its owner is
 * resumed and no popup is marked as showing, and sets the flag first, so the popup must call
 * releaseLock when it closes. Queued popups are integer ids in a FIFO list, with each id's action
 * and lifecycle owner kept in two SparseArrays. A lifecycle observer per queued id retries the
 * action on resume and drops the entry on destroy. releaseLock hands the freed lock to the head of
 * the queue, and the lazies are created without locking.
 */
package com.welnorix.geniex.tools

import android.util.SparseArray
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object PopupHandler {

    var popupShowing = AtomicBoolean(false)

    private val pendingQueue by lazy(LazyThreadSafetyMode.NONE) { LinkedList<Int>() }
    private val actionMap by lazy(LazyThreadSafetyMode.NONE) { SparseArray<() -> Unit>() }
    private val ownerMap by lazy(LazyThreadSafetyMode.NONE) { SparseArray<LifecycleOwner>() }
    private val idCounter by lazy(LazyThreadSafetyMode.NONE) { AtomicInteger(0) }

    fun show(
        owner: LifecycleOwner,
        action: () -> Unit
    ) {
        owner.tryShowIfResumed(action)
    }

    /**
     * When the owner is not resumed or another popup holds the flag, the action is dropped rather
     * than queued.
     */
    private fun LifecycleOwner.tryShowIfResumed(action: () -> Unit, id: Int? = null) {

        if (lifecycle.currentState == Lifecycle.State.RESUMED && !popupShowing.get()) {
            popupShowing.set(true)
            action.invoke()
        }
    }

    /**
     * If the flag is free and the owner is resumed, this shows the action and removes its queued
     * entry; otherwise it queues it. An example: with queue [3, 5], where 3's owner is paused and
     * 5's owner is resumed, id 5 is moved to the front and shown.
     */
    private fun LifecycleOwner.showOrQueue(action: () -> Unit, id: Int?) {

        if (!popupShowing.get()) {

            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                popupShowing.set(true)
                action.invoke()
                id?.run { removeById(this) }
            } else {
                enqueuePopup(action, id)
                // With fewer than two entries, there is no other queued owner that could be
                // promoted.
                if (pendingQueue.size < 2) return

                for (i in pendingQueue.indices) {
                    val thisID = pendingQueue[i]
                    val thisOwner = ownerMap[thisID]

                    if (thisOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        pendingQueue.removeAt(i)
                        pendingQueue.addFirst(thisID)
                        showNext()
                        break
                    }
                }
            }
        } else {
            enqueuePopup(action, id)
        }
    }

    private fun LifecycleOwner.enqueuePopup(
        action: () -> Unit,
        id: Int?
    ) {
        if (id != null) {
            // already recorded in the queue
            return
        }

        val targetID = nextId()

        // ON_RESUME retries the stored action under its existing id, and ON_DESTROY forgets the
        // entry and detaches the observer, so destroyed owners do not stay in ownerMap.
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> actionMap[targetID]?.run {
                        source.showOrQueue(this, targetID)
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        removeById(targetID)
                        source.lifecycle.removeObserver(this)
                    }
                    else -> Unit
                }
            }
        }

        lifecycle.addObserver(observer) // start listening for lifecycle change
        actionMap.append(targetID, action) // store action for certain owner
        ownerMap.append(targetID, this) // store corresponding owner
        pendingQueue.addLast(targetID) // execute action in FIFO
    }

    /**
     * Ids start at 0 and rise by one per queued popup.
     */
    private fun nextId(): Int = idCounter.getAndAdd(1)

    private fun removeById(id: Int) {
        pendingQueue.remove(id)
        actionMap.remove(id)
        ownerMap.remove(id)
    }

    /**
     * Until this runs, popupShowing stays true and every later show is dropped.
     */
    fun releaseLock() {
        popupShowing.set(false)
        showNext()
    }

    /**
     * Only the head is tried, and if its owner is not resumed, showOrQueue scans the rest of the
     * queue for a resumed owner.
     */
    private fun showNext() {
        val id = pendingQueue.firstOrNull()

        id?.run {
            val action = actionMap[id]
            val owner = ownerMap[id]

            if (action != null && owner != null) {
                owner.showOrQueue(action, id)
            }
        }
    }

    /**
     * Drops the lock and every queued entry and restarts ids at 0.
     */
    fun clear() {

        popupShowing.set(false)

        pendingQueue.clear()
        actionMap.clear()
        ownerMap.clear()

        idCounter.set(0)
    }
}
