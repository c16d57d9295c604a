package util

import app.util3.PriceFormatter
import app.util3.currencySymbol as symbolOfCode

/** The symbol of this currency code ("NGN" gives "₦"); other text is returned as it is. */
fun String.currencySymbol(): String = symbolOfCode()

/** [amount] with this currency's symbol, grouping and at most two decimals; "" when not a number. */
fun String.currencyFormat(amount: Any?): String = PriceFormatter.format(this, amount) ?: ""
