/*
 * Describes one region tab; the one-argument form shows the default name and leaves regionId
 * empty.
 */
package app.background

data class PagerData(
    val defaultTabName: String,
    val tabName: String,
    val regionId: String,
) {
    constructor(defaultTabName: String) : this(
        defaultTabName = defaultTabName,
        tabName = defaultTabName,
        regionId = "",
    )
}
