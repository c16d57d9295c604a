package app.util3

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/**
 * String resources for composables. Each lookup has a composable form and a form that takes the
 * composer, for callers written against the compiled composable signature.
 */
@OptIn(InternalComposeApi::class)
object StringResources {
    @Composable
    @JvmStatic
    fun stringResource(id: Int): String {
        LocalConfiguration.current
        return LocalContext.current.getString(id)
    }

    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String {
        composer.consume(LocalConfiguration)
        return composer.consume(LocalContext).getString(id)
    }

    @Composable
    @JvmStatic
    fun getString(id: Int): String = stringResource(id)

    @JvmStatic
    fun getString(id: Int, composer: Composer): String = stringResource(id, composer)

    @Composable
    @JvmStatic
    fun get(id: Int): String = stringResource(id)

    @JvmStatic
    fun get(id: Int, composer: Composer): String = stringResource(id, composer)

    @Composable
    @JvmStatic
    fun string(id: Int): String = stringResource(id)

    @JvmStatic
    fun string(id: Int, composer: Composer): String = stringResource(id, composer)

    @JvmStatic
    fun formattedStringResource(id: Int, args: Array<Any?>, composer: Composer): String {
        composer.consume(LocalConfiguration)
        return composer.consume(LocalContext).getString(id, *args)
    }

    /** The formatted string, read through the application. */
    @JvmStatic
    fun format(id: Int, vararg args: Any?): String = ActivityStack.getInstance().getString(id, *args)

    @JvmStatic
    fun resetFontScale(resources: Resources) = PointExchangeScreens.resetFontScale(resources)
}
