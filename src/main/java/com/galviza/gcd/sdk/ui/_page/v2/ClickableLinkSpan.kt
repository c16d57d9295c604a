package com.galviza.gcd.sdk.ui._page.v2

import android.graphics.Color
import android.text.TextPaint
import android.view.View
import com.galviza.gcd.sdk.ui.base.NoRefCopySpan

/**
 * Runs the given action on click and draws its text as a link.
 */
internal class ClickableLinkSpan(private val action: () -> Unit) :
    NoRefCopySpan() {
    /**
     * Performs the click action associated with this span.
     */
    override fun onClick(widget: View) {
        action()
    }

    /**
     * Draws the text in the link colour without underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        // The colour is a fixed ARGB hex string. The underline is turned off, so the link shows by
        // colour alone.
        ds.color = Color.parseColor("#FF3C4ABC")
        ds.isUnderlineText = false
    }
}
