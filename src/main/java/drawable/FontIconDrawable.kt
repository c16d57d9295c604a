package drawable

import android.content.Context
import com.mikepenz.iconics.IconicsDrawable

/**
 * An icon-font glyph drawable whose size the caller sets through [sizeX] and [sizeY] (pixels)
 * before setting the bounds; until then the glyph fills its bounds.
 */
open class FontIconDrawable(context: Context) : IconicsDrawable(context) {
    @JvmField
    var sizeX: Int = -1

    @JvmField
    var sizeY: Int = -1

    override fun getIntrinsicWidth(): Int = if (sizeX > 0) sizeX else super.getIntrinsicWidth()

    override fun getIntrinsicHeight(): Int = if (sizeY > 0) sizeY else super.getIntrinsicHeight()
}
