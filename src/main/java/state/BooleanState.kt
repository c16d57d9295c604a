package state

/**
 * A value published once to observers: consume hands it out the first time only, so a screen
 * that is recreated does not act on the same event again. value always reads it.
 */
class BooleanState(val value: Any?) {
    var hasBeenHandled = false
        private set

    /** The value the first time, null after that. */
    fun consume(): Any? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return value
    }

    fun getContentIfNotHandled(): Any? = consume()

    /** Marks the value handled without reading it, so consume gives null from now on. */
    fun markHandled() {
        hasBeenHandled = true
    }

    fun requireValue(): Any = value!!
}
