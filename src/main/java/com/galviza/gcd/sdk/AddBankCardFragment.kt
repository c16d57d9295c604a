package com.galviza.gcd.sdk

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.View
import com.galviza.gcd.sdk.http.resp.BankInfo
import com.galviza.gcd.sdk.ui._page.SelectBankPage
import com.galviza.gcd.sdk.ui._page.v2.AddNewBankCardOrAccountActivity
import com.galviza.gcd.sdk.ui.base.BaseFragment
import com.galviza.gcd.sdk.ui.view.BankSelectorView
import com.galviza.gcd.sdk.ui.view.GCDButton
import com.galviza.gcd.sdk.ui.view.InputView2
import com.galviza.gcd.sdk.util.GsonUtil

/**
 * The bank account tab of the add-payment screen: the user picks a bank and types the account
 * number; Next returns the account to the cashier as "BEAN" JSON, like the card tab.
 */
class AddBankCardFragment : BaseFragment(), AddNewBankCardOrAccountActivity.BackHandler {

    /**
     * The account number field.
     */
    var cardNumberInput: InputView2? = null
    var bankSelector: BankSelectorView? = null
    var nextButton: GCDButton? = null

    override fun getLayoutResId(): Int = R.layout.gcd_fragment_add_bank_account

    override fun setupView() {
        cardNumberInput = mParentView.findViewById(R.id.pcd_account_number_input)
        bankSelector = mParentView.findViewById(R.id.gcd_bank_selector)
        nextButton = mParentView.findViewById(R.id.gcd_next)
    }

    override fun initData() {
        cardNumberInput?.setOnInputChangeListener { refreshNextButton() }
        bankSelector?.setOnClickListener { openBankSelector(this, it) }
        nextButton?.setOnGCDClickListener {
            val bank = bankSelector?.get() ?: return@setOnGCDClickListener
            bank.bankAccountNo = cardNumberInput?.get()
            activity?.setResult(RESULT_OK, Intent().putExtra("BEAN", GsonUtil.toJson(bank)))
            activity?.finish()
        }
        refreshNextButton()
    }

    override fun processLogic() {
    }

    /**
     * Next is enabled once a bank is chosen and the account number has ten digits (a NUBAN).
     */
    fun refreshNextButton() {
        if (nextButton?.isLoading() == true) return
        if (bankSelector?.get() != null && cardNumberInput?.get()?.length == ACCOUNT_NUMBER_LENGTH) {
            nextButton?.showNormal()
        } else {
            nextButton?.showDisabled()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == BANK_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            GsonUtil.fromJson(data.getStringExtra("BANK_ITEM"), BankInfo::class.java)?.let {
                bankSelector?.setBank(it)
                refreshNextButton()
            }
        }
    }

    override fun handleBack() {
        activity?.finish()
    }

    companion object {
        private const val BANK_REQUEST_CODE = 101
        private const val ACCOUNT_NUMBER_LENGTH = 10

        @JvmStatic
        fun openBankSelector(fragment: AddBankCardFragment, view: View) {
            fragment.startActivityForResult(Intent(view.context, SelectBankPage::class.java), BANK_REQUEST_CODE)
        }
    }
}
