package actions

/** What a finished balance payment asks of the transfer screen: 1 balance changed, 4 account frozen. */
class BalanceAction(@JvmField val type: Int)
