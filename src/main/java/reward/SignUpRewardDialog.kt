package reward

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.welnorix.geniex.R

/** The views of dialog_sign_up_reward. */
class SignUpRewardBinding(val root: View) {
    val ivIcon: ImageView = root.findViewById(R.id.ivIcon)
    val tvMessage: TextView = root.findViewById(R.id.tvMessage)
    val ivClose: ImageView = root.findViewById(R.id.ivClose)
    val btnConfirm: Button = root.findViewById(R.id.btnConfirm)
}

/**
 * The sign-up reward offer: an icon, a message and a button that goes on to sign up. Confirming
 * runs [onConfirm], closing runs [onDismiss]; either way the dialog closes.
 */
class SignUpRewardDialog(activity: Activity) : AppCompatDialog(activity) {

    val binding = SignUpRewardBinding(LayoutInflater.from(activity).inflate(R.layout.dialog_sign_up_reward, null))

    var onConfirm: (() -> Unit)? = null

    var onDismiss: (() -> Unit)? = null

    init {
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
        binding.btnConfirm.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
            onDismiss?.invoke()
        }
        setOnCancelListener { onDismiss?.invoke() }
    }
}
