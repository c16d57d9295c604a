// Stand-in for NoHttp's request (see NoHttp): url, method, headers, parameters or a JSON body,
// and how its response body is parsed.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Request<T> {
    private static final int TIMEOUT_MS = 10_000;

    private final String url;
    private final RequestMethod requestMethod;
    private final Headers headers = new Headers();
    private final Map<String, String> params = new LinkedHashMap<>();
    private String jsonBody;

    public Request(String url, RequestMethod requestMethod) {
        this.url = url;
        this.requestMethod = requestMethod;
    }

    /** Turns the response body into the result. */
    public abstract T parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception;

    public String getUrl() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return requestMethod;
    }

    public Headers getHeaders() {
        return headers;
    }

    public void setHeader(String key, String value) {
        headers.set(key, value);
    }

    public void removeHeader(String key) {
        headers.remove(key);
    }

    /** Adds a parameter: to the query of a GET, to the form body of a POST without a JSON body. */
    public void set(String key, String value) {
        params.put(key, value);
    }

    public void setDefineRequestBodyForJson(String json) {
        jsonBody = json;
    }

    /** Runs the request on the calling thread. */
    Response<T> run() {
        try {
            String query = encode(params);
            boolean get = requestMethod == RequestMethod.GET;
            String target = get && !query.isEmpty() ? url + (url.contains("?") ? "&" : "?") + query : url;
            HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setRequestMethod(requestMethod.name());
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            Headers all = new Headers();
            all.putAll(NoHttp.getInitializeConfig().getHeaders());
            all.putAll(headers);
            for (Map.Entry<String, List<String>> header : all.entrySet()) {
                for (String value : header.getValue()) {
                    connection.addRequestProperty(header.getKey(), value);
                }
            }
            if (!get) {
                byte[] body = (jsonBody != null ? jsonBody : query).getBytes(StandardCharsets.UTF_8);
                connection.setRequestProperty("Content-Type", jsonBody != null
                        ? "application/json; charset=utf-8" : "application/x-www-form-urlencoded; charset=utf-8");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            Headers responseHeaders = new Headers();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    responseHeaders.put(header.getKey(), header.getValue());
                }
            }
            byte[] bytes;
            try (InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                for (int n; in != null && (n = in.read(chunk)) > 0; ) {
                    buffer.write(chunk, 0, n);
                }
                bytes = buffer.toByteArray();
            } finally {
                connection.disconnect();
            }
            return new Response<>(parseResponse(responseHeaders, bytes), null);
        } catch (Exception e) {
            return new Response<>(null, e);
        }
    }

    private static String encode(Map<String, String> values) throws java.io.UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> value : values.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(value.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value.getValue(), "UTF-8"));
        }
        return builder.toString();
    }
}
