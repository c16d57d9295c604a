package app.dispatch2

import androidx.activity.result.ActivityResult as ActivityResultData
import androidx.activity.result.ActivityResultCallback
import android.view.View
import app.background.PointTaskDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.util3.NotifyHandler
import com.galviza.gcd.sdk.DatePickerDialog
import com.galviza.gcd.sdk.ui.view.InputView
import com.welnorix.geniex.MainActivity
import com.welnorix.geniex.core.api.response.ExchangeInfo
import permission.PermissionPrompt
import java.util.Calendar

/**
 * One callback object serving several listener interfaces; [kind] selects the branch that runs
 * and [target] is the object that branch works on.
 */
class CallbackDispatcher(val kind: Int, val target: Any?) : DatePickerDialog.OnDateSetListener,
        ActivityResultCallback<Any?>, OnItemChildClickListener {

    /** Kind 4: a tap on a task row's button of the points sheet hands the row's task to the sheet's callback. */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (target as PointTaskDialog).callback.invoke(adapter.data[position])
    }

    /**
     * Every override dispatches on kind and casts target to the type that branch expects. A kind
     * paired with a target of another type throws ClassCastException, and an unmatched kind falls
     * to the else branch.
     */
    override fun onActivityResult(o: Any?) {
        when (kind) {
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val action = target as (Any?) -> Any?
                val result = o as ActivityResultData
                // Only this result code with non-null data reaches the action; every other result
                // is dropped without notice.
                if (result.resultCode == 1013) {
                    val data = result.data
                    if (data != null) {
                        action.invoke(ExchangeInfo.fromIntent(data))
                    }
                }
            }

            else -> {
                val activity = target as MainActivity
                if (o as Boolean) {
                    val applicationContext = activity.applicationContext
                    NotifyHandler.init(applicationContext)
                } else if (!activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                    val prompt = PermissionPrompt.instance
                    // The prompt is shown only when its state is 0; otherwise the denial is
                    // ignored.
                    if (prompt.state() == 0) {
                        prompt.visible.value = false
                        prompt.permission = "android.permission.POST_NOTIFICATIONS"
                        prompt.show(102)
                    }
                }
            }
        }
    }

    override fun onDateSet(calendar: Calendar) {
        (target as InputView.DateMode).formatDate(calendar)
    }
}
