package app.common

/** Splits a formatted size such as "1.5GB" (UsageFormatter's form) into its number and its unit. */
object SizeText {

    /** "1.5" of "1.5GB". */
    fun number(text: String): String = text.dropLastWhile { it.isLetter() }

    /** "GB" of "1.5GB". */
    fun unit(text: String): String = text.takeLastWhile { it.isLetter() }
}
