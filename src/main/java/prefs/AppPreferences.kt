package prefs

import com.tencent.mmkv.MMKV

/** Small settings kept in the default MMKV store. */
object AppPreferences {
    private val store: MMKV get() = MMKV.defaultMMKV()

    @JvmStatic
    fun getInstance(): AppPreferences = this

    @JvmStatic
    fun put(key: String, value: Boolean) {
        store.encode(key, value)
    }

    /** Keeps [timeMillis] under [key], for example when a code was last sent. */
    fun saveTime(timeMillis: Long, key: String) {
        store.encode(key, timeMillis)
    }
}
