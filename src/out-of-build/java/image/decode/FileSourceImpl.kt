/*
 * Wraps an optional ByteSource with its file store and metadata, and keeps a closed flag under one
 * lock so that file() and source() fail with IllegalStateException once close() has run.
 */
package image.decode

import app.io.ByteSource
import app.io.FilePath
import app.io.FileStore
import util.SourceMetadata

class FileSourceImpl(
    private val source: ByteSource?,
    override val fileSystem: FileStore,
    private val metadata: SourceMetadata?
) : FileSource {

    /**
     * Set only by close() and never reset, so closing is permanent, while repeated close() calls
     * still reach the source's close again.
     */
    private var closed = false
    private val lock = Any()

    override fun file(): FilePath? {
        synchronized(lock) {
            check(!closed) { "closed" }
        }
        return null
    }

    override fun close() {
        synchronized(lock) {
            closed = true
            val source = source
            if (source != null) {
                // Close quietly: runtime exceptions still propagate.
                try {
                    source.close()
                } catch (e: RuntimeException) {
                    throw e
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun source(): ByteSource {
        synchronized(lock) {
            check(!closed) { "closed" }
            return source ?: fileSystem.open(file()!!)
        }
    }

    override fun metadata(): SourceMetadata? = metadata
}
