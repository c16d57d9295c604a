/*
 * Holds an optional Application reference and converts single autofill hints to and from Compose
 * AndroidContentType.
 */
package app.util3

import android.app.Application
import androidx.compose.ui.autofill.AndroidContentType
import androidx.compose.ui.autofill.ContentType

@JvmField
var currentApplication: Application? = null

fun contentTypeOf(hint: String): AndroidContentType {
    return AndroidContentType(setOf(hint))
}

/**
 * Throws ClassCastException for any ContentType that is not an AndroidContentType.
 */
fun ContentType.toHintArray(): Array<String> {
    return (this as AndroidContentType).androidAutofillHints.toTypedArray()
}
