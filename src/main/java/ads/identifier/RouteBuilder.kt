package ads.identifier

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent

/**
 * The route to one screen of the route table ([target]): callers put extras on [intent], then
 * [start] it.
 */
class RouteBuilder(private val application: Application, target: Class<*>) {

    val intent: Intent = Intent(application, target)

    /** Starts the screen from [context]; without an activity to start from, as a new task of the app. */
    fun start(context: Context?) {
        if (context is Activity) {
            context.startActivity(intent)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            (context ?: application).startActivity(intent)
        }
    }
}
