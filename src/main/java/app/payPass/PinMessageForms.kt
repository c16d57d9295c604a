package app.payPass

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/**
 * [PinMessageContent] under the names the reset steps' content (PayPassStepContent) passes: the
 * step's [title] and [subTitle], the digits entered so far ([stringResLength]) and, below the dots,
 * [akey], a composable lambda in compiled form (composer, changed flags).
 */
@Composable
fun PinMessageContent(modifier: Modifier, title: String, subTitle: String, stringResLength: Int, akey: Any) {
    PinMessageContent(modifier, title, subTitle, stringResLength) {
        @Suppress("UNCHECKED_CAST")
        (akey as Function2<Composer, Int, Any?>).invoke(currentComposer, 0)
    }
}
