/*
 * Wraps the default MMKV instance behind a lazily created singleton. If initialization throws, kv
 * stays null: reads return "" and writes are dropped.
 */
package app.storage

import android.content.Context
import com.tencent.mmkv.MMKV

class MmkvStore(context: Context) {

    private var kv: MMKV? = null

    init {
        try {
            MMKV.initialize(context)
            kv = MMKV.defaultMMKV()
        } catch (_: Throwable) {}
    }

    fun getString(key: String?): String = kv?.decodeString(key) ?: ""

    fun putString(key: String?, value: String) {
        kv?.encode(key, value)
    }

    companion object {
        @Volatile
        private var instance: MmkvStore? = null

        fun getInstance(context: Context): MmkvStore {
            // The second null check inside the lock stops two threads from each building a store.
            return instance ?: synchronized(this) {
                instance ?: MmkvStore(context).also {
                    instance = it
                }
            }
        }
    }
}
