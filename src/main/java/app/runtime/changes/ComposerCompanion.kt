package app.runtime.changes

import androidx.compose.runtime.Composer

/** Composer.Companion under the name the cleaned-up compiled-form screens give it: empty is Composer.Empty. */
object ComposerCompanion {

    @JvmField
    val empty: Any = Composer.Empty

    @JvmField
    val EMPTY: Any = Composer.Empty
}
