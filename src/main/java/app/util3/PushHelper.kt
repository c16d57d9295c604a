/*
 * Parses raw header lines into an OkHttp Headers.Builder. It also gives several entry points to
 * the same PushDatabase.instance and its push DAO.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util3

import com.welnorix.velmevia.db.PushDatabase
import okhttp3.Headers

fun Headers.Builder.parseHeaderInto(line: String) {
    // Searching from index 1 keeps a leading colon in the name, so ":path:/a" splits into ":path"
    // and "/a". A line with no later colon is added with an empty name. The line must not be
    // empty, because line[0] is read.
    val index: Int = line.indexOf(':', startIndex = 1)
    when {
        index != -1 ->
            addLenient(
                line.substring(0, index),
                line.substring(index + 1)
            )
        line[0] == ':' ->
            addLenient(
                "",
                line.substring(1)
            ) // Empty header name.
        else -> addLenient("", line)
    } // No header name.
}

fun getPushDatabase(): PushDatabase = PushDatabase.instance

object PushHelper {
    @JvmStatic
    fun database(): PushDatabase = getPushDatabase()

    @JvmStatic
    fun getInstance(): PushDatabase = getPushDatabase()
}

object PushStore {
    @JvmStatic
    fun dao() = getPushDatabase().pushDao()
}
