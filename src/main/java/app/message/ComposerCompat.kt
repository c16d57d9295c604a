package app.message

import androidx.compose.runtime.Composer

/**
 * Whether a composable body must run: when its parameters changed or the composer is not skipping
 * (Composer.shouldExecute of later runtimes; flags bit 0 forces nothing here).
 */
@Suppress("UNUSED_PARAMETER")
fun Composer.shouldExecute(parametersChanged: Boolean, flags: Int): Boolean =
    parametersChanged || !skipping

/** TextAlign by its value (1 Left .. 6 End), boxed, as the compiled-form Java screens pass it to Text. */
fun textAlign(value: Int): androidx.compose.ui.text.style.TextAlign? = w3.k_2(value)
