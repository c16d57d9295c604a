/*
 * Shows the result of redeeming a code: it reads the code from the launching intent, observes two
 * view-model streams, then starts the exchange. On success it switches the result views to the
 * success icon and text, reveals both buttons and posts a "refresh" event with 32. On an error it
 * shows the failure state, moves the icon down, and posts the same event only when the error asks
 * for a refresh. Both observers are registered before viewModel.exchange is called.
 */
package com.welnorix.velmevia.code

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.welnorix.velmevia.base.BaseDealResultActivity
import com.welnorix.velmevia.utils.bus.AppEventBus
import com.welnorix.velmevia.utils.dpToPxInt
import com.welnorix.velmevia.utils.showView
import com.welnorix.geniex.R.drawable as AppDrawableRes
import com.welnorix.geniex.R.string as AppStringRes
import ui.ExchangeCommodityViewModel

class ExchangeCommodityResultActivity : BaseDealResultActivity<ExchangeCommodityViewModel>() {

    override val viewModel: ExchangeCommodityViewModel by viewModels()

    private var code: String? = null// 兑换码

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is put by start under the same "code" key; if it is missing, code stays null
        // and code!! below throws.
        code = intent.getStringExtra("code")
        setTitle(getString(AppStringRes.title_exchange_result))
        viewModel.exchangeResult().observe(this) {
            AppEventBus.get().post("refresh", 32)
            binding.ivResult.setImageResource(AppDrawableRes.ic_result_success)
            binding.btnBackToHome.showView()
            binding.btnDataBalance.showView()
            binding.tvResult.text = "Successful"
            binding.tvResultDesc.text = "Data will arrive in minutes"
        }
        viewModel.dealState().observe(this) {
            if (null != it.error) {
                binding.ivResult.setImageResource(AppDrawableRes.ic_result_failed)
                binding.tvResult.text = "Failed"
                binding.tvResultDesc.text = "Gift expired"
                // Only the failure path changes the margin, to 140 dp converted to whole pixels.
                binding.ivResult.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = dpToPxInt(140)
                }
                // needRefresh may be absent; the == true check treats null as false.
                if (it.error?.needRefresh == true) {
                    AppEventBus.get().post("refresh", 32)
                }
            }
        }
        viewModel.exchange(code!!)
    }

    companion object {

        fun start(context: Context, code: String) {
            context.startActivity(Intent(context, ExchangeCommodityResultActivity::class.java).apply {
                putExtra("code", code)
            })
        }
    }
}
