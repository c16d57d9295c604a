package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.welnorix.geniex.R

/** The views of claim_dialog: the coins just claimed. */
class ClaimDialogBinding private constructor(val root: View, val tvCoin: TextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ClaimDialogBinding {
            val root = inflater.inflate(R.layout.claim_dialog, null, false)
            return ClaimDialogBinding(root, root.findViewById(R.id.tv_coin))
        }
    }
}
