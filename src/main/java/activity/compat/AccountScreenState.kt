package activity.compat

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/**
 * Lays the activity's window out edge to edge, with system bars drawn over the content; called
 * before super.onCreate.
 */
object AccountScreenState {
    @JvmStatic
    fun install(activity: ComponentActivity) = activity.enableEdgeToEdge()
}

/** Same set-up as AccountScreenState, for the tool screens. */
object ActivitySetup {
    @JvmStatic
    fun prepare(activity: ComponentActivity) = AccountScreenState.install(activity)
}

/** The activity base of the Compose screens. */
typealias CompatActivity = ComponentActivity
