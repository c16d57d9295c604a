/*
 * Creates a fetcher only when the result's type string is one of two zip MIME types or
 * application/json, and returns null otherwise. All instances compare equal and share a
 * class-based hash.
 */
package app.guide

/**
 * Zip / JSON 格式 Lottie 文件所使用的 Decoder Factory
 *
 */
class ZipJsonFetcherFactory : s8.i_2 {
    override fun a(result: u8.i_2, options: f9.p_2, imageLoader: p8.r): s8.j_2? {
        val type = result.b
        if (type != "application/zip" && type != "application/x-zip-compressed" && type != "application/json") {
            return null
        }
        return ZipJsonFetcher(options, result.a, type == "application/json")
    }

    override fun equals(other: Any?): Boolean {
        return other is ZipJsonFetcherFactory
    }

    override fun hashCode(): Int {
        return ZipJsonFetcherFactory::class.java.hashCode()
    }
}
