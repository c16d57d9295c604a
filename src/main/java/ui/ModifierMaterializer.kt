package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** materializeModifier (b2.a_2.c) under the name the nickname screen gives it. */
object ModifierMaterializer {

    @JvmStatic
    fun materialize(modifier: Modifier, composer: Composer): Modifier = b2.a_2.c(modifier, composer)
}
