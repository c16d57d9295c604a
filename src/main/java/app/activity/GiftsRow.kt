package app.activity

/** A gift row's default handler of a tap on one of its gifts (showGiftGroupItem's onGiftGroupClick): nothing happens. */
object GiftsRow {
    @JvmField
    val defaultHandler: (Any?) -> Unit = {}
}
