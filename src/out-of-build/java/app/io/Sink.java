/*
 * A byte destination that redeclares close and flush without checked exceptions. write2 moves
 * byteCount bytes out of a ScreenUtils2 buffer.
 */
package app.io;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    LoadMallPopContinuation timeout();

    void write2(ScreenUtils2 source, long byteCount);
}
