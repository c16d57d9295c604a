package app.util3

import util.DensityUtils

/** This many dp in pixels on the system display. */
fun Int.dpToPixels(): Float = DensityUtils.dpToPx(toFloat())
