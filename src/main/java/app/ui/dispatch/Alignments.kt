package app.ui.dispatch

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Alignment.Companion under the names the cleaned-up compiled-form screens give it. */
object Alignments {

    @JvmField
    val topStart: Alignment = Alignment.TopStart

    /** TopStart: the alignment a Box takes when none is given. */
    @JvmField
    val DEFAULT: Alignment = Alignment.TopStart

    @JvmField
    val center: Alignment = Alignment.Center

    @JvmField
    val centerAlignment: Alignment = Alignment.Center

    @JvmField
    val start: Alignment.Horizontal = Alignment.Start

    @JvmField
    val startAlignment: Alignment.Horizontal = Alignment.Start
}

/** Modifier.Companion, the empty modifier, under the names those screens give it. */
object ModifierCompanion {

    @JvmField
    val instance: Modifier = Modifier

    @JvmField
    val INSTANCE: Modifier = Modifier
}
