package app.event

/** A value handed to observers through LiveData (a dialog's close request, a recharge step). */
class Event(private val content: Any?) {
    fun getContent(): Any? = content
}
