package app.lanronor

/** A long-running task a popup waits for; the popup manager cancels it when it is cleared. */
interface TaskCallback {
    val isDone: Boolean

    fun cancel()
}
