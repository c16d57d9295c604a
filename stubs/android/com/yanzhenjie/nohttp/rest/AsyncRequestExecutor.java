// Stand-in for NoHttp's asynchronous executor (see NoHttp): runs a request on a worker thread and
// tells the listener on the main thread, unless the request was cancelled.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.able.Cancelable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public enum AsyncRequestExecutor {
    INSTANCE;

    private final ExecutorService workers = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());

    public <T> Cancelable execute(int what, Request<T> request, SimpleResponseListener<T> listener) {
        AtomicBoolean canceled = new AtomicBoolean();
        Future<?> future = workers.submit(() -> {
            Response<T> response = request.run();
            main.post(() -> {
                if (canceled.get()) {
                    return;
                }
                if (response.getException() == null) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
            });
        });
        return () -> {
            canceled.set(true);
            future.cancel(true);
        };
    }
}
