/*
 * Shares one RandomAccessFile among sources made by newSource, with a count of open sources. close
 * only marks the handle closed while that count is nonzero and closes the file only when it is
 * zero. The ReentrantLock guards closed and openCount, and the file itself is touched only inside
 * synchronized(this).
 */
package app.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

public final class FileHandle implements Closeable {
    public final RandomAccessFile file;
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Raised by newSource under the lock. No source can be added once closed is set.
     */
    public int openCount;
    public boolean closed;

    public FileHandle(RandomAccessFile file) {
        this.file = file;
    }

    @Override
    public final void close() {
        ReentrantLock readerLock = this.lock;
        readerLock.lock();
        try {
            // A second close returns here, so this method closes the file at most once.
            if (this.closed) {
                return;
            }
            this.closed = true;
            // the file stays open while sources still use it
            if (this.openCount != 0) {
                return;
            }
        } finally {
            readerLock.unlock();
        }
        // The file is closed outside the lock but under the same monitor that size uses, so a
        // length read and the close do not overlap.
        synchronized (this) {
            try {
                this.file.close();
            } catch (IOException e) {
                // sneakyThrow itself throws, so this throw never runs. It lets the compiler see
                // that the path ends here.
                throw sneakyThrow(e);
            }
        }
    }

    public final FileSource newSource(long j) {
        ReentrantLock readerLock = this.lock;
        readerLock.lock();
        try {
            // Once the handle is closed no new source can be made, so openCount cannot grow after
            // close.
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            this.openCount++;
        } finally {
            readerLock.unlock();
        }
        return new FileSource(this, j);
    }

    public final long size() throws IOException {
        ReentrantLock readerLock = this.lock;
        readerLock.lock();
        try {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
        } finally {
            readerLock.unlock();
        }
        long length;
        synchronized (this) {
            length = this.file.length();
        }
        return length;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler accepts the throw.
        // The erased cast does nothing at runtime, and the original IOException propagates
        // unchanged.
        throw (T) thrown;
    }
}
