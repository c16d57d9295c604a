package app.ui.dispatch

import android.content.Context
import android.content.Intent
import app.support.SupportNavigator

/** The app's pages as the shop screens open them. */
object ActivityStack {
    /** Opens the main page on its home tab, above the pages opened from it. */
    @JvmStatic
    fun openHome(context: Context) {
        val target = SupportNavigator.map["/app/main"] ?: throw IllegalArgumentException("path not found")
        val intent = Intent(context, target)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("page", 0)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
