package image.transform

/** Rounds the image's four corners by one radius in pixels: coil's transformation. */
typealias CornerRounding = coil3.transform.RoundedCornersTransformation

typealias CornerRadiusTransformation = coil3.transform.RoundedCornersTransformation
