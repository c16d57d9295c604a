// Stand-in for NoHttp's response listener (see NoHttp): hears on the main thread.
package com.yanzhenjie.nohttp.rest;

public abstract class SimpleResponseListener<T> {
    public void onSucceed(int what, Response<T> response) {
    }

    public void onFailed(int what, Response<T> response) {
    }
}
