/*
 * Reacts to the free-voucher screen's observed data, with kind choosing the branch. Coupon lists
 * refresh the adapter and toggle the empty view. Load states stop the pull-to-refresh spinner.
 * Collect results redraw or drop the affected row and show feedback. Every branch reads the
 * fragment's adapter and binding through nullable properties and skips that work when they are
 * null.
 */
package app.coupon.adapter

import accumulate.ui.hide
import accumulate.ui.show
import app.dispatch2.showSuccessTips
import app.velmevia.api.ApiException
import app.list.Status2
import app.overlay.NetworkState
import app.support2.ToastUtils2
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.coupon.FreeVoucherFragment

/**
 * Callbacks of [FreeVoucherFragment]: [kind] 0 receives the coupon list, 1 the load state
 * and any other value the result of collecting a coupon.
 */
class FreeVoucherCallback(
    val fragment: FreeVoucherFragment,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The cast does not check the element type, so a list of another type fails only
                // when an element is read as a Coupon.
                @Suppress("UNCHECKED_CAST")
                val coupons = value as List<Coupon>
                fragment.adapter?.setData(coupons)

                fragment.binding?.let { binding ->
                    val adapter = fragment.adapter
                    // The empty view appears only for an existing adapter with no rows; a null
                    // adapter falls through to the hide branch.
                    if (adapter != null && adapter.itemCount == 0) {
                        binding.empty.updateState(NetworkState.hasInternet)
                        binding.empty.show()
                    } else {
                        binding.empty.hide()
                    }
                }
            }

            1 -> {
                val status = value as Status2
                // While a load is still running nothing happens; once it stops, the spinner is
                // cleared and the status is passed on to Status2.handle.
                if (!status.loading) {
                    fragment.binding?.let { binding ->
                        binding.refreshLayout.isRefreshing = false
                    }
                    Status2.handle(status)
                }
            }

            else -> {
                // Expects a Pair of the tapped Coupon and the Result of collecting it; any other
                // shape throws a ClassCastException.
                val pair = value as Pair<*, *>
                val coupon = pair.first as Coupon
                val result = pair.second as Result<*>
                if (result.isSuccess) {
                    // The tip needs an attached activity, but the row redraw below still runs
                    // without one.
                    val activity = fragment.activity
                    if (activity != null) {
                        val string = fragment.getString(R.string.velmevia_successfully_collected2)
                        activity.showSuccessTips(string)
                    }
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        // getItemPosition gives -1 for a coupon no longer in the list, and then
                        // the row is left alone.
                        val position = adapter.getItemPosition(coupon)
                        if (position > -1) {
                            adapter.notifyItemChanged(position)
                        }
                    }
                } else {
                    // Failures that are not an ApiException are dropped without a row change or a
                    // toast.
                    val exception = result.exceptionOrNull() as? ApiException
                    if (exception != null) {
                        val code = exception.code
                        // for these error codes the coupon is taken out of the list
                        if (code == 204028 || code == 205031 || code == 205032 || code == 205030) {
                            val adapter = fragment.adapter
                            if (adapter != null) {
                                val position = adapter.getItemPosition(coupon)
                                if (position > -1) {
                                    adapter.removeAt(position)
                                }
                            }
                        } else {
                            val adapter = fragment.adapter
                            if (adapter != null) {
                                val position = adapter.getItemPosition(coupon)
                                if (position > -1) {
                                    adapter.notifyItemChanged(position)
                                }
                            }
                        }
                        // The message is toasted for every ApiException, whether its row was
                        // removed or redrawn.
                        val msg = exception.message
                        try {
                            ToastUtils2.show(msg)
                        } catch (e: Throwable) {
                            // a toast that cannot be shown is ignored
                        }
                    }
                }
            }
        }
    }
}
