/*
 * Builds and sends HTTP requests with the NoHttp library against Constants.BASE_URL, turning a
 * request object into headers, query parameters or a JSON body by reflection. Each entry point
 * creates a ModelRequest, then calls header first, then json or param, and then either execute
 * (asynchronous) or executeSync (blocking). header reads annotations on the request class and its
 * fields (NoToken, Header, NoSign, RsaSign) to set token, timestamp and signature headers. The V2
 * variant sends a different header set and signs both the headers and the body with
 * InitUtil.signatureV2. Asynchronous results come back on the main thread through Listener, which
 * is also handed a Cancelable right after the request is queued.
 */
package com.galviza.gcd.sdk.http

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.galviza.gcd.sdk.config.ConfigCenter
import com.galviza.gcd.sdk.config.Constants
import com.galviza.gcd.sdk.http.annotation.BlackBox
import com.galviza.gcd.sdk.http.annotation.Header
import com.galviza.gcd.sdk.http.annotation.NoSign
import com.galviza.gcd.sdk.http.annotation.NoToken
import com.galviza.gcd.sdk.http.annotation.RsaSign
import com.galviza.gcd.sdk.http.annotation.Skip
import com.galviza.gcd.sdk.http.req.BaseReq
import com.galviza.gcd.sdk.http.resp.CommonResult
import com.yanzhenjie.nohttp.Logger
import com.yanzhenjie.nohttp.RequestMethod
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.AsyncRequestExecutor
import com.galviza.gcd.sdk.net.rest.ModelRequest
import com.yanzhenjie.nohttp.rest.Request
import com.yanzhenjie.nohttp.rest.Response
import com.yanzhenjie.nohttp.rest.SimpleResponseListener
import com.yanzhenjie.nohttp.rest.SyncRequestExecutor
import com.galviza.gcd.sdk.util.GsonUtil
import com.galviza.gcd.sdk.util.InitUtil
import com.galviza.gcd.sdk.util.PageRouteUtil
import com.galviza.gcd.sdk.util.SdkSpUtil
import com.galviza.gcd.sdk.util.StringUtil
import com.galviza.gcd.sdk.util.ToastUtils

import java.lang.reflect.Modifier
import java.util.Objects

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every member lives in the companion object, so callers use Api.POST and the other entry points
 * without an instance.
 */
abstract class Api {
    /**
     * success and fail are posted to the main looper by execute; cancel is not a cancellation
     * event but is called once, right after queuing, to hand the caller the request and its
     * Cancelable.
     */
    interface Listener<R> {
        fun success(result: R)
        fun fail(msg: String?)
        fun cancel(request: Request<*>?, cancelable: Cancelable)
    }

    companion object{
        private const val TAG = "Api"
        /**
         * Blocks the calling thread until the response arrives, and errors are thrown by
         * executeSync instead of being reported to a listener.
         */
        @JvmStatic
        fun <R : CommonResult> POST_SYNC(
                path: String,
                req: Any,
                clazz: Class<R>?
        ) : R {
            val request: Request<R> = ModelRequest(
                    Constants.BASE_URL + path, RequestMethod.POST, clazz
            )
            header(request, req)
            json(request, req)
            return executeSync(request)
        }

        /**
         * With a null object, header sets only the nonceStr and requestTime headers from InitUtil:
         * there are no field headers, no query parameters and no signature.
         */
        fun <R : CommonResult> GET(path: String, listener: Listener<R>, clazz: Class<R>?) {
            val request: Request<R> = ModelRequest(Constants.BASE_URL + path, clazz)
            header(request, null)
            execute(request, listener)
        }

        /**
         * Fields of req become query parameters through param, except Header-annotated fields,
         * which go to headers instead; no Signature header is set because the method is GET.
         */
        @JvmStatic
        fun <R : CommonResult> GET(
                path: String,
                req: Any,
                listener: Listener<R>,
                clazz: Class<R>?
        ) {
            val request: Request<R> = ModelRequest(Constants.BASE_URL + path, clazz)
            header(request, req)
            param(request, req)
            execute(request, listener)
        }

        /**
         * Sends no body, and because header gets null, no Signature header is added.
         */
        fun <R : CommonResult> POST(path: String, listener: Listener<R>, clazz: Class<R>?) {
            val request: Request<R> = ModelRequest(Constants.BASE_URL + path, RequestMethod.POST, clazz)
            header(request, null)
            execute(request, listener)
        }

        @JvmStatic
        fun <R : CommonResult> POST(
                path: String,
                req: Any,
                listener: Listener<R>,
                clazz: Class<R>
        ) {
            // The request is built and serialized on the IO dispatcher, so listener.cancel is
            // invoked from that IO thread rather than from the caller's thread.
            GlobalScope.launch {
                withContext(Dispatchers.IO){
                    val request: Request<R> =
                            ModelRequest(Constants.BASE_URL + path, RequestMethod.POST, clazz)
                    header(request, req)
                    json(request, req)
                    execute(request, listener)
                }
            }
        }

        /**
         * Same as POST, but passes isV2 true to header and json, switching to the SDK_TOKEN,
         * pp_timestamp and sdkSessionId headers and the signatureV2 signatures.
         */
        @JvmStatic
        fun <R : CommonResult> POSTV2(
                path: String,
                req: Any,
                listener: Listener<R>,
                clazz: Class<R>
        ) {
            GlobalScope.launch {
                withContext(Dispatchers.IO){
                    val request: Request<R> = ModelRequest(
                            Constants.BASE_URL + path,
                            RequestMethod.POST,
                            clazz
                    )
                    header(request, req, true)
                    json(request, req, true)
                    execute(request, listener)
                }
            }
        }

        fun <R : CommonResult> execute(
                request: Request<R>, listener: Listener<R>
        ) {
            val cancelable: Cancelable = AsyncRequestExecutor.INSTANCE.execute(
                    0, request, object : SimpleResponseListener<R>() {
                override fun onSucceed(Index: Int, response: Response<R>) {
                    super.onSucceed(Index, response)
                    val handler = Handler(Looper.getMainLooper())
                    // postAtFrontOfQueue puts the result ahead of messages already waiting on the
                    // main looper.
                    handler.postAtFrontOfQueue {
                        try {
                            val errorCode = if (response.get() != null) response.get()!!.respCode else ""
                            // For this response code, PageRouteUtil.launch(5) and
                            // SdkSpUtil.clear() run, and the listener receives neither success nor
                            // fail.
                            if ("CFRONT_000002" == errorCode) {
                                PageRouteUtil.launch(5)
                                SdkSpUtil.clear()
                                return@postAtFrontOfQueue
                            }
                            val r: R = response.get()
                            listener.success(r)
                        } catch (e: Exception) {
                            listener.fail(e.toString())
                        }
                    }
                }

                override fun onFailed(index: Int, response: Response<R>) {
                    super.onFailed(index, response)
                    val handler = Handler(Looper.getMainLooper())
                    handler.post {
                        // fail is delivered only when the exception has a non-null message;
                        // otherwise the listener hears nothing.
                        response.exception.message?.let {
                            listener.fail(it)
                        }
                    }
                }
            })
            // This runs as soon as the request is queued, before any response arrives.
            listener.cancel(request, cancelable)
        }

        fun header(request: Request<*>, obj: Any?, isV2: Boolean = false) {
            var nonceStr = InitUtil.nonceStr()
            var requestTime: String = InitUtil.requestTime()
            // A BaseReq supplies its own nonceStr and requestTime, so the headers and the legacy
            // signature use the same values as the object being sent.
            if (obj is BaseReq) {
                val baseReq = obj
                nonceStr = baseReq.nonceStr
                requestTime = baseReq.requestTime.toString() + ""
            }
            if (isV2){
                // A NoToken annotation on the request class removes SDK_TOKEN. Otherwise the V2
                // token is set only when it is non-empty.
                val noTokenAnnotation = obj?.javaClass?.getAnnotation(NoToken::class.java)
                if(noTokenAnnotation!=null){
                    request.removeHeader("SDK_TOKEN")
                }else{
                    val token = ConfigCenter.get().accessTokenV2
                    if (!TextUtils.isEmpty(token)){
                        request.setHeader("SDK_TOKEN",token)
                    }
                }
                request.setHeader("pp_timestamp",requestTime)
                request.setHeader("sdkSessionId",ConfigCenter.get().sdkSessionId)
                // The signature covers the headers present at this moment: it includes the token,
                // timestamp and session id, but not the Header-field headers added later. The
                // headers removed below are taken out only after signing.
                request.setHeader("pp_req_sign",InitUtil.signatureV2(request.headers))
                request.removeHeader("appResource")
                request.removeHeader("requester")
                request.removeHeader("deviceInfo")
                request.removeHeader("version")
                request.removeHeader("ppToken")
            }else{
                request.setHeader("nonceStr", nonceStr)
                request.setHeader("requestTime", requestTime)
            }

            // With a null object, this step adds no field headers and no signature.
            if (obj != null) {
                val declaredFields = obj.javaClass.declaredFields
                // declaredFields lists only fields declared on the object's own class, not
                // inherited ones.
                for (declaredField in declaredFields) {
                    declaredField.isAccessible = true
                    val header = declaredField.getAnnotation(Header::class.java)
                    if (header != null) {
                        val key = header.key
                        var value: String? = null
                        try {
                            val field1 = declaredField[obj]
                            if (field1 != null) {
                                value = field1.toString()
                            }
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                        }
                        // A field becomes a header only when its annotation key is non-empty and
                        // its value is non-null, and the value is sent through toString.
                        if (!TextUtils.isEmpty(key) && value != null) {
                            request.setHeader(key, value)
                        }
                    }
                }
                // 如果是 POST 请求，签名
                if (request.requestMethod == RequestMethod.POST) {
                    val noSign = obj.javaClass.getAnnotation(NoSign::class.java)
                    // RsaSign is checked before NoSign and isV2, so it signs the whole JSON of obj
                    // even in V2 or when NoSign is present.
                    if (obj.javaClass.getAnnotation(RsaSign::class.java)!=null){
                        //rsa签名
                        request.setHeader("Signature", InitUtil.signature(GsonUtil.toJson(obj)))
                    }else if (noSign == null && !isV2) {
                        try {
                            val bizInfoField = obj.javaClass.getDeclaredField("bizInfo")
                            bizInfoField.isAccessible = true
                            val bizInfoObj = bizInfoField[obj]
                            val bizInfo: String =
                                    if (bizInfoObj is String) (bizInfoField[obj] as String) else GsonUtil.toJson(
                                            bizInfoObj
                                    )
                            request.setHeader(
                                    "Signature",
                                    InitUtil.signature(nonceStr, requestTime, bizInfo)
                            )
                        } catch (e: NoSuchFieldException) {
                            e.printStackTrace()
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                        }
                    }
                }
                printHeaders(request)
            }
        }

        fun json(request: Request<*>, obj: Any, isV2: Boolean = false) {
            // Serializes obj with Gson. In V2 POST requests, the BlackBox transform runs before
            // signing, so pp_req_sign_2 covers exactly the body that is sent.
            var requestBody = GsonUtil.toJson(obj)
            if (isV2 && request.requestMethod == RequestMethod.POST) {
                val blackBox = obj.javaClass.getAnnotation(BlackBox::class.java)
                if (blackBox != null) {
                    requestBody = StringUtil.addZenbeDexBlackCode(requestBody)
                }
                request.setHeader("pp_req_sign_2",InitUtil.signatureV2(requestBody))
            }
            // An empty serialized body leaves the request without a JSON body, though in V2 the
            // pp_req_sign_2 header has already been set by this point.
            if (TextUtils.isEmpty(requestBody)) {
                return
            }
            request.setDefineRequestBodyForJson(requestBody)
        }

        /**
         * Turns each instance field into a query parameter via toString; for example, an Int field
         * page = 3 becomes page=3. Null fields are left out.
         */
        private fun param(request: Request<*>, obj: Any) {
            val declaredFields = obj.javaClass.declaredFields
            for (declaredField in declaredFields) {
                declaredField.isAccessible = true
                // Static fields, such as constants compiled onto the class, are not request data.
                if (Modifier.isStatic(declaredField.modifiers)) {
                    continue
                }
                val skip = declaredField.getAnnotation(Skip::class.java)
                val header = declaredField.getAnnotation(Header::class.java)
                // Skip fields are excluded, and Header fields are excluded because header already
                // sent them as headers.
                if (skip != null || header != null) {
                    continue
                }
                try {
                    val value = declaredField[obj]
                    if (value != null) {
                        request.set(declaredField.name, value.toString())
                    }
                } catch (e: IllegalAccessException) {
                    Logger.e(e)
                }
            }
        }

        private fun printHeaders(request: Request<*>) {}

        private fun <R : CommonResult> executeSync(
                request: Request<R>
        ): R {
            // The request runs on the calling thread through the synchronous executor.
            val response: Response<R> = SyncRequestExecutor.INSTANCE.execute(request)
            val exception = response.exception
            if (exception != null) {
                // The exception message is shown as a toast and the exception is then rethrown; if
                // the message is null, requireNonNull throws a NullPointerException first.
                ToastUtils.showLong(
                        Objects.requireNonNull(
                                exception.message
                        )
                )
                throw exception
            }
            return response.get()
        }
    }

}
