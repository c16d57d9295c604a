/*
 * Outgoing body: subclasses give its media type and length and write its bytes to a sink.
 */
package app.http;

import java.io.IOException;

import app.io.BufferedSink;

public abstract class RequestBody {
    public abstract MediaType contentType();

    public abstract long contentLength();

    public abstract void writeTo(BufferedSink sink) throws IOException;
}
