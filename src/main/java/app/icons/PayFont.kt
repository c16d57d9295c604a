package app.icons

import android.graphics.Typeface
import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.iconics.typeface.ITypeface

/**
 * The pay icon font: the glyphs of PayIcon under the mapping prefix "pay". The font file is not
 * part of the app, so the glyphs draw with the system's default typeface.
 */
object PayFont : ITypeface {
    override val rawTypeface: Typeface get() = Typeface.DEFAULT

    override val fontRes: Int get() = 0

    override val characters: Map<String, Char> by lazy { PayIcon.values().associate { it.name to it.glyph } }

    override val mappingPrefix: String get() = "pay"

    override val fontName: String get() = "Pay icons"

    override val version: String get() = "1.0"

    override val iconCount: Int get() = characters.size

    override val icons: List<String> get() = characters.keys.toList()

    override val author: String get() = ""

    override val url: String get() = ""

    override val description: String get() = "Icons of the payment pages"

    override val license: String get() = ""

    override val licenseUrl: String get() = ""

    override fun getIcon(key: String): IIcon = PayIcon.valueOf(key)
}

/** Loads the pay icon font for PayIcon's lazy typeface. */
object DailyPushCount {
    @JvmField
    val TYPEFACE_LOADER: () -> ITypeface = { PayFont }
}
