// Stand-in for NoHttp's configuration (see NoHttp): the headers sent with every request.
package com.yanzhenjie.nohttp;

public final class InitializationConfig {
    private final Headers headers = new Headers();

    public Headers getHeaders() {
        return headers;
    }
}
