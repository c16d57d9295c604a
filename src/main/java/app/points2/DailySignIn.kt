/*
 * Holds one day's sign-in entry with its points and flags.
 */
package app.points2

data class DailySignIn(
    val day: String,
    val integralCount: Int,
    var isSignIn: Boolean,
    val isLastSignIn: Boolean,
)
