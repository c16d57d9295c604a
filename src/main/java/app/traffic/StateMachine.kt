package app.traffic

/** Builds config rows for a key, the other columns starting empty. */
object StateMachine {
    fun createEntry(
        url: String,
        value: String = "",
        internal: Long = 0L,
        limitShow: Long = 0L,
        maxLimit: Long = 0L,
        counter: Int = 0,
        dataTime: String = "",
        last: Long = 0L,
    ): Config = Config(url, value, internal, limitShow, maxLimit, counter, dataTime, last)
}
