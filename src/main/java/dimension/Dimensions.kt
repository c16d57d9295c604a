package dimension

import android.content.res.Resources

/** This many dp in pixels, by the system display density. */
val Int.dp: Float get() = this * Resources.getSystem().displayMetrics.density
val Float.dp: Float get() = this * Resources.getSystem().displayMetrics.density

/** This many dp in whole pixels, rounded to the nearest. */
val Int.dpInt: Int get() = (dp + 0.5f).toInt()
val Float.dpInt: Int get() = (dp + 0.5f).toInt()
