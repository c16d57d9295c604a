/*
 * Pairs a fixed callback with a name, count and time, which the constructor leaves at their
 * default values.
 */
package cn.zenbedex.android.deviceid.vivo;

class PendingRequest {

    final RequestCallback callback;

    String name;

    int count;

    long time;

    public PendingRequest(final RequestCallback callback) {
        this.callback = callback;
    }

}
