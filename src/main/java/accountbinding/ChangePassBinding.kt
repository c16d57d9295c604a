package accountbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.welnorix.geniex.R
import com.welnorix.geniex.account.widget.LoadingButton

/** Views of account_change_pass (ChangePassActivity), looked up once when the page is inflated. */
class ChangePassBinding private constructor(
    val root: View,
    val etOldPassword: EditText,
    val etNewPassword: EditText,
    val etConfirmPassword: EditText,
    val submit: LoadingButton,
    val forgot: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChangePassBinding {
            val root = inflater.inflate(R.layout.account_change_pass, null, false)
            return ChangePassBinding(
                root,
                root.findViewById(R.id.et_old_password),
                root.findViewById(R.id.et_new_password),
                root.findViewById(R.id.et_confirm_password),
                root.findViewById(R.id.submit),
                root.findViewById(R.id.forgot),
            )
        }
    }
}
