package app.util3

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Money texts: the currency's symbol followed by the amount with grouping and at most two
 * decimals, e.g. ("NGN", 1234.5) gives "₦1,234.5". An amount that is null or not a number gives
 * null; a null currency gives the number alone.
 */
object PriceFormatter {
    @JvmStatic
    fun format(currency: String?, amount: Any?): String? {
        val value = toDecimal(amount) ?: return null
        val number = DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.ENGLISH)).format(value)
        return (currency?.currencySymbol() ?: "") + number
    }

    @JvmStatic
    fun formatPrice(currency: String?, amount: Any?): String? = format(currency, amount)

    @JvmStatic
    fun formatAmount(currency: String?, amount: Any?): String? = format(currency, amount)

    @JvmStatic
    fun formatAmountText(currency: String?, amount: Any?): String? = format(currency, amount)

    @JvmStatic
    fun threshold(currency: String?, amount: Any?): String? = format(currency, amount)

    private fun toDecimal(amount: Any?): BigDecimal? = when (amount) {
        null -> null
        is BigDecimal -> amount
        is Int, is Long, is Short, is Byte -> BigDecimal.valueOf((amount as Number).toLong())
        is Number -> BigDecimal(amount.toString())
        else -> amount.toString().trim().replace(",", "").toBigDecimalOrNull()
    }
}

/** [PriceFormatter.format], or null without a currency (the caller then shows its own text). */
fun formatPrice(currency: String?, amount: Any?): String? = currency?.let { PriceFormatter.format(it, amount) }

private val symbols = ConcurrentHashMap<String, String>()

/**
 * The symbol of an ISO 4217 code as used in a country that pays with it ("NGN" gives "₦"). Any
 * other text, such as a symbol already, is returned as it is.
 */
fun String.currencySymbol(): String {
    if (length != 3 || !all { it in 'A'..'Z' }) return this
    return symbols.getOrPut(this) {
        val currency = try {
            Currency.getInstance(this)
        } catch (e: IllegalArgumentException) {
            return this
        }
        Locale.getAvailableLocales()
            .filter { it.country.isNotEmpty() }
            .firstOrNull { locale ->
                try {
                    Currency.getInstance(locale) == currency
                } catch (e: IllegalArgumentException) {
                    false
                }
            }
            ?.let { currency.getSymbol(it) }
            ?: currency.symbol
    }
}
