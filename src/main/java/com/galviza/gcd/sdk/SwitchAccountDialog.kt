/*
 * Confirmation dialog for switching account. Confirming clears the stored access token and opens
 * LoginV2Page in a new task, passing the product name, order amount and page 1 as extras. Cancel
 * and the close icon only dismiss the dialog.
 */
package com.galviza.gcd.sdk

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.galviza.gcd.sdk.config.ConfigCenter
import com.galviza.gcd.sdk.ui._page.v2.LoginV2Page
import com.galviza.gcd.sdk.ui.view.GCDButton

internal class SwitchAccountDialog(context: Context, productName: String) :
    BaseDialog(context) {
    var productName: String

    override fun initViews() {
        setContentView(R.layout.gcd_dialog_switch_account)
        val cancelButton = findViewById<GCDButton>(R.id.gcd_cancel)
        val confirmButton = findViewById<GCDButton>(R.id.gcd_confirm)
        cancelButton.setOnGCDClickListener { dismiss() }
        confirmButton.setOnGCDClickListener {
            val attachedContext = context
            // The token is cleared only when a context exists. Any exception from starting the
            // login page is swallowed, and the dialog dismisses in every case.
            if (attachedContext != null) {
                ConfigCenter.get().clearAccessTokenV2()
                try {
                    val intent = Intent(attachedContext, LoginV2Page::class.java)
                    intent.putExtra("NAME", productName)
                    intent.putExtra("AMOUNT", ConfigCenter.get().orderAmount)
                    intent.putExtra("PAGE", 1)
                    // NEW_TASK lets startActivity work when the dialog's context is not an
                    // Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    attachedContext.startActivity(intent)
                } catch (ignored: Exception) {
                }
            }
            dismiss()
        }
        val closeIv = findViewById<ImageView>(R.id.gcd_close)
        closeIv.setOnClickListener { dismiss() }
    }

    init {
        this.productName = productName
    }
}
