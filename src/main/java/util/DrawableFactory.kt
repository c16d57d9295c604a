package util

/** Path helpers of the download folders. */
object DrawableFactory {
    /** Appends [path] and then [suffix] to [builder] and returns the whole text, e.g. ".../cache/apps". */
    @JvmStatic
    fun appendPath(builder: StringBuilder, path: String?, suffix: String): String =
        builder.append(path).append(suffix).toString()
}
