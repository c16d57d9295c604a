package app.util3

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.room.util.getColumnIndexOrThrow as roomColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

object NetworkUtils2 {
    /**
     * Whether the network was available when last asked: 1 yes, 0 no, -1 unknown. The network
     * callbacks reset it to -1 on every change.
     */
    @JvmField
    @Volatile
    var cachedState = -1

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val cached = cachedState
        if (cached != -1) return cached == 1
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        val available = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        cachedState = if (available) 1 else 0
        return available
    }

    /** The index of a result column of a Room query; throws when the query has no such column. */
    @JvmStatic
    fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int = roomColumnIndexOrThrow(statement, name)

    @JvmStatic
    fun columnIndexOrThrow(statement: SQLiteStatement, name: String): Int = roomColumnIndexOrThrow(statement, name)
}
