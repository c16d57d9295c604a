package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.welnorix.geniex.R
import com.welnorix.geniex.account.widget.CaptchaView
import com.welnorix.geniex.account.widget.LoadingButton

/** Views of account_setup_pass (SetupPassActivity), looked up once when the page is inflated. */
class SetupPassBinding private constructor(
    val root: View,
    val titleText: TextView,
    val description: TextView,
    val passwordInput: EditText,
    val confirmInput: EditText,
    val done: LoadingButton,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SetupPassBinding {
            val root = inflater.inflate(R.layout.account_setup_pass, null, false)
            return SetupPassBinding(
                root,
                root.findViewById(R.id.title_text),
                root.findViewById(R.id.description),
                root.findViewById(R.id.password_input),
                root.findViewById(R.id.confirm_input),
                root.findViewById(R.id.done),
            )
        }
    }
}

/** Views of account_activity_captcha (CaptchaActivity). */
class ActivityCaptchaBinding private constructor(
    val root: View,
    val tipText: TextView,
    val captchaView: CaptchaView,
    val next: LoadingButton,
    val resend: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCaptchaBinding {
            val root = inflater.inflate(R.layout.account_activity_captcha, null, false)
            return ActivityCaptchaBinding(
                root,
                root.findViewById(R.id.tip_text),
                root.findViewById(R.id.captcha_view),
                root.findViewById(R.id.next),
                root.findViewById(R.id.resend),
            )
        }
    }
}
