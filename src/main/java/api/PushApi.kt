package api

import app.push4.PushManager
import com.welnorix.geniex.core.api.response.PushNotification

/**
 * The shop's push notifications as the push service asks for them.
 */
object PushApi {

    /**
     * The notification that is due now from the shop's stored push records (expired ones are
     * dropped on the way), or null when the user is signed out or nothing is due.
     */
    suspend fun fetchNotification(): PushNotification? = PushManager.notifyAndSchedule()
}
