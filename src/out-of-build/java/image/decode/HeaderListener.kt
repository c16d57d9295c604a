/*
 * Configures an ImageDecoder once its header is read: it works out a target size from the request
 * options, records whether the image will be downscaled, and applies allocator, memory,
 * color-space and other options. kind selects how fetcher is read: 0 expects a DecodeFetcher and
 * anything else a FrameDecoder, so a mismatch fails with ClassCastException. Both branches share
 * the sizing logic, but only kind 0 installs a partial-image listener and sets unpremultiplied
 * output, and only the other branch calls DecoderCompat.configure.
 */
package image.decode

import android.graphics.ColorSpace
import android.graphics.ImageDecoder
import compat.DecoderCompat
import image.OptionLookup
import image.frames.FrameDecoder
import image.frames.FrameExtras
import image.request.DecodeExtras
import image.request.SizeExtras
import image.size.SizeLimit
import image.size.SizeMode
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import util.Bitmaps
import util.SizeMath

class HeaderListener(
    private val fetcher: Decoding,
    private val isScaled: Ref.BooleanRef,
    private val kind: Int
) : ImageDecoder.OnHeaderDecodedListener {

    override fun onHeaderDecoded(
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source
    ) {
        when (kind) {
            0 -> {
                val size = info.size
                val width = size.width
                val height = size.height
                val options = (fetcher as DecodeFetcher).options
                val dstSize = SizeMath.targetSize(
                    width, height, options.size, options.scale,
                    OptionLookup.get(options, SizeExtras.maxSize) as SizeLimit
                )
                // Width in the high 32 bits, height in the low 32 bits.
                val dstWidth = (dstSize shr 32).toInt()
                // For example, a packed value of (400 shl 32) or 300 yields 400 by 300.
                val dstHeight = (dstSize and 0xffffffffL).toInt()
                // Skips resizing when either dimension is zero or negative, and when the target
                // already equals the source size.
                if (width > 0 && height > 0 && (width != dstWidth || height != dstHeight)) {
                    val multiplier = SizeMath.sizeMultiplier(
                        width, height, dstWidth, dstHeight, (fetcher as DecodeFetcher).options.scale
                    )
                    val sampled: Boolean
                    // A multiplier below 1.0 means downscaling; for example, 4000 by 3000 at 0.25
                    // decodes at 1000 by 750.
                    if (multiplier < 1.0) {
                        sampled = true
                    } else {
                        sampled = false
                    }
                    isScaled.element = sampled
                    // Upscaling is applied only when EXACT precision is requested; otherwise a
                    // multiplier of 1.0 or more leaves the native size.
                    if (sampled || (fetcher as DecodeFetcher).options.precision == SizeMode.EXACT) {
                        // roundToInt rounds halves up, so 333 at 0.5 gives 167.
                        decoder.setTargetSize((width * multiplier).roundToInt(), (multiplier * height).roundToInt())
                    }
                }
                val owner = fetcher as DecodeFetcher
                decoder.setOnPartialImageListener(PartialImageListener())
                val requestOptions = owner.options
                // Allocator 3 is chosen only when the requested bitmap config is a hardware one,
                // and 1 otherwise.
                decoder.allocator = if (Bitmaps.isHardware(DecodeExtras.bitmapConfig(requestOptions))) 3 else 1
                // The low-RAM option set to true selects policy 0, and false selects 1.
                decoder.memorySizePolicy =
                    if (!(OptionLookup.get(requestOptions, DecodeExtras.lowRamPolicy) as Boolean)) 1 else 0
                val colorSpaceKey = DecodeExtras.colorSpace
                // The target color space is changed only when the option holds one; otherwise the
                // decoder keeps its default.
                if (OptionLookup.get(requestOptions, colorSpaceKey) as ColorSpace? != null) {
                    decoder.setTargetColorSpace(OptionLookup.get(requestOptions, colorSpaceKey) as ColorSpace)
                }
                // Unpremultiplied output is required exactly when the premultiplied option is
                // false.
                decoder.isUnpremultipliedRequired =
                    !(OptionLookup.get(requestOptions, DecodeExtras.premultiplied) as Boolean)
            }
            else -> {
                val size = info.size
                val width = size.width
                val height = size.height
                val options = (fetcher as FrameDecoder).options
                val dstSize = SizeMath.targetSize(
                    width, height, options.size, options.scale,
                    OptionLookup.get(options, SizeExtras.maxSize) as SizeLimit
                )
                // Width in the high 32 bits, height in the low 32 bits.
                val dstWidth = (dstSize shr 32).toInt()
                val dstHeight = (dstSize and 0xffffffffL).toInt()
                if (width > 0 && height > 0 && (width != dstWidth || height != dstHeight)) {
                    val multiplier = SizeMath.sizeMultiplier(
                        width, height, dstWidth, dstHeight, (fetcher as FrameDecoder).options.scale
                    )
                    val sampled: Boolean
                    if (multiplier < 1.0) {
                        sampled = true
                    } else {
                        sampled = false
                    }
                    isScaled.element = sampled
                    if (sampled || (fetcher as FrameDecoder).options.precision == SizeMode.EXACT) {
                        decoder.setTargetSize((width * multiplier).roundToInt(), (multiplier * height).roundToInt())
                    }
                }
                val requestOptions = (fetcher as FrameDecoder).options
                decoder.allocator = if (Bitmaps.isHardware(DecodeExtras.bitmapConfig(requestOptions))) 3 else 1
                decoder.memorySizePolicy =
                    if (!(OptionLookup.get(requestOptions, DecodeExtras.lowRamPolicy) as Boolean)) 1 else 0
                val colorSpaceKey = DecodeExtras.colorSpace
                if (OptionLookup.get(requestOptions, colorSpaceKey) as ColorSpace? != null) {
                    decoder.setTargetColorSpace(OptionLookup.get(requestOptions, colorSpaceKey) as ColorSpace)
                }
                if (OptionLookup.get(requestOptions, FrameExtras.processorKey) != null) {
                    throw ClassCastException()
                }
                DecoderCompat.configure(decoder)
            }
        }
    }
}
