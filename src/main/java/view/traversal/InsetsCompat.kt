package view.traversal

import android.graphics.Insets
import android.view.WindowInsets

/** Builders of the window insets that the dialog insets adjuster keeps per rotation. */
object InsetsCompat {
    @JvmStatic
    fun newBuilder(insets: WindowInsets): WindowInsets.Builder = WindowInsets.Builder(insets)

    /** Top and right only (the device turned to rotation 90). */
    @JvmStatic
    fun topRight(top: Int, right: Int): Insets = Insets.of(0, top, right, 0)

    /** Left and top only (the device turned to rotation 270). */
    @JvmStatic
    fun leftTop(left: Int, top: Int): Insets = Insets.of(left, top, 0, 0)

    /** Top and bottom only, both sides dropped (portrait). */
    @JvmStatic
    fun topBottom(top: Int, bottom: Int): Insets = Insets.of(0, top, 0, bottom)
}
