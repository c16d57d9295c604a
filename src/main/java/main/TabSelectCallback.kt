package main

/**
 * What MainActivity hands its bottom tab bar: the activity (a MainActivity) whose tabs a click
 * selects, and whose current fragment a second click refreshes.
 */
interface TabSelectCallback {
    val activity: Any
}
