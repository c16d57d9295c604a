/*
 * Routes LiveData updates into PayActivity, with the kind code deciding how the changed value is
 * cast and used. One coupon branch claims a coupon through the view model, and the other applies
 * one by reloading data. A third branch closes the screen after a success flag, and a fourth fills
 * the friend-ID field from a chosen account. The value must match the type its branch casts to, or
 * onChanged throws ClassCastException.
 */
package app.pay

import androidx.lifecycle.Observer
import app.data.ReloadDataCoroutine
import app.dispatch.ReceiveCouponsDispatch
import com.welnorix.geniex.core.api.response.OtherAccountInfo
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.pay.PayActivity

class PayActivityObserver(
    private val activity: PayActivity,
    private val kind: Int
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (kind) {
            2 -> {
                val item = value as Coupon
                with(activity) {
                    val vm = viewModel
                    vm.launch(ReceiveCouponsDispatch(item, vm, null), false)
                }
            }

            1 -> {
                val isSuccess = value as Boolean
                if (isSuccess) {
                    activity.finish()
                }
            }

            0 -> {
                val index = value as Int
                with(activity) {
                    val vm = viewModel
                    val list = vm.otherAccounts
                    val info = if (list != null) bp.n_2.K(index, list) as OtherAccountInfo? else null
                    if (info != null) {
                        // A null skyroamId clears the field and sets both selection ends to 0;
                        // otherwise the cursor sits at the end of the copied ID.
                        vm.friendId.value = info.skyroamId ?: ""
                        vm.selectionStart.value = info.skyroamId?.length ?: 0
                        vm.selectionEnd.value = info.skyroamId?.length ?: 0
                    }
                }
            }
            else -> {
                val item = value as Coupon
                with(activity) {
                    val vm = viewModel
                    vm.launch(ReloadDataCoroutine(vm, activityId, activityType, item, null), false)
                }
            }
        }
    }
}
