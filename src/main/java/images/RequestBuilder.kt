package images

import android.content.Context
import coil3.request.ImageRequest

/** Builds an image request of coil for [context]: set [data] (a URL), then [build]. */
class RequestBuilder(private val context: Context) {

    var data: Any? = null

    fun build(): ImageRequest = ImageRequest.Builder(context).data(data).build()
}
