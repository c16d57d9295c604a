/*
 * Declares the Retrofit endpoints for account login and registration. Each is a POST whose body is
 * the given request serialized as JSON, and whose result arrives through a trailing Continuation,
 * the form Retrofit uses for Kotlin suspend functions.
 */
package app.account;

import com.welnorix.geniex.core.api.request.SdkLoginRequest;
import com.welnorix.geniex.core.api.request.SdkRegisterRequest;
import com.welnorix.geniex.core.api.response.Login;
import com.welnorix.geniex.core.api.response.Register;
import com.welnorix.geniex.core.api.response.Result;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AccountApi {
    @POST("simo/user/account/login")
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    Object login(@Body SdkLoginRequest request, Continuation<? super Result<Login>> continuation);

    /**
     * This is a relative path. It is resolved against ServerConfig.accountBaseUrl, the base URL
     * that ApiClientFactory gives the Retrofit instance that creates this interface.
     */
    @POST("simo/user/account/regist")
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    Object register(@Body SdkRegisterRequest request, Continuation<? super Result<Register>> continuation);
}
