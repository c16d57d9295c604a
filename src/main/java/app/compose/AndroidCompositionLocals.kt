package app.compose

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/**
 * AndroidCompositionLocals_androidKt as the compiled-form screens name it (Kotlin can't name a file
 * facade): a is LocalConfiguration, b is LocalContext, in the order the library declares them.
 */
object AndroidCompositionLocals {
    @JvmField
    val a: ProvidableCompositionLocal<Configuration> = LocalConfiguration

    @JvmField
    val b: ProvidableCompositionLocal<Context> = LocalContext
}
