/*
 * Value holder for one status string, empty by default, compared by value.
 */
package app.home4

internal data class NoNet(val status: String = "")
