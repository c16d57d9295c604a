/*
 * Value holder for one name string defaulting to "title", compared by value.
 */
package app.home4

internal data class TaskTitle(val name: String = "title")
