package com.galviza.gcd.sdk.net.rest;

import com.galviza.gcd.sdk.util.GsonUtil;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.StringRequest;

/**
 * A request whose JSON response body is parsed into an instance of the given class.
 */
public class ModelRequest<T> extends Request<T> {

    private final Class<T> clazz;

    public ModelRequest(String url, Class<T> clazz) {
        this(url, RequestMethod.GET, clazz);
    }

    public ModelRequest(String url, RequestMethod requestMethod, Class<T> clazz) {
        super(url, requestMethod);
        this.clazz = clazz;
    }

    @Override
    public T parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception {
        String body = StringRequest.parseResponseString(responseHeaders, responseBody);
        return GsonUtil.fromJson(body, clazz);
    }
}
