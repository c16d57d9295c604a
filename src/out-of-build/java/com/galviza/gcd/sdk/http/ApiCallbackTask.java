/*
 * A Runnable that delivers a stored Response to an Api.Listener. Mode 0 routes it to
 * dispatchFailed, and any other mode to dispatchSucceed. All three fields are final and set once
 * in the constructor, so each task delivers one fixed outcome.
 */
package com.galviza.gcd.sdk.http;

import com.yanzhenjie.nohttp.rest.Response;

public final class ApiCallbackTask implements Runnable {

    public final int mode;
    public final Response response;
    public final Api.Listener listener;

    public ApiCallbackTask(Response response, Api.Listener listener, int mode) {
        this.mode = mode;
        this.response = response;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Api$Companion$execute$cancelable$1.dispatchFailed(this.response, this.listener);
                break;
            default:
                Api$Companion$execute$cancelable$1.dispatchSucceed(this.response, this.listener);
                break;
        }
    }
}
