package app.lanronor.request

import android.widget.ImageView
import coil3.request.ImageRequest
import coil3.request.target
import coil3.request.transformations
import coil3.transform.Transformation

/** Loads the request's image into [view]. */
fun ImageRequest.Builder.intoView(view: ImageView): ImageRequest.Builder = target(view)

/** Applies [transformations] to the loaded image, in order. */
fun ImageRequest.Builder.transformWith(vararg transformations: Transformation): ImageRequest.Builder =
    transformations(*transformations)
