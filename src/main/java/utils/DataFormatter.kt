package utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import app.util3.FlowFormatter

/** The floating ball's figures: a data amount as text, with its unit letters drawn smaller. */
object DataFormatter {

    /** [text] with every run of letters (the unit, as in "350MB") at 60% of the text size. */
    @JvmStatic
    fun formatText(text: String): CharSequence {
        val spannable = SpannableString(text)
        var start = -1
        for (i in 0..text.length) {
            val letter = i < text.length && text[i].isLetter()
            if (letter && start < 0) {
                start = i
            } else if (!letter && start >= 0) {
                spannable.setSpan(RelativeSizeSpan(0.6f), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = -1
            }
        }
        return spannable
    }

    /** A data amount in bytes as number and unit in whole MB: 524288000 gives "500MB", 1610612736 gives "1.5GB". */
    @JvmStatic
    fun formatBytes(bytes: Long): String {
        val (number, unit) = FlowFormatter.formatFlow(bytes / 1024 / 1024)
        return number + unit
    }
}
