/*
 * Reposts itself on the given Handler to show the seconds left on the fragment's resend link,
 * greyed and disabled, and hands off to enableResendButton once less than a second remains.
 */
package com.galviza.gcd.sdk

import android.os.Handler
import android.os.SystemClock
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galviza.gcd.sdk.ui.base.visible

// Updates the resend countdown every half second until the deadline has passed
internal class ResendCountdownTask(private val fragment: BankAccountOtpFragment, private val handler: Handler) : Runnable {
    override fun run() {
        val millis = SystemClock.elapsedRealtime()
        val diff = fragment.resendDeadline - millis
        // Less than one second left counts as done, so the link never shows 0. The task stops by
        // not reposting.
        if (diff < 1000) {
            BankAccountOtpFragment.enableResendButton(fragment)
            return
        }
        // Integer division floors: 59400 ms left shows 59, and 1500 ms shows 1.
        val second = (diff / 1000).toInt()

        // When the fragment is not added the UI update is skipped, but the task still reposts
        // until the deadline.
        if (fragment.isAdded) {
            (fragment.findCachedView(R.id.gcd_send_sms) as TextView).visible()
            (fragment.findCachedView(R.id.gcd_send_sms) as TextView).isEnabled = false
            (fragment.findCachedView(R.id.gcd_send_sms) as TextView).text = fragment.getString(R.string.gcd_str_resend_with_time, second)
            (fragment.findCachedView(R.id.gcd_send_sms) as TextView).setTextColor(
                ContextCompat.getColor(fragment.requireContext(), R.color.gcd_text_color_grey)
            )
        }
        handler.postDelayed(this, 500)
    }
}
