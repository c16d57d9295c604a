/*
 * Acts as the point SKU detail activity's callback, with the branch fixed by the mode given at
 * construction. Mode 0 handles a redeem request result. On failure it dismisses the activity's
 * dialog and, when an error is present and the view model allows it, shows a failure dialog. Other
 * modes open the redeem detail for an id and then finish the activity.
 */
package app.points

import android.content.Intent
import app.core.createDialogBuilder
import app.router.Router
import app.state.RequestResult
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.PointSkuDetailActivity2

/**
 * Callback for the point SKU detail screen; [mode] 0 handles the redeem result,
 * any other value opens the redeem detail for the given id.
 */
class RedeemActionHandler(
    private val activity: PointSkuDetailActivity2,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val result = p1 as RequestResult
                val isSuccess = result.success
                val error = result.error
                // A successful result does nothing in this branch.
                if (!isSuccess) {
                    activity.dialog?.dismiss()
                    if (error != null) {
                        // When dialogs are not allowed the error is dropped, although the
                        // activity's dialog has already been dismissed.
                        if (activity.viewModel.canShowDialog.not()) {
                            return
                        }
                        createDialogBuilder(activity).also {
                            it.setTitle(R.string.point_redeem_fail)
                            // A null message falls back to an empty string, so the dialog still
                            // shows with only its title.
                            it.setMessage(error.errorMessage ?: "")
                            it.setPositiveButton(R.string.action_confirm, null)
                        }.show()
                    }
                }
            }

            else -> {
                val id = p1 as Long?
                if (id != null) {
                    val app = Router.app
                    val target = Router.map["/Advertise/point/redeem/detail"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)
                    intent.putExtra("id", id)
                    runCatching {
                        activity.startActivity(intent)
                    }
                    // finish runs even when starting the detail failed, because runCatching
                    // swallows the error.
                    activity.finish()
                }
            }
        }
    }
}
