/*
 * A byte origin with a timeout. read2 fills a ScreenUtils2 buffer for a byte count and returns a
 * long.
 */
package app.io;

import java.io.Closeable;

public interface Source extends Closeable {
    LoadMallPopContinuation timeout();

    long read2(ScreenUtils2 sink, long byteCount);
}
