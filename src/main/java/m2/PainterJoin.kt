package m2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter

/** Painter under its R8 name. */
typealias a_2 = Painter

/** ColorPainter(color), the colour packed in a Long as the compiled-form screens pass it. */
fun b_2(color: Long): Painter = ColorPainter(Color(color.toULong()))
