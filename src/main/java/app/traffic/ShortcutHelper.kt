/*
 * Requests a pinned launcher shortcut and polls the ShortcutManager until it appears, and also
 * holds small unrelated helpers. These build config entries, record policy state in the shared
 * key-value store, and decide a feature flag from system properties, the client version and a
 * cached value.
 */
package app.traffic

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.text.TextUtils
import android.text.format.DateFormat
import androidx.appcompat.app.AppCompatActivity
import app.account.SupportClient
import app.home.getInstance
import app.overlay.Logger2
import app.util3.PointExchangeScreens.getSystemProperty
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object ShortcutHelper {
    
    /**
     * Returns -2 when pinning is unsupported, 1 when already pinned, 0 when the pin appears within
     * six checks 500 ms apart (about 3 s), and -1 on timeout or any other error.
     */
    suspend fun addPinShortcut(activity: AppCompatActivity, iconRes: Int, labelRes: Int) : Int {
        return try {
            val shortcutManager = activity.getSystemService(ShortcutManager::class.java)

            if (shortcutManager == null || !shortcutManager.isRequestPinShortcutSupported) {
                return -2
            }

            if (hasPinnedShortcut(shortcutManager)) {
                return 1
            }

            shortcutManager.requestPinShortcut(buildPinShortcutInfo(activity, iconRes, labelRes), null)

            var state = -1
            withContext(Dispatchers.IO) {
                var i = 0
                while (i < 6) {
                    delay(500L)
                    if (hasPinnedShortcut(shortcutManager)) {
                        state = 0
                        break
                    }
                    i++
                }
            }
            state
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            Logger2.logThrowable("shortcut", "add shortcut", throwable)
            -1
        }
    }

    fun buildPinShortcutInfo(context: AppCompatActivity, iconRes: Int, labelRes: Int): ShortcutInfo {
        // The id must match the one hasPinnedShortcut looks for, or polling never sees the pin.
        return ShortcutInfo.Builder(context, "geniex").apply {
            setIcon(Icon.createWithResource(context, iconRes))
            setShortLabel(context.getString(labelRes))
            setIntent(
                Intent(Intent.ACTION_VIEW, Uri.parse("geniex://app")).apply {
                    // Pins the intent to this app's package so the link opens here and not in
                    // another handler.
                    `package` = context.packageName
                }
            )
        }.build()
    }

    fun hasPinnedShortcut(shortcutManager: ShortcutManager): Boolean {
        return shortcutManager.pinnedShortcuts.any { it.id == "geniex" }
    }

    fun createCookie(time: Long = 0L, name: String, value: String = ""): ConfigEntry {
        // Only name, value and time are taken from the caller; the other fields are filled with
        // zero or empty values.
        return ConfigEntry(name, value, 0L, 0L, 0L, 0, "", time)
    }

    fun savePolicyState(policyState: Int, savePolicyState: Boolean) {
        // runCatching swallows any store failure, so this never throws.
        runCatching {
            if (savePolicyState) {
                // 仅在策略版本变新时标记升级并重置展示时间
                if (policyState > getInstance().getInt("policy_last", 0)) {
                    val store = getInstance()
                    store.mmkv.encode("policy_upgrade", true)
                    store.putLong(0L, "policy_show")
                    store.putInt(policyState, "policy_last")
                }
            } else {
                val store = getInstance()
                store.mmkv.encode("policy_upgrade", false)
                // The false branch stores today as an eight-digit year-month-day integer, which
                // later policyState values are compared against.
                val day = DateFormat.format("yyyyMMdd", System.currentTimeMillis())
                    .toString()
                    .toInt()
                store.putInt(day, "policy_last")
                store.putLong(0L, "policy_show")
            }
        }
    }

    /**
     * A client property other than empty, 1 or 3 always returns false and clears the cached flag.
     * A cached true is returned without rechecking the other property or the version, and a false
     * result is not cached, so those checks repeat on every call.
     */
    fun isSkyRoamSupported(): Boolean {
        val status = getInstance().mmkv.decodeBool("is_support", false)

        val support = getSystemProperty("sys.skyroam.support.client")
        // client 明确不支持（非 1/3）→ 若原先标记为支持则撤销
        if (!TextUtils.isEmpty(support) && support != "1" && support != "3") {
            if (status) getInstance().mmkv.encode("is_support", false)
            return false
        }
        // 未被记录为支持，走系统属性与客户端版本二次判断
        if (!status) {
            val simo = getSystemProperty("sys.skyroam.support.simo") == "1"
            val supported = simo && SupportClient.instance.getVersionCode() >= 314
            if (supported) getInstance().mmkv.encode("is_support", true)
            return supported
        }
        return status
    }


    /** A config row holding only a name and a value. */
    fun configEntry(name: String, value: String = ""): ConfigEntry = createCookie(0L, name, value)
}
