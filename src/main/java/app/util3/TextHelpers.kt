package app.util3

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.TextView
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE. For
 * example, 1500 ms converts to 1 second.
 */
fun convertTimeUnit(sourceDuration: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.toTimeUnit().convert(sourceDuration, sourceUnit.toTimeUnit())

fun convertTimeValue(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())

fun setBoldPrefix(tv: TextView, tag: String) {
    // The tag is prepended and the bold span covers only its characters. Because the span is
    // INCLUSIVE_EXCLUSIVE, text inserted right after the tag is not styled.
    val userNameStr = SpannableStringBuilder.valueOf(tag + tv.text)
    userNameStr.setSpan(StyleSpan(Typeface.BOLD), 0, tag.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    tv.text = userNameStr
}
