/*
 * Runs one of six actions picked by type, casting task to what that action needs. The actions are:
 * size a null-filled array, invoke an optional callback, blend two colors, group entries by key,
 * pass false to a Boolean callback, or open the market page for an activity's own package. A task
 * of the wrong shape fails with ClassCastException. The color and grouping branches return new
 * wrapped objects, and the others return Unit.
 */
package network.constraints

import androidx.appcompat.app.AppCompatActivity
import app.util3.DeepLinkRouter

class ActionRunner(val type: Int, val task: Any?) : Function0<Any?> {

    override fun invoke(): Any? {
        when (type) {
            // The new array has the same length as the task array and every slot is null.
            0 -> return arrayOfNulls<e8.c_2>((task as Array<*>).size)
            1 -> {
                (task as Function0<*>?)?.invoke()
                return Unit
            }
            2 -> {
                // Blends the two colors in the task's color space, converted back to the end color's space
                val colors = (task as i1.j1_2).i
                val start = colors.a
                val stop = colors.b
                val easing = d0.x_2.c
                var fraction = 0.0f
                // The easing is evaluated at 0 only, and the next lines clamp that result into the
                // range 0 to 1.
                val eased = easing.a(0.0f)
                val colorSpace = j2.d_2.x
                val startColor = i2.s_2.a(start, colorSpace)
                val stopColor = i2.s_2.a(stop, colorSpace)
                val startAlpha = i2.s_2.d(startColor)
                val startRed = i2.s_2.h(startColor)
                val startGreen = i2.s_2.g(startColor)
                val startBlue = i2.s_2.e(startColor)
                val stopAlpha = i2.s_2.d(stopColor)
                val stopRed = i2.s_2.h(stopColor)
                val stopGreen = i2.s_2.g(stopColor)
                val stopBlue = i2.s_2.e(stopColor)
                if (!(eased < 0.0f)) {
                    fraction = eased
                }
                if (fraction > 1.0f) {
                    fraction = 1.0f
                }
                // Each channel is stop times fraction plus start times inverse. With fraction
                // 0.25, start red 0.2 and stop red 0.6, red becomes 0.6·0.25 + 0.2·0.75 = 0.3.
                val inverse = 1 - fraction
                val blended = i2.s_2.a(
                    i2.y_2.i(
                        stopRed * fraction + startRed * inverse,
                        stopGreen * fraction + startGreen * inverse,
                        stopBlue * fraction + startBlue * inverse,
                        fraction * stopAlpha + inverse * startAlpha,
                        colorSpace
                    ),
                    i2.s_2.f(stop)
                )
                return i2.s_2(blended)
            }
            3 -> {
                // Groups the entries by key; several entries under one key are collected in a list
                val entries = (task as m1.k1_2).a
                val size = entries.size
                val map = a0.n0_2(size)
                val count = entries.size
                for (index in 0 until count) {
                    val entry = entries[index] as m1.q0_2
                    var value: Any = entry
                    val data = entry.b
                    val id = entry.a
                    // Entries with data are keyed by the pair of id and data, so equal ids with
                    // different data stay apart. Entries without data use the id alone.
                    val key: Any = if (data != null) {
                        m1.p0_2(id, entry.b)
                    } else {
                        id
                    }
                    // A negative slot means the key is absent, and its bitwise inverse gives the
                    // insert position.
                    val slot = map.f(key)
                    val absent = slot < 0
                    val existing = if (absent) null else map.c[slot]
                    // A second entry under a key turns the single value into a two-element list,
                    // and later entries are appended to that list.
                    if (existing != null) {
                        if (existing is a0.i0_2) {
                            existing.a(value)
                            value = existing
                        } else {
                            val list = a0.i0_2(2)
                            list.a(existing)
                            list.a(value)
                            value = list
                        }
                    }
                    if (absent) {
                        // For example, slot -3 inverts to position 2, where the key and value are
                        // written into the map's b and c arrays.
                        val insertAt = slot.inv()
                        map.b[insertAt] = key
                        map.c[insertAt] = value
                    } else {
                        map.c[slot] = value
                    }
                }
                return o1.a_2(map)
            }
            4 -> {
                (task as Function1<Boolean, Unit>).invoke(false)
                return Unit
            }
            else -> {
                // Every type other than 0 to 4 lands here, so task must then be an
                // AppCompatActivity.
                val activity = task as AppCompatActivity
                val packageName = activity.packageName
                DeepLinkRouter.openMarket(activity, packageName, true)
                return Unit
            }
        }
    }
}
