/*
 * Acts as a callback whose result depends on kind. With 0 it reports whether the fragment's
 * activity is an online BaseActivity; any other value opens the main page route and returns Unit.
 */
package app.points

import android.content.Intent
import com.welnorix.geniex.core.BaseActivity
import app.util3.ShopHeaderHelper
import app.support.SupportNavigator

class MainPageLauncher(
    private val fragment: PointsFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.activity.let { act ->
            act is BaseActivity && act.isOnline()
        }

        else -> {
            val app = SupportNavigator.app
            val targetClass = SupportNavigator.map["/app/main"]
                ?: throw IllegalArgumentException("path not found")
            val target = Intent(app, targetClass)
            // SINGLE_TOP with CLEAR_TOP reuses a main page already on the back stack instead of
            // stacking another copy.
            target.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP,
            )
            target.putExtra("command", "start")
            target.putExtra("page", 0)
            val fragmentContext = fragment.context
            runCatching {
                val ctx = fragmentContext
                    ?: ShopHeaderHelper.getInstance().currentContext()
                // With neither a fragment context nor a current context, the start goes through
                // the application, which needs NEW_TASK. Any failure is swallowed by runCatching.
                if (ctx != null) {
                    ctx.startActivity(target)
                } else {
                    target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    app.startActivity(target)
                }
            }
            Unit
        }
    }
}
