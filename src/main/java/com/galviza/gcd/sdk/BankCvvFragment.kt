/*
 * Runs the bank CVV check: setup logs a page view, the submit button is enabled only while the CVV
 * input has text, and submission goes through submitVerification with type 9. A help dialog sits
 * behind the question-mark icon. Views come from findCachedView, which caches lookups until
 * onDestroyView clears them.
 */
package com.galviza.gcd.sdk

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galviza.gcd.sdk.ui.view.GCDButton
import com.galviza.gcd.sdk.ui.view.InputView2
import com.galviza.gcd.sdk.ui.view.TitleBar
import com.galviza.gcd.sdk.util.StatisticsUtil

internal class BankCvvFragment : BasePaymentFragment() {


    /**
     * Returns null, without caching the miss, when the fragment has no view yet or the id is not
     * in the layout. Found views are kept until clearViewCache.
     */
    fun findCachedView(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun isRetryAllowed(): Boolean {
        (findCachedView(R.id.gcd_submit_btn) as GCDButton).showLoading()
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.gcd_verify_bank_cvv_layout
    }

    override fun isOtpRequired(): Boolean {
        (findCachedView(R.id.gcd_submit_btn) as GCDButton).status = 0
        return true
    }

    /**
     * Uses findCachedView, so the help icon is bound only once the fragment's view exists. A null
     * result makes the cast to ImageView throw.
     */
    override fun initData() {
        (findCachedView(R.id.gcd_question_mark) as ImageView).setOnClickListener {
            showCvvHelpDialog(it)
        }
    }

    override fun setupView() {
        StatisticsUtil.get().logPageViewEvent("PayWithWalletBankCvvVerifyPageVisit", "PayWithWalletBankCvvVerifyPage(SDK)")
        (findCachedView(R.id.gcd_cvv_input) as InputView2).setOnInputChangeListener(this::onCvvNextClick)
        (findCachedView(R.id.gcd_submit_btn) as GCDButton).setOnGCDClickListener(this::submitCvv)
        bindPaymentMethod(findCachedView(R.id.gcd_icon)!! as ImageView, findCachedView(R.id.gcd_bank_title)!! as TextView)
        (findCachedView(R.id.gcd_title_bar) as TitleBar).setOnBackListener(this::onBackClicked)

        (findCachedView(R.id.gcd_info) as TextView).text = "CVV verification is required by your bank \n" +
                "for this transaction."
    }

    override fun processLogic() {

    }

    /**
     * Called on each CVV input change, not only on a button press. It returns at once while submit
     * is loading. Otherwise it logs the Next click event, then enables submit for non-empty input
     * and disables it for empty input.
     */
    private fun onCvvNextClick() {
        val btn = findCachedView(R.id.gcd_submit_btn) as GCDButton?
        if (btn?.isLoading() == true) {
            return
        }
        // 确定
        StatisticsUtil.get().logClickEvent("PayWithBankCardVerifyPageElementClick",
            "BankCardVerifyPage(SDK)", "Next")
        val cvv = (findCachedView(R.id.gcd_cvv_input) as InputView2?)?.get()

        if (!TextUtils.isEmpty(cvv)) {
            (findCachedView(R.id.gcd_submit_btn) as GCDButton?)?.showNormal()
        } else {
            (findCachedView(R.id.gcd_submit_btn) as GCDButton?)?.showDisabled()
        }
    }

    private fun submitCvv() {
        val cvv = (findCachedView(R.id.gcd_cvv_input) as InputView2?)?.get()
        submitVerification(9, cvv)
    }

    private fun onBackClicked() {
        showUnfinishedDialog()
    }

    /**
     * Clearing after super drops views of the destroyed hierarchy, so a recreated view is not
     * served old entries.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Does nothing when the fragment has no activity. The dialog is shown first, and then its
     * title, content and icon views are filled, each asserted non-null with !!.
     */
    private fun showCvvHelpDialog(anchorView: View) {
        activity?.let {
            val dialog = NotificationDialog(it)
            val title = it.getString(R.string.gcd_str_how_to_view_cvv)
            dialog.show()
            dialog.titleView!!.text = (title)
            val content = it.getString(R.string.gcd_str_check_the_3_digits_)
            dialog.contentView!!.text = (content)
            dialog.iconView!!.setImageResource(R.drawable.gcd_notify_cvv)
        }
    }

    companion object

}
