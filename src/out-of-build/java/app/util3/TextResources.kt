package app.util3

import androidx.compose.runtime.Composer

/** The string resource [id] in the current composition's locale and configuration. */
fun resolveText(id: Int, composer: Composer): String = StringResources.stringResource(id, composer)
