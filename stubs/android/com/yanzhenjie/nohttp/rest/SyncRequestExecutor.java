// Stand-in for NoHttp's synchronous executor (see NoHttp): runs a request on the calling thread.
package com.yanzhenjie.nohttp.rest;

public enum SyncRequestExecutor {
    INSTANCE;

    public <T> Response<T> execute(Request<T> request) {
        return request.run();
    }
}
