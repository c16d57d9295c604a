/*
 * Pairs a required title string with a required hideDivider flag, compared by value.
 */
package app.home4

internal data class Title(val title: String, val hideDivider: Boolean)
