/*
 * Works out how long an ad must still wait and formats messages leniently. lenientFormat replaces
 * each %s with the next argument in turn and appends any extra arguments in brackets. It turns
 * every argument into text first, so an argument whose toString throws is logged and shown as a
 * placeholder.
 */
package app.util3

import app.home.MmkvStore
import java.util.logging.Level
import java.util.logging.Logger

object StringFormat {
    @JvmStatic
    fun remainingMinutes(integer: Int?, adId: String): Long {
        if (integer == null || integer == 0)
            return 0
        // The stored request time defaults to 0, so an ad that was never requested gives a large
        // negative result.
        val requestedTs = MmkvStore.instance.getLong("r-${adId}", 0)
        val usedMinutes =
            (System.currentTimeMillis() - requestedTs) / 1000 / 60
        // For example, an interval of 30 with a request 12 minutes ago returns 18. The value goes
        // negative once the interval has passed.
        return (integer - usedMinutes)
    }

    /** The minutes left before ad [adId] may show again, as remainingMinutes counts them. */
    @JvmStatic
    fun getRemaining(interval: Int?, adId: String): Long = remainingMinutes(interval, adId)

    @JvmStatic
    fun lenientFormat(
        template: String, vararg args: Any?
    ): String {
        val tn = template
        @Suppress("UNCHECKED_CAST")
        val argss = args as Array<Any?>

        var i = 0
        while (i < argss.size) {
            argss[i] = lenientToString(argss[i])
            i++
        }

        val builder = StringBuilder(tn.length + 16 * args.size)
        i = 0
        var phIndex = 0
        var templateStart = 0
        // Placeholders without a matching argument stay as literal %s, so "%s and %s" with the
        // single argument "a" gives "a and %s".
        while (i < argss.size && template.indexOf("%s", templateStart).also {
                phIndex = it
            } != -1) {
            builder.append(tn, templateStart, phIndex)
            builder.append(args[i++])
            templateStart = phIndex + 2
        }
        builder.append(tn, templateStart, tn.length)

        // Leftover arguments are listed in brackets, so "x" with the arguments 1 and 2 gives "x
        // [1, 2]".
        if (i < argss.size) {
            builder.append(" [").append(args[i++])
            while (i < argss.size) {
                builder.append(", ").append(args[i++])
            }
            builder.append(']')
        }

        return builder.toString()
    }

    private fun lenientToString(value: Any?): String {
        return if (value == null) {
            "null"
        } else try {
            value.toString()
        } catch (e: Exception) {
            val objectToString =
                value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))

            Logger.getLogger(CLASS_NAME).logp(
                Level.WARNING, CLASS_NAME, "lenientToString",
                "Exception during lenientFormat for $objectToString", e
            )
            "<$objectToString threw ${e.javaClass.name}>"
        }
    }

    /**
     * Used as both the logger name and the source class in the warning record.
     */
    private const val CLASS_NAME = "com.google.common.base.Strings"
}
