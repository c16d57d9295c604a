package ch

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.welnorix.geniex.R
import com.welnorix.geniex.account.widget.LoadingButton

/** Views of account_activity_login (LoginActivity2), looked up once when the page is inflated. */
class ActivityLoginBinding private constructor(
    val root: View,
    val accountLayout: TextInputLayout,
    val account: EditText,
    val password: EditText,
    val llImeiSignGift: View,
    val resetPassword: TextView,
    val done: LoadingButton,
    val privacy: CheckBox,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLoginBinding {
            val root = inflater.inflate(R.layout.account_activity_login, null, false)
            return ActivityLoginBinding(
                root,
                root.findViewById(R.id.account_layout),
                root.findViewById(R.id.account),
                root.findViewById(R.id.password),
                root.findViewById(R.id.ll_imei_sign_gift),
                root.findViewById(R.id.reset_password),
                root.findViewById(R.id.done),
                root.findViewById(R.id.privacy),
            )
        }
    }
}

/** Views of account_forget_pass (ForgetPassActivity). */
class ForgetPassBinding private constructor(
    val root: View,
    val phoneEditWrapper: TextInputLayout,
    val phoneEdit: EditText,
    val next: LoadingButton,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ForgetPassBinding {
            val root = inflater.inflate(R.layout.account_forget_pass, null, false)
            return ForgetPassBinding(
                root,
                root.findViewById(R.id.phone_edit_wrapper),
                root.findViewById(R.id.phone_edit),
                root.findViewById(R.id.next),
            )
        }
    }
}
