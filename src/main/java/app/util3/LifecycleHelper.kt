/*
 * Holds small helpers for building strings, walking a text view's parents and waiting on a
 * lifecycle. appendTransformed appends one value to a StringBuilder, through an optional
 * transform. awaitStarted suspends a coroutine until the lifecycle reaches STARTED. It registers a
 * one-shot observer and removes it in a finally block once the wait ends.
 */
package app.util3

import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object LifecycleHelper {
    @JvmStatic
    fun StringBuilder.appendTransformed(
        value: Any?,
        transform: ((Any?) -> CharSequence)?
    ) {
        // A given transform takes precedence. Otherwise chars and char sequences are appended
        // directly, and null appends the text "null".
        if (transform != null)
            append(transform(value))
        else when (value) {
            null -> append(null as CharSequence?)
            is CharSequence -> append(value)
            is Char -> append(value)
            else -> append(value.toString())
        }
    }

    @JvmStatic
    fun walkParents(connection: InputConnection?, info: EditorInfo, v: TextView) {
        // The walk runs only when an input connection exists and the editor has no hint text.
        if (connection != null && info.hintText == null) {
            // Climbs through every parent view without collecting anything.
            var parent = v.parent
            while (parent is View) {
                parent = (parent as View).parent
            }
        }
    }

    /** Suspends until the lifecycle has reached at least the started state. */
    @JvmStatic
    suspend fun Lifecycle.awaitStarted() {
        // The cast requires a LifecycleRegistry, and any other Lifecycle throws ClassCastException
        // here.
        if ((this as LifecycleRegistry).currentState >= Lifecycle.State.STARTED) return
        var observer: LifecycleObserver? = null
        try {
            suspendCancellableCoroutine<Unit> { continuation ->
                val startObserver = object : DefaultLifecycleObserver {
                    override fun onStart(owner: LifecycleOwner) {
                        continuation.resume(Unit)
                    }
                }
                observer = startObserver
                addObserver(startObserver)
            }
        } finally {
            // Runs both on resume and on cancellation, so the observer is not left attached after
            // the wait ends.
            observer?.let { removeObserver(it) }
        }
    }
}
