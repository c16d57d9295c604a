/*
 * Marks the first occurrence of a substring inside the wrapped SpannableString as a clickable link
 * that runs the given action. The offsets are found in origin, so origin must be the same text as
 * the spannable.
 */
package com.galviza.gcd.sdk.ui._page.v2

import android.text.Spannable
import android.text.SpannableString

internal class LinkSpanApplier(private val spannable: SpannableString) :
    (String, String, () -> Unit) -> Unit {
    /**
     * @param origin 完整文字
     * @param substring 可点击部分文字
     * @param action 点击后需要执行的事件
     */
    override fun invoke(origin: String, substring: String, action: () -> Unit) {
        val clickableSpan = ClickableLinkSpan(action)
        // If substring is absent, indexOf returns -1 and no span is set. For example, origin "Read
        // Terms" with substring "Terms" spans 5 to 10.
        val startIndex = origin.indexOf(substring)
        val endIndex = startIndex + substring.length
        if (startIndex >= 0) {
            spannable.setSpan(
                clickableSpan,
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
