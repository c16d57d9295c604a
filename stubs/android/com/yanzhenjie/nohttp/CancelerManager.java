// Stand-in for NoHttp's canceler manager (see NoHttp): keeps requests' Cancelables to cancel them
// together.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.able.Cancelable;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

public class CancelerManager {
    private final List<Cancelable> cancelables = new ArrayList<>();

    public synchronized void addCancel(Request<?> request, Cancelable cancelable) {
        cancelables.add(cancelable);
    }

    public synchronized void cancelAll() {
        for (Cancelable cancelable : cancelables) {
            cancelable.cancel();
        }
        cancelables.clear();
    }
}
