/*
 * Wraps one DailySignIn as a list row item.
 */
package app.list2

import app.points2.DailySignIn

data class BonusSignInItem(val signIn: DailySignIn)
