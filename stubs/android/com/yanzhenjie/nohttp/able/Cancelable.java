// Stand-in for NoHttp's Cancelable (see NoHttp): cancels a running request.
package com.yanzhenjie.nohttp.able;

public interface Cancelable {
    void cancel();
}
