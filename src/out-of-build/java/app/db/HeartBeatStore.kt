/*
 * Keeps sets of UTC date strings per key, plus a last-used timestamp, in a PrefsStore that is
 * private to each constructor string. drainHeartbeats reads a map through a blocking coroutine on
 * IoContext and returns each set-valued key's dates except today's. It then passes a
 * RoomQueryBlock carrying the call time to storage.execute. updateLastUsedDate compares the stored
 * and given millis by UTC day and writes only when they differ. removeHeartbeat uses
 * findKeyContaining to drop one date through a DatabaseWriter. Every method holds the instance
 * lock, so calls from different threads run one at a time.
 */
package app.db

import android.content.Context
import androidx.room.h0_2
import contexts.IoContext
import app.ui.compose.CoroutineLauncher
import app.datastore.PrefsStore
import graphics.DrawableFactory
import app.points.RechargeTaskContinuation
import app.startup.StartupCoroutine
import store.DatabaseWriter
import store.StoreKey
import app.task2.CoroutineTask
import app.util3.NamedFactory
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date

class HeartBeatStore(context: Context, str: String) {
    val storage = PrefsStore(context, DrawableFactory.concat("FirebaseHeartBeat", str))

    /** Collects the stored dates per key except today's, then records the time of this call. */
    @Synchronized
    fun drainHeartbeats(): ArrayList<DailyPushCount> {
        val result = ArrayList<DailyPushCount>()
        // Today is formatted the same way as the stored dates, so an entry written today matches
        // and is held back.
        val today = formatDate(System.currentTimeMillis())
        val all = CoroutineLauncher.runBlocking(IoContext, StartupCoroutine(storage, null, 18)) as Map<*, *>
        for ((key, value) in all) {
            // Values that are not sets are skipped.
            if (value is Set<*>) {
                @Suppress("UNCHECKED_CAST")
                val set = HashSet(value as Set<String>)
                set.remove(today)
                if (set.isNotEmpty()) {
                    result.add(DailyPushCount((key as StoreKey).name, ArrayList(set)))
                }
            }
        }
        val currentTimeMillis = System.currentTimeMillis()
        // The lock is already held through @Synchronized, so re-entering it here does not block.
        synchronized(this) {
            storage.execute(RoomQueryBlock(0, currentTimeMillis))
        }
        return result
    }

    @Synchronized
    fun formatDate(currentTimeMillis: Long): String {
        // Days are cut in UTC, not in local time: for example, 86_399_999 and 86_400_000 millis
        // format to consecutive days.
        val date = Date(currentTimeMillis)
        return date
            .toInstant()
            .atOffset(ZoneOffset.UTC)
            .toLocalDateTime()
            .format(DateTimeFormatter.ISO_LOCAL_DATE)
    }

    @Synchronized
    fun findKeyContaining(writer: DatabaseWriter, str: String): StoreKey? {
        for ((key, value) in writer.snapshot()) {
            if (value is Set<*>) {
                @Suppress("UNCHECKED_CAST")
                for (s in (value as Set<String>)) {
                    if (str == s) {
                        // The first match in snapshot order wins. A fresh StoreKey is built from
                        // the map key's name.
                        return NamedFactory.createNamed((key as StoreKey).name)
                    }
                }
            }
        }
        return null
    }

    @Synchronized
    fun removeHeartbeat(writer: DatabaseWriter, str: String) {
        val key = findKeyContaining(writer, str) ?: return
        @Suppress("UNCHECKED_CAST")
        val set = HashSet(h0_2.a(writer, key, HashSet<String>()) as Collection<String>)
        set.remove(str)
        // A key whose last date is removed is deleted instead of being kept with an empty set.
        if (set.isEmpty()) {
            writer.remove(key)
        } else {
            writer.put(key, set)
        }
    }

    /** Stores [millis] under [key] unless the stored value already falls on the same UTC day. */
    fun updateLastUsedDate(key: StoreKey, millis: Long): Boolean {
        synchronized(this) {
            val longValue = CoroutineLauncher.runBlocking(IoContext, RechargeTaskContinuation(storage, key, null, 5)) as Long
            val sameDay = synchronized(this) { formatDate(longValue) == formatDate(millis) }

            // Example: a stored value of 1_000 and millis of 50_000 fall on the same UTC day, so
            // the method returns false and nothing is written.
            if (sameDay) {
                return false
            }

            CoroutineLauncher.runBlocking(IoContext, CoroutineTask(storage, key, millis, null, 26))
            return true
        }
    }

    companion object {
        val GLOBAL_KEY = StoreKey("fire-global")
        val COUNT_KEY = StoreKey("fire-count")
        val LAST_USED_DATE_KEY = StoreKey("last-used-date")
    }
}
