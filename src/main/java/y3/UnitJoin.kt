package y3

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/*
 * androidx.compose.ui.unit under the names the compiled-form screens use. Those screens carry a
 * TextUnit as its packed Long (the unit type in bits 32-39: 1 sp, 2 em, 0 unspecified; the value's
 * float bits below), as the compiled library does; these functions pack and unpack it.
 */
typealias c_2 = Density

private const val UNIT_TYPE_MASK = 0xFFL shl 32
private const val UNIT_TYPE_SP = 0x01L shl 32
private const val UNIT_TYPE_EM = 0x02L shl 32

/** The packed form of [value] sp. */
fun packedSp(value: Float): Long = UNIT_TYPE_SP or (value.toRawBits().toLong() and 0xFFFFFFFFL)

/** The TextUnit a packed Long stands for. */
fun textUnitOf(packed: Long): TextUnit {
    val value = Float.fromBits(packed.toInt())
    return when (packed and UNIT_TYPE_MASK) {
        UNIT_TYPE_SP -> value.sp
        UNIT_TYPE_EM -> value.em
        else -> TextUnit.Unspecified
    }
}

/** The packed Long of a TextUnit. */
fun packedOf(unit: TextUnit): Long = when {
    unit.isSp -> packedSp(unit.value)
    unit.isEm -> UNIT_TYPE_EM or (unit.value.toRawBits().toLong() and 0xFFFFFFFFL)
    else -> Float.NaN.toRawBits().toLong() and 0xFFFFFFFFL
}
