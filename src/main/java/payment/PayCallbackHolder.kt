package payment

import balance.BalanceActionListener

/**
 * The screen waiting for a balance payment it started (the transfer page): the pay sheet tells
 * [callback] what the payment asks of it. The screen sets it before opening the sheet and clears
 * it when it closes.
 */
object PayCallbackHolder {
    @JvmStatic
    val instance: PayCallbackHolder
        get() = this

    @JvmField
    var callback: BalanceActionListener? = null
}
