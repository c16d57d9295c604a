package app.recharge

import android.graphics.Paint
import android.icu.text.DecimalFormatSymbols
import android.os.Build
import android.text.InputType
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.view.ActionMode
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.layout.padding
import app.text.ActionModeCallbackWrapper
import app.text.PrecomputedParams
import app.text.TextCompatApi
import app.text.TextPaddingChecks
import kotlin.math.abs

/**
 * TextView helpers that R8 had merged into RechargeComponents (copies of androidx.core's
 * TextViewCompat internals, "only using in AppCompatTextView"); nothing in the app calls them, so
 * they stay out of the build here.
 */
object RechargeTextCompat {
    //only using in AppCompatTextView
    fun createPrecomputedParams(textView: AppCompatTextView): PrecomputedParams {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return PrecomputedParams(TextCompatApi.paramsOf(textView))
        }

        //support 低版本支持
        val paint: TextPaint = TextPaint(textView.getPaint())
        var textDir: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
        var lineBreakStrategy: Int = textView.getBreakStrategy()
        var hyphenationFrequency: Int = textView.getHyphenationFrequency()

        // Password fields are always laid out left to right.
        if (textView.getTransformationMethod() is PasswordTransformationMethod) {
            textDir = TextDirectionHeuristics.LTR
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && ((textView.getInputType() and InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE)) {
                val value = TextCompatApi.zeroDigits(DecimalFormatSymbols.getInstance(textView.getTextLocale()))
                val digitDirection = Character.getDirectionality(value[0].codePointAt(0))

                if (digitDirection == Character.DIRECTIONALITY_RIGHT_TO_LEFT.toByte() ||
                    digitDirection == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
                        .toByte()
                ) {
                    textDir = TextDirectionHeuristics.RTL
                } else {
                    // Default
                    textDir = TextDirectionHeuristics.LTR
                }
            } else {
                // INHERIT and unrecognised values fall back to first-strong detection, defaulting
                // to the layout direction.
                val defaultIsRtl: Boolean = textView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                when (textView.getTextDirection()) {
                    View.TEXT_DIRECTION_LTR -> textDir = TextDirectionHeuristics.LTR
                    View.TEXT_DIRECTION_RTL -> textDir = TextDirectionHeuristics.RTL
                    View.TEXT_DIRECTION_FIRST_STRONG_LTR -> textDir = TextDirectionHeuristics.FIRSTSTRONG_LTR
                    View.TEXT_DIRECTION_FIRST_STRONG_RTL -> textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL
                    View.TEXT_DIRECTION_ANY_RTL -> textDir = TextDirectionHeuristics.ANYRTL_LTR
                    View.TEXT_DIRECTION_LOCALE -> textDir = TextDirectionHeuristics.LOCALE
                    View.TEXT_DIRECTION_INHERIT -> {
                        textDir = if (defaultIsRtl) {
                            TextDirectionHeuristics.FIRSTSTRONG_RTL
                        } else {
                            // Default
                            TextDirectionHeuristics.FIRSTSTRONG_LTR
                        }
                    }

                    else -> textDir = if (defaultIsRtl) {
                        TextDirectionHeuristics.FIRSTSTRONG_RTL
                    } else {
                        // Default
                        TextDirectionHeuristics.FIRSTSTRONG_LTR
                    }
                }
            }
        }

        return PrecomputedParams(paint, textDir, lineBreakStrategy, hyphenationFrequency)
    }

    /**
     * Clamps instead of overflowing: 3e9 gives 2147483647 and -3e9 gives Int.MIN_VALUE. Math.round
     * rounds halves up, so 2.5 gives 3 and -2.5 gives -2. NaN throws.
     */
    fun roundToInt(x: Double): Int {
        if (x.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        } else if (x > 2147483647.toDouble()) {
            return 2147483647 //Int.MAX_VALUE
        } else {
            return if (x < -2147483648) Int.MIN_VALUE else Math.round(x).toInt()

        }
    }

    /**
     * Math.round(Float) already saturates at the Int range, so only NaN needs a check.
     */
    fun roundFloatToInt(x: Float): Int {
        if (x.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        } else {
            return Math.round(x)
        }
    }

    /**
     * Math.round(Double) saturates at the Long range. NaN throws rather than returning 0.
     */
    fun roundToLong(x: Double): Long {
        if (x.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        } else {
            return Math.round(x)
        }
    }


    /**
     * Places the first baseline paddingPx from the top edge. Before P, top and ascent are
     * negative, so ascent -20 with paddingPx 30 gives top padding 10. When paddingPx is not larger
     * than the metric's magnitude, the padding is left unchanged.
     */
    fun setFirstLineTopPadding(view: TextView, paddingPx: Int) {
        TextPaddingChecks.checkNonNegative(paddingPx)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TextCompatApi.setFirstBaselineToTopHeight(view, paddingPx)
        } else {
            val paint: Paint = view.paint
            val offset: Int = if (view.includeFontPadding) paint.fontMetricsInt.top else paint.fontMetricsInt.ascent
            if (paddingPx > abs(offset)) {
                view.setPadding(
                    view.paddingLeft, paddingPx + offset, view.paddingRight,
                    view.paddingBottom
                )
            }
        }
    }

    /**
     * Places the last baseline paddingPx above the bottom edge on every version. Descent 6 with
     * paddingPx 20 gives bottom padding 14. Requests no larger than the metric leave the padding
     * unchanged.
     */
    fun setLastLineBottomPadding(view: TextView, paddingPx: Int) {
        TextPaddingChecks.checkNonNegative(paddingPx)

        val paint: Paint = view.paint
        val offset = if (view.includeFontPadding) paint.fontMetricsInt.bottom else paint.fontMetricsInt.descent
        if (paddingPx > abs(offset)) {
            view.setPadding(
                view.paddingLeft, view.paddingTop, view.paddingRight,
                paddingPx - offset
            )
        }
    }

    fun setLineSpacingToBaseline(view: TextView, lineHeight: Int) {
        TextPaddingChecks.checkNonNegative(lineHeight)

        // The font's recommended line spacing in pixels.
        val fontMetrics: Int = view.getPaint().getFontMetricsInt(null)
        // lineHeight 24 against 19 adds 5 px per line with multiplier 1. The difference can be
        // negative. Equal values keep the existing spacing.
        if (lineHeight != fontMetrics) {
            view.setLineSpacing((lineHeight - fontMetrics).toFloat(), 1f)
        }
    }


    /**
     * Inverse of wrapCallback: returns the delegate of a wrapper, otherwise the callback itself,
     * null included.
     */
    fun unwrapCallback(callback: ActionMode.Callback?): ActionMode.Callback? {
        if (callback is ActionModeCallbackWrapper) {
            val wrapper = callback
            return wrapper.delegate
        } else {
            return callback
        }
    }

    fun wrapCallback(callback: ActionMode.Callback?, view: TextView): ActionMode.Callback? {
        // Wraps only on O_MR1 and below, never wraps twice, and passes null through.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 && callback !is ActionModeCallbackWrapper && callback != null) {
            return ActionModeCallbackWrapper(callback, view)
        }
        return callback
    }
}
