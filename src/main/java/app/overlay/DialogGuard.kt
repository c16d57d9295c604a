package app.overlay

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Lets one popup dialog show at a time: a dialog sets [showing] and records itself when it
 * shows, and clears both when it closes. App resets everything when its last activity is
 * destroyed.
 */
object DialogGuard {
    /** Set while a guarded popup is on screen. */
    @JvmField
    val showing = AtomicBoolean(false)

    @JvmField
    val isShowing: AtomicBoolean = showing

    @JvmField
    val active: AtomicBoolean = showing

    @JvmField
    val flag: AtomicBoolean = showing

    /** The popup on screen, held weakly. */
    @JvmField
    var activeDialog: WeakReference<Any>? = null

    var dialogRef: WeakReference<Any>?
        get() = activeDialog
        set(value) {
            activeDialog = value
        }

    var currentDialog: WeakReference<Any>?
        get() = activeDialog
        set(value) {
            activeDialog = value
        }

    var lastDialog: WeakReference<Any>?
        get() = activeDialog
        set(value) {
            activeDialog = value
        }

    /** Keys of the popups shown in this run of the app, in order. */
    @JvmField
    val records: MutableList<String> = mutableListOf()

    /** Views and dialogs kept between showings, by key. */
    @JvmField
    val cachedViews: MutableMap<String, Any> = mutableMapOf()

    @JvmField
    val cachedDialogs: MutableMap<String, Any> = mutableMapOf()

    /** Counts the popups shown in this run. */
    @JvmField
    val sequence = AtomicInteger(0)

    /** The popup on screen has closed: the next one may show. */
    @JvmStatic
    fun onDialogClosed() {
        showing.set(false)
        activeDialog = null
    }
}
