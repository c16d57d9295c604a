package json

/** Gson, under the names its callers use. */
typealias JsonConverter = com.google.gson.Gson

typealias Json = com.google.gson.Gson

typealias JsonBuilder = com.google.gson.GsonBuilder
