package app.icons.font

import com.mikepenz.iconics.typeface.IIcon

/** A glyph of an icon font, drawn by IconicsDrawable. */
interface IconFontGlyph : IIcon
