package app.dispatch2

import json.JsonConverter

/** The JSON converter AdRouter shares, created on first use. */
object ConverterHolder {
    @JvmField
    var converter: JsonConverter? = null
}
