/*
 * A buffered byte source that is also a ReadableByteChannel. It reads text, numbers, byte strings
 * and single bytes, and can pick among options in a SegmentList. buffer() exposes the ScreenUtils2
 * buffer behind these reads.
 */
package app.io;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;

public interface BufferedSource extends Source, ReadableByteChannel {
    String readUtf8(long byteCount) throws EOFException;

    String readUtf8Line() throws EOFException;

    long readDecimalLong() throws EOFException;

    short readShort() throws EOFException;

    InputStream inputStream();

    ScreenUtils2 buffer();

    AssetAdapter readByteString(long byteCount);

    int read(byte[] sink);

    byte readByte();

    int readInt();

    /**
     * require declares EOFException, while request reports through a boolean. Together they give a
     * throwing and a non-throwing way to ask for byteCount bytes.
     */
    void require(long byteCount) throws EOFException;

    boolean request(long byteCount);

    int select(SegmentList segmentList);

    void skip(long byteCount) throws EOFException;

    boolean rangeEquals(long offset, AssetAdapter assetAdapter);

    long readAll(Sink sink);
}
