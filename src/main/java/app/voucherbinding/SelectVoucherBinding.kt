package app.voucherbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.welnorix.geniex.R

/**
 * Views of the voucher choice sheet (velmevia_dialog_select_voucher): the voucher list and the
 * confirm button, in [rootView], the frame the sheet shows.
 */
class SelectVoucherBinding(val rootView: FrameLayout) {
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)
    val btnConfirm: Button = rootView.findViewById(R.id.btn_confirm)

    val root: View get() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SelectVoucherBinding {
            val frame = FrameLayout(inflater.context)
            inflater.inflate(R.layout.velmevia_dialog_select_voucher, frame, true)
            return SelectVoucherBinding(frame)
        }
    }
}
