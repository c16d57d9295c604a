package balance

import actions.BalanceAction

/** Told what the payment of a balance transfer asks of the transfer screen. */
interface BalanceActionListener {
    fun onBalanceAction(action: BalanceAction)
}
