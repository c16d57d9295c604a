package store

import app.home.MmkvStore

/**
 * Small key-value entries kept in MMKV: each key holds a string value and the time it was last
 * written (0 when it never was).
 */
object KvStore {

    class Entry(val key: String, val value: String, val updateTime: Long)

    private fun timeKey(key: String) = "${key}_update_time"

    fun get(key: String): Entry {
        val store = MmkvStore.instance
        return Entry(key, store.getString(key), store.getLong(timeKey(key), 0L))
    }

    fun put(key: String, value: String) {
        val store = MmkvStore.instance
        store.putString(key, value)
        store.putLong(System.currentTimeMillis(), timeKey(key))
    }
}
