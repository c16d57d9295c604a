/*
 * Builds the API service once, on first access of the object, from an HTTP client with a call
 * timeout of 10 and a logging interceptor, plus a Gson JSON converter.
 */
package app.upgrade4

import app.log.LogSink
import com.google.gson.GsonBuilder
import net.adapter.CallAdapters
import net.convert.JsonConverterFactory
import net.http.HttpClient
import net.http.HttpClientBuilder
import net.logging.HttpLogger
import net.service.ServiceBuilder

object ApiClient {
    val api: ApiService = run {
        val logger = HttpLogger(LogSink(8)).apply {
            level = 4
        }
        val serviceBuilder = HttpClientBuilder().apply {
            callTimeout(10L)
            readTimeout()
            writeTimeout()
            interceptors.add(logger)
        }.let { HttpClient(it) }.let { client ->
            val gson = GsonBuilder().create()
            ServiceBuilder(3).apply {
                addConverterFactory(JsonConverterFactory(gson))
                addCallAdapterFactory(CallAdapters.create())
                this.client = client
            }
        }
        // create binds the ApiService interface to this client, and all callers share the one
        // instance.
        serviceBuilder.build().create(ApiService::class.java)
    }
}
