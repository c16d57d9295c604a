// Stand-in for NoHttp's string request helper (see NoHttp): decodes a body with the charset of its
// Content-Type (UTF-8 when none is named).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class StringRequest {
    private StringRequest() {
    }

    public static String parseResponseString(Headers responseHeaders, byte[] responseBody) {
        if (responseBody == null) {
            return "";
        }
        Charset charset = StandardCharsets.UTF_8;
        String type = responseHeaders == null ? null : responseHeaders.getValue("Content-Type");
        int at = type == null ? -1 : type.toLowerCase().indexOf("charset=");
        if (at >= 0) {
            try {
                charset = Charset.forName(type.substring(at + 8).split(";")[0].trim());
            } catch (IllegalArgumentException e) {
                // an unknown charset reads as UTF-8
            }
        }
        return new String(responseBody, charset);
    }
}
