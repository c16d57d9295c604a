package app.util3

import android.util.Log
import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Creates a form data part.
 *
 * @param name the field name.
 * @param filename the filename. This should be defined when the part
 *           contains a file. It is null otherwise.
 * @param body Body of this part of multipart body data.
 * @throws IllegalArgumentException if the headers contain `Content-Type` or `Content-Length`
 */
fun createFormData(name: String, filename: String?, body: RequestBody): MultipartBody.Part {
    // Both values are quoted and escaped. A null filename omits the parameter entirely rather than
    // writing an empty one.
    val disposition = buildString {
        append("form-data; name=")
        appendQuotedEscaped(this, name)

        if (filename != null) {
            append("; filename=")
            appendQuotedEscaped(this, filename)
        }
    }

    val builder = Headers.Builder()
    builder.add("Content-Disposition", disposition)
    val headers = builder.build()
    require(headers.get("Content-Type") == null) { "Unexpected header: Content-Type" }
    require(headers.get("Content-Length") == null) { "Unexpected header: Content-Length" }
    return MultipartBody.Part.create(headers, body)
}

/** Appends key in double quotes, with line breaks and quotes percent-encoded. */
private fun appendQuotedEscaped(builder: StringBuilder, key: String) {
    builder.append('"')
    for (ch in key) {
        when (ch) {
            '\n' -> builder.append("%0A")
            '\r' -> builder.append("%0D")
            '"' -> builder.append("%22")
            else -> builder.append(ch)
        }
    }
    builder.append('"')
}

fun logVerbose(message: String) {
    // The 21-character tag is within the 23-character limit isLoggable enforces on older Android.
    if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
        Log.v("InstallReferrerClient", message)
    }
}

fun logWarning(message: String) {
    if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
        Log.w("InstallReferrerClient", message)
    }
}

/** Adds an integer offset to a packed float offset. */
fun addPackedOffsets(offset: Long, other: Long): Long {
    // x sits in the upper 32 bits and y in the lower. Only the first value's halves are float
    // bits; other's halves are plain ints. For example, x = 1.5f plus 2 gives 3.5f.
    val x = Float.fromBits((offset shr 32).toInt()) + (other shr 32).toInt()
    val y = Float.fromBits((offset and 0xffffffffL).toInt()) + (other and 0xffffffffL).toInt()
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}

/** Rounds both halves of a packed float pair to a packed int pair. */
fun roundToIntSize(packed: Long): Long {
    val x = Math.round(Float.fromBits((packed shr 32).toInt()))
    val y = Math.round(Float.fromBits((packed and 0xffffffffL).toInt()))
    // Masking y keeps its sign extension from overwriting x. Math.round rounds half up: 2.5 gives
    // 3, and -2.5 gives -2.
    return (y.toLong() and 0xffffffffL) or (x.toLong() shl 32)
}
