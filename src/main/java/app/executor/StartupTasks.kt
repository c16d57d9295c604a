package app.executor

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * The start-up of the Firebase components this package's executors serve (see ExecutorFactory):
 * the default FirebaseApp is created from the app's resources. Without a Firebase configuration
 * nothing is created.
 */
object StartupTasks {
    @JvmStatic
    fun run(application: Context) {
        FirebaseApp.initializeApp(application)
    }
}
