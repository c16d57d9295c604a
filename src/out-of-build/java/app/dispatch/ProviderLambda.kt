/*
 * Bundles many unrelated zero-argument suppliers into one function object whose integer kind picks
 * the branch that invoke runs. Some branches return fresh containers or fixed values. Two look up
 * SQLiteDatabase methods by reflection and return null on any failure. Three build Router intents
 * and start them from the top activity when there is one, or from the application with a new-task
 * flag otherwise. Each call of invoke re-runs its branch, so allocating branches return a new
 * object every time, and the constructor taking a WorkDatabase_Impl ignores its argument and fixes
 * kind at 12.
 */
package app.dispatch

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.graphics.Rect
import android.os.CancellationSignal
import android.util.SparseArray
import androidx.work.impl.WorkDatabase_Impl
import app.util3.ActivityStack
import common.LocaleUtils
import device.DeviceInfo
import app.coroutine2.d2_2
import app.coroutine2.g0_2
import app.coroutine2.r1_2
import f1.f1_2
import kotlinx.coroutines.Dispatchers
import navigation.Router
import navigation.ShopConfig
import navigation.Urls
import prefs.AppPreferences
import report.AdSwitch
import report.EventReporter
import java.lang.reflect.Method
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger

/** Supplies one of several values or runs one of several actions, selected by [kind]. */
class ProviderLambdaUnreached(@JvmField val kind: Int) : () -> Any? {
    /**
     * Kinds 0, 1, 11 and 28 return null. Kind 17 always throws IllegalStateException. Any kind
     * outside 0 to 28, including negatives, falls through to the else branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> null
            1 -> null
            2 -> try {
                // getDeclaredMethod finds methods regardless of visibility, and setting
                // isAccessible lets later callers invoke the result. Any failure, such as the
                // method not existing, yields null instead of an exception.
                val declared = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                declared.isAccessible = true
                declared
            } catch (e: Throwable) {
                null
            }
            3 -> try {
                // Reads a Method out of a Lazy, then looks up beginTransaction with these four
                // parameter types on that method's return type. A null Method makes the whole
                // result null, and any reflection failure is swallowed to null.
                val threadSession = (a7.c_2.d as Lazy<*>).value as Method?
                threadSession?.returnType?.getDeclaredMethod(
                    "beginTransaction",
                    Int::class.javaPrimitiveType,
                    SQLiteTransactionListener::class.java,
                    Int::class.javaPrimitiveType,
                    CancellationSignal::class.java,
                )
            } catch (e: Throwable) {
                null
            }
            4 -> {
                val app = Router.app
                // An unregistered route throws IllegalArgumentException out of invoke; only the
                // startActivity step below is guarded.
                val target = Router.map["/shop/web"] ?: throw IllegalArgumentException("path not found")
                val intent = Intent(app, target)
                val baseUrl = Urls.shopWeb
                val configured = ShopConfig.current.entry
                // An empty configured entry falls back to the device default. For example, base
                // "B", entry "?e=1" and language "en" give the URL "B?e=1&lan=en".
                val entry = if (configured.length == 0) DeviceInfo.defaultEntry() else configured
                val language = LocaleUtils.language()
                intent.putExtra("url", baseUrl + entry + "&lan=" + language)
                intent.putExtra("showTitle", false)
                intent.putExtra("full", true)
                try {
                    val current = ActivityStack.topActivity()
                    // Starting an activity from the application context needs
                    // FLAG_ACTIVITY_NEW_TASK. A failure on either path is swallowed, so the event
                    // report below still runs.
                    if (current == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(intent)
                    } else {
                        current.startActivity(intent)
                    }
                } catch (e: Throwable) {
                }
                EventReporter.report("Balance", "tips")
                Unit
            }
            5 -> {
                val app = Router.app
                val target = Router.map["/app/main"] ?: throw IllegalArgumentException("path not found")
                val intent = Intent(app, target)
                // With CLEAR_TOP and SINGLE_TOP, an existing main screen is brought forward
                // instead of a new one being stacked. The extras then select page 0 with a start
                // command.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("command", "start")
                intent.putExtra("page", 0)
                try {
                    val current = ActivityStack.topActivity()
                    if (current == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(intent)
                    } else {
                        current.startActivity(intent)
                    }
                } catch (e: Throwable) {
                }
                Unit
            }
            6 -> LinkedList<Any?>()
            7 -> SparseArray<Any?>()
            8 -> SparseArray<Any?>()
            9 -> AtomicInteger(0)
            10 -> true
            11 -> null
            12 -> i8.e_2()
            13 -> b9.c_2.a
            14 -> {
                val app = Router.app
                val target = Router.map["/app/main"] ?: throw IllegalArgumentException("path not found")
                val intent = Intent(app, target)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // This is the same launch as kind 5, but it only selects page 2 and sends no
                // command extra.
                intent.putExtra("page", 2)
                try {
                    val current = ActivityStack.topActivity()
                    if (current == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(intent)
                    } else {
                        current.startActivity(intent)
                    }
                } catch (e: Throwable) {
                }
                Unit
            }
            15 -> Unit
            16 -> 2
            17 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            18 -> {
                val query = z1.q(a8.f_2(18))
                query.d()
                query
            }
            19 -> e9.b_2(jq.x_2())
            20 -> Rect()
            21 -> 0.0f
            22 -> AdSwitch.enabled
            23 -> {
                AppPreferences.put("guide", true)
                Unit
            }
            24 -> g0_2.a
            25 -> r1_2()
            26 -> d2_2(0)
            27 -> Dispatchers.IO
            28 -> null
            else -> f1_2.b
        }
    }

    constructor(database: WorkDatabase_Impl) : this(12)
}
