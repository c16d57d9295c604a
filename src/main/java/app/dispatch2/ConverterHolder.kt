package app.dispatch2

import com.google.gson.Gson

/** The JSON converter AdRouter shares, created on first use. */
object ConverterHolder {
    @JvmField
    var converter: Gson? = null
}
