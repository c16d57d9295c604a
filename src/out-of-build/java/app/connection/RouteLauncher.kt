/*
 * A single callable that runs one of three actions chosen by branch, and each action reads flag
 * and payload in its own way. Branch 0 builds a timeout message that dumps the writer and reader
 * pools of an AppSettings, then logs it and handles any SQLException according to the pool's
 * policy. Branch 1 dispatches an event on a CounterStateChange's pay view model when flag is set.
 * Any other branch opens a routed screen, chosen by flag, from a Context and then records an
 * analytics event.
 */
package app.connection

import android.content.Context
import android.content.Intent
import android.database.SQLException
import app.analytics.ActivityAnalytics
import app.pay.CounterStateChange
import app.support.SupportNavigator
import app.util3.ActivityStack
import app.util3.LogUtils

class RouteLauncher(private val flag: Boolean, private val payload: Any?, private val branch: Int) : Function0<Any?> {

    /**
     * Sets up the timeout case: readOnly becomes flag and branch is fixed at 0.
     */
    constructor(pool: AppSettings, readOnly: Boolean) : this(readOnly, pool, 0)

    override fun invoke(): Any { when (branch) {
            0 -> {
                val pool = payload as AppSettings
                // For example, flag true yields "Timed out attempting to acquire a reader
                // connection." followed by both pool dumps.
                val name = if (flag) "reader" else "writer"

                val builder = StringBuilder().apply {
                    append("Timed out attempting to acquire a ")
                    append(name)
                    append(" connection.")
                    append("\n\nWriter pool:\n")
                    pool.writer.dump(this)
                    append("Reader pool:")
                    append('\n')
                    pool.reader.dump(this)
                }

                val message = builder.toString()

                try {

                    // never returns normally, it throws SQLException
                    LogUtils.log(6 xor 3,message)

                } catch (e: SQLException) {

                    // Policy 1 rethrows the exception, 2 prints its stack trace, and any other
                    // value drops it silently.
                    when (pool.policy) {
                        1 -> throw e
                        2 -> e.printStackTrace()
                    }

                }

                return Unit

            }
            1 -> {
                val change = payload as CounterStateChange
                // When flag is false this does nothing, and the event is also skipped if
                // payViewModel returns null.
                if (flag ) change.payViewModel()?.dispatchEvent(Unit)
                return Unit
            }
            else -> {
                var context = payload as Context?
                if (flag ) {
                    val mContext = SupportNavigator.app

                    // If the route is missing, this throws before any launch or analytics event
                    // happens.
                    val target = (SupportNavigator.map["/shop/asset"] as Class<*>?)
                        ?: throw IllegalArgumentException("path not found")
                    val pendingIntent = Intent(mContext,target)

                    try {
                        // Uses the given context first, then the top activity, then the
                        // application context. Any startActivity failure is swallowed, so the
                        // analytics event still fires.
                        if(context == null)
                            context = ActivityStack.getInstance().topActivity()
                        if (context == null) {
                            pendingIntent.run {
                                addFlags(268435456)
                                (mContext as Context).startActivity(pendingIntent)
                            }
                        } else context.startActivity(pendingIntent)
                    } catch (e: Throwable) {
                    }

                    ActivityAnalytics.instance.onEvent("data", "Pay_success")
                } else {

                    val mContext = SupportNavigator.app

                    val target = (SupportNavigator.map["/app/main"] as Class<*>?)
                        ?: throw IllegalArgumentException("path not found")
                    val pendingIntent = Intent(mContext,target)
                    pendingIntent.run {

                        addFlags(603979776)
                        putExtra("command", "start")
                        putExtra("page", 0)

                    }
                    try {
                        if(context == null)
                            context = ActivityStack.getInstance().topActivity()
                        if (context == null) {
                            pendingIntent.run {
                                addFlags(268435456)
                                (mContext as Context).startActivity(pendingIntent)
                            }
                        } else context.startActivity(pendingIntent)
                    } catch (e: Throwable) {
                    }
                    ActivityAnalytics.instance.onEvent("switch", "Pay_success")
                }
                return Unit
            }
        }
        }
}
