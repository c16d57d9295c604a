package app.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.support.SupportNavigator
import app.overlay.EventTracker
import app.ui.compose2.HistoryGameInfo

/*
 * Where the pay result screens' buttons lead.
 */

/** Opens a route of the app's table; an unknown path or a failed start does nothing. */
private fun openRoute(context: Context, path: String, extras: Intent.() -> Unit = {}) {
    val clz = SupportNavigator.routeMap[path] ?: return
    val intent = Intent(context, clz).apply(extras)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (_: Throwable) {
    }
}

/** Back to the main page (clearing the pages above it). */
fun backToHome(context: Context) =
    openRoute(context, "/app/main") { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP) }

/** The customer service page for payments. */
fun openHelp(context: Context) = SupportNavigator.openCustomerService(context, "pay", null, null)

/** One of the help questions: its answer page. */
fun openQuestion(context: Context, question: String) =
    openRoute(context, "/shop/web") { putExtra("url", question) }

/** The data plans page. */
fun openDataBalance(context: Context) = openRoute(context, "/shop/asset")

/** "Connect now": the main page, where the connection starts. */
fun connectNow(context: Context) = backToHome(context)

/** "View more" of the game section: the main page's home tab, where the game hall is. */
fun openGameCenter(context: Context) =
    openRoute(context, "/app/main") {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        putExtra("page", 0)
    }

/** One game of the section ([position] in [game]'s row): its page; a game without a link opens nothing. */
fun openGame(context: Context, game: HistoryGameInfo, position: Int) {
    EventTracker.trackElementClick("PayResult", "game_$position")
    val link = game.links.getOrNull(position) ?: return
    openQuestion(context, link)
}

/** The game section was shown. */
fun reportGameExposure(game: HistoryGameInfo) = EventTracker.trackElementClick("PayResult", "game_show_" + game.title.orEmpty())
