/*
 * Chooses the gateway base URL and performs a blocking JSON POST with HttpURLConnection, turning
 * the reply into a Status plus an HttpResponse<OrderInfo?> passed to a callback.
 * initHttpUtilBaseUrl has to run before doPost, since doPost prefixes the shared baseUrl to the
 * relative path it is given. The callback runs on whatever thread called doPost; CashierRepository
 * supplies a worker thread and moves results to the main thread. A body that has been read is
 * parsed twice: first as a generic HttpResponse, then its data is turned back into JSON and read
 * as OrderInfo.
 */
package team.opay.business.cashier.sdk.utils

import com.google.gson.Gson
import team.opay.business.cashier.sdk.api.HttpResponse
import team.opay.business.cashier.sdk.api.OrderInfo
import team.opay.business.cashier.sdk.api.RequestHeader
import team.opay.business.cashier.sdk.api.Status
import java.io.BufferedReader
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

object HttpUtils {

    const val COUNTRY_CODE_EG = "EG"
    const val COUNTRY_CODE_NG = "NG"

    const val RELEASE_URL_NG = "https://liveapi.gateway.example"
    const val DEBUG_URL_NG = "https://testapi.gateway.example"
    const val RELEASE_URL_EG = "https://api.gateway.example"
    const val DEBUG_URL_EG = "https://sandboxapi.gateway.example"
    /**
     * Shared by every request; written by initHttpUtilBaseUrl and read on each doPost.
     */
    var baseUrl: String = ""

    fun initHttpUtilBaseUrl(debugEnable: Boolean, countryCode: String) {
        // A non-null ServerConfig.local takes priority over all four constants, with /opay
        // appended. Otherwise debugEnable picks the test or live host, and only "EG" selects the
        // EG pair; any other code falls back to NG. Example: debugEnable=true with
        // countryCode="KE" gives DEBUG_URL_NG.
        baseUrl = app.support.ServerConfig.local?.let { "$it/opay" } ?: if (debugEnable) {
            if (countryCode == COUNTRY_CODE_EG) DEBUG_URL_EG else DEBUG_URL_NG
        } else {
            if (countryCode == COUNTRY_CODE_EG) RELEASE_URL_EG else RELEASE_URL_NG
        }
    }

    fun doPost(
        requestUrl: String,
        header: RequestHeader,
        params: String,
        callback: ((status: Status, response: HttpResponse<OrderInfo?>) -> Unit)? = null
    ) {
        var httpConnection: HttpURLConnection?
        val result = StringBuilder()
        val url = URL(baseUrl + requestUrl)
        println("requestUrl = $url")
        try {
            httpConnection = url.openConnection() as HttpURLConnection
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }
        try {
            httpConnection!!.requestMethod = "POST"
            // Each 60 000 ms limit applies separately: one to connecting and one to each read.
            httpConnection.connectTimeout = 60 * 1000
            httpConnection.readTimeout = 60 * 1000
            httpConnection.useCaches = false
            httpConnection.doOutput = true
            httpConnection.doInput = true
            if (params.isNotEmpty()) {
                httpConnection.setRequestProperty("Content-Type", "application/json; utf-8")
                // The public key goes out as a bearer token and the merchant id in its own header,
                // both taken from the RequestHeader.
                httpConnection.setRequestProperty("Authorization", "Bearer " + header.publicKey)
                httpConnection.setRequestProperty("MerchantId", header.merchantId)
                httpConnection.setRequestProperty("ClientSource", "AndroidSDK")
                val wr = DataOutputStream(httpConnection.outputStream)
                val body = params.toByteArray(Charsets.UTF_8)
                wr.write(body)
                wr.flush()
                // Reading responseCode completes the exchange. Any status other than 200 skips the
                // body and reports ERROR, with that status as the code text.
                val statusCode = httpConnection.responseCode
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    var `in`: DataInputStream? = null
                    var inputStreamReader: InputStreamReader? = null
                    var bufferedReader: BufferedReader? = null
                    try {
                        `in` = DataInputStream(httpConnection.inputStream)
                        inputStreamReader = InputStreamReader(`in`, "UTF-8")
                        bufferedReader = BufferedReader(inputStreamReader)
                        // Lines are joined without separators. That is enough for JSON, because
                        // raw newlines can appear only between tokens, never inside strings.
                        bufferedReader.forEachLine { result.append(it) }
                    } catch (e: Exception) {
                        // A read failure is logged and reported as ERROR, without parsing.
                        Logger.d("HttpPostUtils doPost error: $e")
                        callback?.invoke(Status.ERROR, HttpResponse(null, statusCode.toString(), "Network error"))
                        return
                    } finally {
                        // The readers are closed from the outermost wrapper inward. A failure here
                        // is only logged and does not change the result already reached.
                        try {
                            bufferedReader?.close()
                            inputStreamReader?.close()
                            `in`?.close()
                        } catch (e: IOException) {
                            Logger.d("HttpPostUtils doPost error: $e")
                        }
                    }
                    // Malformed JSON is reported as ERROR with the HTTP status as the code text,
                    // the same way a read failure is.
                    val httpResponse = try {
                        Gson().fromJson(result.toString(), HttpResponse::class.java) as HttpResponse<*>
                    } catch (e: Exception) {
                        callback?.invoke(
                            Status.ERROR, HttpResponse(null, statusCode.toString(), "Network error")
                        )
                        return
                    }
                    // Gson leaves data as generic maps and lists because the raw HttpResponse
                    // class carries no type argument, so it is re-serialized and parsed again as
                    // OrderInfo. Only code "00000" with non-null data yields SUCCESS. Any other
                    // case reports ERROR and keeps the server's code and message.
                    if (httpResponse.code == "00000" && httpResponse.data != null) {
                        val data =
                            Gson().toJson(httpResponse.data)
                        val orderInfo =
                            Gson().fromJson(data, OrderInfo::class.java) as OrderInfo
                        callback?.invoke(
                            Status.SUCCESS, HttpResponse(
                                orderInfo, httpResponse.code, httpResponse.message
                            )
                        )
                    } else {
                        callback?.invoke(
                            Status.ERROR, HttpResponse(
                                null, httpResponse.code, httpResponse.message
                            )
                        )
                    }
                } else {
                    callback?.invoke(
                        Status.ERROR, HttpResponse(
                            null, httpConnection.responseCode.toString(),
                            "Network error"
                        )
                    )
                }
            }
        } catch (e: IOException) {
            // An I/O failure while connecting, sending or reading the status is reported as ERROR.
            e.printStackTrace()
            // The code is null here because the failure may come before any HTTP status is known.
            callback?.invoke(Status.ERROR, HttpResponse(null, null, "Network error"))
        } finally {
            // Runs on every path that reached the first try, including the early returns after
            // callbacks, so the connection is always released.
            httpConnection?.disconnect()
        }
    }
}
