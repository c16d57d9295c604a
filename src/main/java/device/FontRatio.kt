package device

import android.content.res.Resources

/** The device's font scale in tenths: 10 at the default size, more when the user enlarged the text. */
val fontRatio: Float
    get() = Resources.getSystem().configuration.fontScale * 10f
