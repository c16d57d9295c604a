package res

import com.welnorix.geniex.R

/** Drawable resources under the names the check box and radio rows use. */
object DrawableRes {
    /** The check box row's box, checked and unchecked. */
    @JvmField
    val checkboxChecked = R.drawable.checkbox_checked

    @JvmField
    val checkboxUnchecked = R.drawable.checkbox_unchecked

    /** The radio row's circle, checked and unchecked. */
    @JvmField
    val radioChecked = R.drawable.radio_checked

    @JvmField
    val radioUnchecked = R.drawable.radio_unchecked
}
