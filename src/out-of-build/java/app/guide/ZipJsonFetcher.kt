/*
 * Chooses one of two decode paths by isJson: the value read from the source is passed as it is for
 * JSON, or wrapped in a ZipInputStream for a zip archive. The result is loaded into a new drawable
 * with repeat count -1.
 */
package app.guide

import java.util.zip.ZipInputStream

/**
 * Zip / JSON 格式 Lottie 文件所使用的 Decoder
 *
 */
class ZipJsonFetcher(
    options: f9.p_2,
    val source: s8.p_2,
    val isJson: Boolean
) : s8.j_2 {
    override suspend fun a(): s8.h_2 {
        val source = source
        val sourceResult = if (isJson) {
            val jsonString = source.e0().l0()
            l9.m_2.d(jsonString, null)
        } else {
            val inputStream = ZipInputStream(source.e0().l0())
            l9.m_2.g(null, inputStream, null)
        }
        val drawable = l9.u_2()
        drawable.p(sourceResult.a)
        drawable.b.setRepeatCount(-1)
        return s8.h_2(p8.m_2.c(drawable), true)
    }
}
