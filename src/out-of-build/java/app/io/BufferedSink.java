/*
 * A buffered byte destination that is also a WritableByteChannel. Its writer methods return the
 * sink, so calls can be chained, and buffer() exposes the ScreenUtils2 buffer that the writes go
 * through.
 */
package app.io;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    BufferedSink writeUtf8(String str);

    BufferedSink write(byte[] bytes);

    BufferedSink writeBytes(byte[] bytes, int byteCount);

    BufferedSink writeByte(int i);

    BufferedSink writeShort(int i);

    BufferedSink writeInt(int i);

    BufferedSink writeDecimalLong(long value);

    BufferedSink writeHexadecimalLong(long value);

    BufferedSink writeByteString(AssetAdapter assetAdapter);

    long writeAll(Source source);

    @Override
    void flush();

    ScreenUtils2 buffer();
}
