/*
 * Decodes an image into a DecodeResult while holding a permit from a shared Semaphore, so the
 * permit count caps how many decodes run at once. The constructor fixes kind: the FileSource
 * constructor sets 0 and hands the work to BlockingCall under runInterruptible, while the
 * ImageDecoder.Source constructor sets 1 and decodes directly with a HeaderListener that sizes the
 * output.
 */
package image.decode

import android.graphics.ImageDecoder
import blocks.BlockingCall
import image.BitmapContent
import image.request.RequestOptions
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class DecodeFetcher : Decoding {

    val kind: Int
    val data: Any
    val resource: Any
    val options: RequestOptions
    val semaphore: Semaphore

    constructor(data: FileSource, options: RequestOptions, semaphore: Semaphore, config: DecodeConfig) {
        kind = 0
        this.data = data
        this.options = options
        this.semaphore = semaphore
        resource = config
    }

    constructor(data: ImageDecoder.Source, resource: AutoCloseable, options: RequestOptions, semaphore: Semaphore) {
        kind = 1
        this.data = data
        this.resource = resource
        this.options = options
        this.semaphore = semaphore
    }

    override suspend fun decode(): DecodeResult {
        return when (kind) {
            0 -> semaphore.withPermit {
                runInterruptible(block = BlockingCall(16, this)) as DecodeResult
            }
            else -> semaphore.withPermit {
                (resource as AutoCloseable).use {
                    // The listener sets this flag during decodeBitmap, so it is read only after
                    // that call returns; use closes the resource even if decoding throws.
                    val isSampled = Ref.BooleanRef()
                    val bitmap = ImageDecoder.decodeBitmap(
                        data as ImageDecoder.Source,
                        HeaderListener(this, isSampled, 0)
                    )
                    DecodeResult(BitmapContent(bitmap), isSampled.element)
                }
            }
        }
    }
}
