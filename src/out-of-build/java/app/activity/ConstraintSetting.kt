/*
 * Applies one of several fixed placement rules, chosen by the integer mode given at construction,
 * to the object passed to invoke; the companion keeps one shared instance per mode, so callers
 * pass a ready-made function instead of writing a lambda. Every mode except 2 casts the argument
 * to ConstraintScope and connects some of its top, bottom, start or end edges to the matching
 * edges of parent. Mode 2 instead forwards a list to SupportNavigator.callback.onBottomSheet.
 */
package app.activity

import app.coroutine.ConstraintScope
import app.support.SupportNavigator

class ConstraintSetting(private val mode: Int) : Function1<Any, Unit> {
    /**
     * The argument must suit the mode: a List for mode 2 and a ConstraintScope for every other
     * mode; a mismatch throws ClassCastException at the cast.
     */
    override fun invoke(setting: Any) {
        when (mode) {
            0 -> (setting as ConstraintScope).run {
                top.connect(parent.top, 20f)
                start.applyVerticalAnchor(parent.start, 16f)
            }

            1 -> (setting as ConstraintScope).run {
                top.connect(parent.top, 12f)
                start.applyVerticalAnchor(parent.start, 12f)
                bottom.connect(parent.bottom, 12f)
            }

            2 -> SupportNavigator.callback.onBottomSheet(12, setting as List<*>)
            3 -> (setting as ConstraintScope).run {
                top.connect(parent.top)
                start.applyVerticalAnchor(parent.start)
            }

            4 -> (setting as ConstraintScope).run {
                top.connect(parent.top)
                bottom.connect(parent.bottom)
                start.applyVerticalAnchor(parent.start, 53f)
            }

            5 -> (setting as ConstraintScope).run {
                top.connect(parent.top)
                bottom.connect(parent.bottom)
                end.applyVerticalAnchor(parent.end, 16f)
            }

            else -> (setting as ConstraintScope).run {
                start.applyVerticalAnchor(parent.start)
                top.connect(parent.top)
            }
        }
    }

    companion object {
        @JvmField
        val TopAlignment = ConstraintSetting(0)

        @JvmField
        val TopAlignmentWithPadding = ConstraintSetting(1)

        @JvmField
        val CenterAlignment = ConstraintSetting(3)

        @JvmField
        val CenterVerticalAlignment = ConstraintSetting(4)

        @JvmField
        val BottomAlignment = ConstraintSetting(5)

        @JvmField
        val StartEndAlignment: ConstraintSetting = ConstraintSetting(6)

        @JvmField
        val GiftsRow: ConstraintSetting = ConstraintSetting(2)
    }
}
