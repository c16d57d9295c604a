/*
 * Value holder for one name string, empty by default, compared by value.
 */
package app.home4

internal data class RedeemGiftsNoData(val name: String = "")
