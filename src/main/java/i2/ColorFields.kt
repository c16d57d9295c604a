@file:JvmName("s_2")

package i2

import androidx.compose.ui.graphics.Color

/*
 * Color.Companion's constants under their R8 field names, as the compiled-form Java content reads them
 * (`i2.s_2.i`, a packed Color); Kotlin reads the same constants as Color.Companion extensions
 * (GraphicsJoin.kt).
 */

/** Color.Transparent, packed. */
@JvmField
val i: Long = Color.Transparent.value.toLong()
