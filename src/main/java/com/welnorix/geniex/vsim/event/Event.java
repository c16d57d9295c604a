/*
 * Generic immutable envelope that pairs an int code with a typed body.
 */
package com.welnorix.geniex.vsim.event;

public final class Event<T> {
    public final int code;
    public final T body;

    public Event(int code, T body) {
        this.code = code;
        this.body = body;
    }
}
