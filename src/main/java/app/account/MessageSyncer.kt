/*
 * Refreshes the local message store from the server and returns the stored list. It snapshots
 * local messages first, fetches the server list, and inserts it; if fetching, inserting or
 * rereading fails, the snapshot is returned instead.
 */
package app.account

import com.welnorix.geniex.core.api.request.FilterUserRequest
import com.welnorix.geniex.core.api.response.MessageListWrap
import com.welnorix.geniex.core.db.AppMessage
import com.welnorix.geniex.core.db.AppMessageDbManager

class MessageSyncer(val apiService: CoreServiceApi) {
    suspend fun syncMessages(): List<AppMessage> {
        val localList = AppMessageDbManager.getInstance().getMessages()

        try {
            val result = apiService.listInternalMessages(FilterUserRequest(true))
            // An empty server list becomes null, so nothing is inserted and the store is simply
            // reread.
            val messages = (result.data as MessageListWrap?)?.messageList?.takeIf { it.isNotEmpty() }

            // A server message whose id matches a local one keeps the local readFlag.
            messages?.forEach { item ->
                localList.firstOrNull { it.id == item.id }?.let { local ->
                    item.readFlag = local.readFlag
                }
            }

            messages?.let { AppMessageDbManager.getInstance().insertMessages(it.toTypedArray()) }

        } catch (e: Throwable) {
            /// saved one
            return localList
        }

        try {
            return AppMessageDbManager.getInstance().getMessages()

        } catch (e: Throwable) {
            /// saved one
            return localList
        }
    }
}
