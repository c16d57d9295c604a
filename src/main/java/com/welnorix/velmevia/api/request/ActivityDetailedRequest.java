/*
 * Request body that adds one activity id, a primitive long, to the session, device and locale
 * fields that Request fills in.
 */
package com.welnorix.velmevia.api.request;

public final class ActivityDetailedRequest extends Request {

    private final long id;

    public ActivityDetailedRequest(long id) {
        this.id = id;
    }
}
