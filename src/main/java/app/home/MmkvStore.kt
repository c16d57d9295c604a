/*
 * Wraps the default MMKV instance in a lazily created singleton with typed getters and setters.
 * store, mmkv and kv all refer to the same MMKV object. The companion's instance, getInstance, get
 * and kv all return that single MmkvStore.
 */
package app.home

import com.tencent.mmkv.MMKV

class MmkvStore {

    val store: MMKV = MMKV.defaultMMKV()

    val mmkv: MMKV get() = store

    @JvmField
    val kv: MMKV = store

    companion object {
        @get:JvmName("instanceValue")
        val instance by lazy {
            MmkvStore()
        }

        @JvmStatic
        fun getInstance(): MmkvStore = instance

        /** The store under the names the ad code asks for it by (Tracker.get(), MmkvStore.kv()). */
        @JvmStatic
        fun get(): MmkvStore = instance

        @JvmStatic
        fun kv(): MmkvStore = instance
    }

    /**
     * putInt and putLong take the value first and the key second, the reverse of putString.
     */
    fun putInt(value: Int, key: String) {
        store.encode(key, value)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return store.decodeInt(key, defaultValue)
    }

    fun putString(key: String, value: String) {
        store.encode(key, value)
    }

    /**
     * A missing key returns an empty string, so an absent entry looks the same as a stored empty
     * string.
     */
    fun getString(key: String): String {
        return store.decodeString(key) ?: ""
    }

    fun putLong(value: Long, key: String) {
        store.encode(key, value)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return store.decodeLong(key, defaultValue)
    }

}
