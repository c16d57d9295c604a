/*
 * Pairs a decoded image with whether it was downscaled while decoding.
 */
package image.decode

import image.ImageContent

data class DecodeResult(val image: ImageContent, val isSampled: Boolean)
