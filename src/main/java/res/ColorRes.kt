package res

import com.welnorix.geniex.R

/** Colour resources under the names the check box, radio, flow counter and USSD views use. */
object ColorRes {
    /** The pressed shade behind a check box row. */
    @JvmField
    val highlight = R.color.checkbox_highlight

    /** The pressed shade behind a radio row. */
    @JvmField
    val radioHighlight = R.color.radio_highlight

    @JvmField
    val primary_purple = R.color.primary_purple

    /** The flow counter's empty arc, and the two ends of its filled gradient. */
    @JvmField
    val arcBackground = R.color.flow_arc_background

    @JvmField
    val gradientStart = R.color.flow_gradient_start

    @JvmField
    val gradientEnd = R.color.flow_gradient_end
}
