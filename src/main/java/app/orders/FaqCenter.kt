package app.orders

/** The help topics shown under an order. */
object FaqCenter {
    /** One help topic: its title, and the page that answers it. */
    data class FAQ(val title: String, val url: String)
}
