package view.traversal

import android.view.View
import android.view.ViewGroup
import tracking.PointerTracker

/**
 * Each member returns a coroutine block for a caller-built sequence or pointer scope, so nothing
 * runs until that scope drives it.
 */
internal object ViewTreeTraversal {

    /** Yields [view] itself and then, for a [ViewGroup], all of its descendants. */
    fun allViews(view: View): suspend SequenceScope<View>.() -> Unit = {
        yield(view)
        if (view is ViewGroup) {
            yieldAll(e5.e0_2(bp.b_2(1, view)))
        }
    }

    /**
     * Follows the pressed pointer after the first down, switching to another pressed pointer
     * when it is lifted, until no pointer is pressed any more.
     */
    fun trackPointer(tracker: PointerTracker): suspend u2.j0_2.() -> Unit = {
        val down = h0.t2_2.c(this, 2) as u2.u_2
        tracker.pointerId = down.a
        tracker.position = down.c
        while (true) {
            val event = b(u2.m_2.Main) as u2.l_2
            val changes = event.a as List<u2.u_2>
            // Rebuilt on every event, so only changes with d set in this event count as pressed.
            val pressed = ArrayList<u2.u_2>(changes.size)
            for (index in 0 until changes.size) {
                val change = changes[index]
                if (change.d) {
                    pressed.add(change)
                }
            }
            // Stays on the tracked pointer while it is pressed; only when it has been lifted does
            // another pressed pointer take over.
            var current = pressed.firstOrNull { u2.t_2.e(it.a, tracker.pointerId) }
            if (current == null) {
                current = bp.n_2.J(pressed) as u2.u_2?
            }
            if (current != null) {
                tracker.pointerId = current.a
                tracker.position = current.c
            }
            // With nothing pressed, current stays null, so position keeps the last pressed
            // location and pointerId -1 marks that no pointer is tracked.
            if (pressed.isEmpty()) {
                tracker.pointerId = -1L
                break
            }
        }
    }
}
