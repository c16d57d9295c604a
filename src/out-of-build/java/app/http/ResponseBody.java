/*
 * Abstract response body whose subclasses supply type, length and source; close hands source() to
 * a shared helper.
 */
package app.http;

import app.io.BufferedSource;

import java.io.Closeable;

public abstract class ResponseBody implements Closeable {
    public Reader reader;

    public abstract MediaType contentType();

    public abstract long contentLength();

    public abstract BufferedSource source();

    @Override
    public void close() {
        kq.c_2.d(source());
    }
}
