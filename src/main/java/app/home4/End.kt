/*
 * Value holder for one name string defaulting to "end", compared by value.
 */
package app.home4

internal data class End(val name: String = "end")
