/*
 * A clickable text span with two modes chosen by the constructor used. Built from a BottomSheet,
 * it opens a fixed tel: URI through the sheet when tapped and draws in the theme's primary colour
 * without an underline. Built from a LinkAnnotation, a tap only casts the target and the span
 * keeps the default link style.
 */
package app.guide

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.welnorix.geniex.R
import com.welnorix.geniex.widget.BottomSheet

class LinkSpan private constructor(
    private val kind: Int,
    private val target: Any,

) : ClickableSpan() {

    constructor(sheet: BottomSheet) : this(0, sheet)

    constructor(provider: androidx.compose.ui.text.LinkAnnotation) : this(1, provider)

    override fun onClick(widget: View) {
        if (kind == 0) {
            val sheet = this.target as BottomSheet
            // runCatching swallows any failure to start the intent, such as no app handling the
            // URI, so a tap never crashes.
            kotlin.runCatching {
                sheet.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("tel://*671%23"),
                    ).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    },
                )
            }
            return
        }
        this.target as androidx.compose.ui.text.LinkAnnotation
    }

    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            0 -> {
                // super sets the default link colour and underline first, and the two lines after
                // it override both.
                super.updateDrawState(ds)
                ds.color = (this.target as BottomSheet).getColor(R.color.md_theme_primary)
                ds.isUnderlineText = false
            }

            else -> super.updateDrawState(ds)
        }
    }
}
