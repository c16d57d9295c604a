/*
 * Three independent suspend helpers: showCenterStylePush fills a center push layout, wires its tap
 * and dismiss actions and hands it to the holder's service; updateUserInfo sends an update request
 * to the core API and reports every failure as a logged ApiException; progressLoop waits for a
 * flag to clear, then animates or snaps a progress value derived from stored state.
 */
package app.push

import android.app.PendingIntent
import android.content.Intent
import android.widget.RemoteViews
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.account.ApiClient
import app.account.ApiException
import app.home2.FreeDataViewModel
import app.overlay.Logger2
import app.util3.ActivityStack
import app.upgrade.HeaderHolder
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.request.UpdateInfoRequest
import com.welnorix.geniex.core.api.response.Result
import com.welnorix.push.PushReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun showCenterStylePush(
    holder: HeaderHolder,
    pushData: Any,
    forced: Boolean
) {
    // Unless forced, nothing is shown while the app is in the background.
    if (!forced && ActivityStack.getInstance().isBackground) {
        return
    }

    val pendingIntent = HeaderHolder.createPendingIntent(holder, pushData)
    val remoteViews = RemoteViews(holder.context.packageName, R.layout.layout_push_center)
    val loaded = holder.dispatcher.updatePushCenter(remoteViews, pushData)
    // Only an explicit true counts as loaded; null and false both abort.
    if (loaded != true) {
        app.overlay.Logger2.log("PushService", "fail to load bitmap")
        return
    }
    // With no pending intent the views still show, just without tap or dismiss actions.
    if (pendingIntent != null) {
        remoteViews.setOnClickPendingIntent(R.id.iv_push_center, pendingIntent)
        val pkgName = pushData.hashCode()
        val broadcastIntent = Intent(holder.context, PushReceiver::class.java)
        holder.pushDataHelper.putTaskExtras(broadcastIntent, pushData)
        // The request code is the push data's hash, so different pushes get separate broadcasts;
        // equal codes with matching intents resolve to one pending intent whatever the extras.
        val dismissIntent = PendingIntent.getBroadcast(
            holder.context,
            pkgName,
            broadcastIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        remoteViews.setOnClickPendingIntent(R.id.dismiss_push_center, dismissIntent)
    }
    val viewList = arrayListOf(
        false,
        remoteViews,
        1,
        0,
        R.id.iv_push_center,
        R.id.dismiss_push_center
    )
    if (!holder.tempService.loadSilverService(viewList)) {
        return
    }
    // Marked shown only once the service has accepted the views.
    holder.markPushShown(pushData, false)
    app.overlay.Logger2.log("PushService", "do centerStylePush " + pushData)
}

@Throws(ApiException::class, Throwable::class)
internal suspend fun updateUserInfo(
    nin: String,
    firstName: String,
    lastName: String,
    dob: String,
    flag: Boolean
): Any? {
    val target = nin
    val userId = firstName
    val idType = lastName
    val idNumber = dob
    val flagValue = flag
    try {
        val req = UpdateInfoRequest(
            null,
            null,
            target,
            userId,
            idType,
            idNumber,
            flagValue,
            3
        )
        val result: Result<*> =
            ApiClient.coreServiceApi.updateUserInfo(req)
                ?: throw app.account.ApiException("no result response", null as Throwable?)
        // ApiExceptions thrown here and for a null result land in the first catch below, so they
        // are logged once and rethrown unchanged.
        if (!result.isSuccess()) {
            throw ApiException(result.code, result.msg, null)
        }
        return result.data as Any?
    } catch (x: ApiException) {
        Logger2.logThrowable("http", "updateUserInfo-nin", x)
        throw x
    } catch (x: Throwable) {
        Logger2.logThrowable("http", "updateUserInfo-nin", x)
        // The wrapper carries x as its cause.
        throw ApiException(null, x)
    }
}

internal suspend fun CoroutineScope.progressLoop(
    animator: Animatable<Int, AnimationVector1D>,
    state: MutableState<Int?>,
    progress: State<Int>,
    flag: State<Boolean>
) {
    // Polls the flag: the progress is shown once its holder clears it.
    while (isActive && flag.value) {
        delay(100L)
    }
    var level = when {
        // Comparison binds looser than the elvis, so a null state counts as -1 and gives level 1,
        // while 150 gives level 4.
        state.value ?: -1 < 40 -> 1
        state.value ?: -1 < 70 -> 2
        state.value ?: -1 < 130 -> 3
        state.value ?: -1 < 170 -> 4
        state.value ?: -1 < 200 -> 5
        else -> 6
    }
    // Only a progress of 20 to 29 animates, over 3 seconds, to 16 per level (level 4 gives 64);
    // otherwise the value snaps to state as a percentage of 210, so 105 gives 50 and null gives 0.
    if (progress.value in 20..29) {
        animator.animateTo(
            16 * level,
            tween(3000)
        )
    } else {
        val level = ((state.value ?: -1) / 210.0f * 100).toInt().coerceIn(0..100)
        animator.snapTo(level)
    }
}
