package storage

import com.tencent.mmkv.MMKV
import app.support.AvatarCache

/** Typed access to the default MMKV file, as the user session reads and writes it. */
class UserStore(val mmkv: MMKV) {
    fun getBool(key: String, defaultValue: Boolean): Boolean = mmkv.decodeBool(key, defaultValue)

    fun putBool(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    fun removeValuesForKeys(keys: Array<String>) {
        mmkv.removeValuesForKeys(keys)
    }
}

/** The user session's key-value storage: strings read as "" when missing. */
class UserStorage(val store: UserStore) {
    fun getString(key: String): String = store.mmkv.decodeString(key) ?: ""

    fun putString(key: String, value: String?) {
        store.mmkv.encode(key, value ?: "")
    }

    fun isNullOrEmpty(key: String): Boolean = getString(key).isEmpty()
}

private var storage: UserStorage? = null

/** The one storage over MMKV.defaultMMKV(); MMKV must have been initialised (App.onCreate). */
@Synchronized
fun getInstance(): UserStorage =
    storage ?: UserStorage(UserStore(MMKV.defaultMMKV())).also { storage = it }

/** Drops what was cached for the signed-out user: the avatar image and its cropped copy. */
suspend fun clearUserCache() {
    AvatarCache.clear()
}
