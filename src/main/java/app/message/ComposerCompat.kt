package app.message

import androidx.compose.runtime.Composer

/**
 * Whether a composable body must run: when its parameters changed or the composer is not skipping
 * (Composer.shouldExecute of later runtimes; flags bit 0 forces nothing here).
 */
@Suppress("UNUSED_PARAMETER")
fun Composer.shouldExecute(parametersChanged: Boolean, flags: Int): Boolean =
    parametersChanged || !skipping
