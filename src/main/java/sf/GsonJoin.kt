package sf

import com.google.gson.Gson

/** Gson under its R8 name (aliases.tsv: gson is served). */
typealias p_2 = Gson

/** Gson's JsonSyntaxException under its R8 name. */
typealias x_2 = com.google.gson.JsonSyntaxException

/** Gson.fromJson under its R8 name. */
fun <T> Gson.c(json: String?, classOfT: Class<T>): T? = fromJson(json, classOfT)
