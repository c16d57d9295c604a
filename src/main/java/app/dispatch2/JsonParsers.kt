package app.dispatch2

import com.google.gson.Gson

/** The JSON parser of the shop screens' extras. */
object JsonParsers {
    private val gson = Gson()

    @JvmStatic
    fun parser(): Gson = gson
}
