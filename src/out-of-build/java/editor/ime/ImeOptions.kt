/*
 * Holds keyboard settings as a value: equality compares all six fields, and toString prints the
 * int fields through Capitalization, KeyboardType and ImeAction describers.
 */
package editor.ime

class ImeOptions(
    val singleLine: Boolean,
    val capitalization: Int,
    val autoCorrect: Boolean,
    val keyboardType: Int,
    val imeAction: Int,
    val hintLocales: s3.b_2,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImeOptions) return false

        if (singleLine != other.singleLine) return false
        if (capitalization != other.capitalization) return false
        if (autoCorrect != other.autoCorrect) return false
        if (keyboardType != other.keyboardType) return false
        if (imeAction != other.imeAction) return false
        if (hintLocales != other.hintLocales) return false

        return true
    }

    override fun hashCode(): Int {
        var result = singleLine.hashCode()
        result = 31 * result + capitalization.hashCode()
        result = 31 * result + autoCorrect.hashCode()
        result = 31 * result + keyboardType.hashCode()
        result = 31 * result + imeAction.hashCode()
        // A constant 0 fills the slot for platform options, which toString always reports as null,
        // so the later fields keep their positions in the hash.
        result = 31 * result + (null?.hashCode() ?: 0)
        // Only hintLocales.a feeds the hash, while equals compares hintLocales as a whole.
        result = 31 * result + hintLocales.a.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImeOptions(" +
            "singleLine=$singleLine, " +
            "capitalization=${Capitalization.describe(capitalization)}, " +
            "autoCorrect=$autoCorrect, " +
            "keyboardType=${KeyboardType.describe(keyboardType)}, " +
            "imeAction=${ImeAction.describe(imeAction)}, " +
            "platformImeOptions=null, " +
            "hintLocales=$hintLocales)"
    }

    companion object {
        /**
         * Shared default: not single-line, capitalization 0, auto-correct on, keyboard type and
         * IME action 1, and s3.b_2.c as the locales.
         */
        val Default = ImeOptions(
            false,
            0,
            true,
            1,
            1,
            s3.b_2.c
        )
    }
}
