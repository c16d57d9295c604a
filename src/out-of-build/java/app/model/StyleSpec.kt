/*
 * Holds an immutable set of text styling values and gives it value equality. equals and hashCode
 * cover every constructor property, so two specs built from equal values compare equal and hash
 * alike, and they can be used as map or set keys.
 */
package app.model

import app.graphics.PaintSpec

class StyleSpec(
    val label: String,
    val items: List<Any>,
    val flags: Int,
    val background: PaintSpec?,
    val alpha: Float,
    val foreground: PaintSpec?,
    val paddingStart: Float,
    val paddingEnd: Float,
    val maxLines: Int,
    val gravity: Int,
    val letterSpacing: Float,
    val lineHeight: Float,
    val shadowRadius: Float,
    val shadowOffset: Float,
) : CounterScope() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using is means a subclass instance never equals a
        // StyleSpec, even with identical fields.
        if (other == null || javaClass != other.javaClass) return false
        other as StyleSpec
        // Properties are checked in a different order than hashCode combines them; the order
        // affects only how early a mismatch returns, not the result.
        if (label != other.label) return false
        if (background != other.background) return false
        if (alpha != other.alpha) return false
        if (foreground != other.foreground) return false
        if (paddingStart != other.paddingStart) return false
        if (paddingEnd != other.paddingEnd) return false
        if (maxLines != other.maxLines) return false
        if (gravity != other.gravity) return false
        if (letterSpacing != other.letterSpacing) return false
        if (lineHeight != other.lineHeight) return false
        if (shadowRadius != other.shadowRadius) return false
        if (shadowOffset != other.shadowOffset) return false
        if (flags != other.flags) return false
        // items uses List equality, so element order and each element's own equals decide the
        // match.
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination. A null paint contributes 0, so a null paint
        // and one hashing to 0 collide, but equals still tells them apart.
        var result = label.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + (background?.hashCode() ?: 0)
        result = 31 * result + alpha.hashCode()
        result = 31 * result + (foreground?.hashCode() ?: 0)
        result = 31 * result + paddingStart.hashCode()
        result = 31 * result + paddingEnd.hashCode()
        result = 31 * result + maxLines.hashCode()
        result = 31 * result + gravity.hashCode()
        result = 31 * result + letterSpacing.hashCode()
        result = 31 * result + lineHeight.hashCode()
        result = 31 * result + shadowRadius.hashCode()
        result = 31 * result + shadowOffset.hashCode()
        result = 31 * result + flags.hashCode()
        return result
    }
}
