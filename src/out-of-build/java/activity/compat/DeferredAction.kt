/*
 * Packs one of several deferred UI or activity-result steps into a Runnable so it can be posted
 * and run later. The kind value selects the branch and decides how target, index and payload are
 * cast. Kinds 0 and 1 need an ActivityResultRegistryImpl, kind 2 a FootOperationBar, and any other
 * kind a View with an OSSegmentedTab payload; a mismatch fails with ClassCastException inside run.
 */
package activity.compat

import activityresult.ActivityResultRegistry
import android.content.Intent
import android.content.IntentSender
import android.view.View
import com.transsion.widgetslib.widget.FootOperationBar
import com.transsion.widgetslib.widget.OSSegmentedTab
import com.welnorix.geniex.widget.GBottomNavigationView
import app.core2.DelegatingHolder
import java.io.Serializable

/**
 * `DeferredAction` 类实现了 `Runnable` 接口，用于封装延迟执行的操作。
 * */
class DeferredAction private constructor(
    private val kind: Int,
    private val target: Any,
    private val index: Int,
    private val payload: Any?,
) : Runnable {

    constructor(registry: ActivityResultRegistryImpl, index: Int, result: Any?, k: Int) :
            this(k, registry, index, result)

    override fun run() {
        when (kind) {
            0->{  // deliverResult
                val registry = target as ActivityResultRegistryImpl
                val index = index
                val result = (payload as DelegatingHolder).value as Serializable

                // If no key exists for this index, the result is silently dropped.
                val key = registry.indexToKey[index] ?: return
                @Suppress("UNCHECKED_CAST")
                val entry = registry.keyToEntry[key] as ActivityResultRegistry.CallbackAndContract<Any?>?
                if (entry?.callback == null) {
                    registry.rawPendingResults.remove(key)
                    registry.pendingResults[key] = result
                } else {
                    if (registry.launchedKeys.remove(key)) {
                        entry.callback.onActivityResult(result)
                    }
                }
            }

            // Reports result code 0 for the index with an intent that carries the
            // SendIntentException under the intent-sender extra.
            1-> (target as ActivityResultRegistryImpl).dispatchResult(     // dispatch
                index,
                0,
                Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra(
                        "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        payload as IntentSender.SendIntentException
                    )
            )

            2->{
                val widget = target as FootOperationBar
                val itemId = index
                val view = payload as View
                FootOperationBar.j(view, 1.0f)
                if (widget.b != null && !widget.g(itemId)) {
                    (widget.b as GBottomNavigationView).onItemClick(itemId)
                    widget.i(itemId, true)
                }
            }

            else->{
                val view = target as View
                val tab = payload as OSSegmentedTab
                val i = index
                tab.f((view.getLeft() + tab.i), i)
            }
        }
    }

    constructor(view: View, view1: View, i: Int, k: Int) : this(k, view, i, view1)
}
