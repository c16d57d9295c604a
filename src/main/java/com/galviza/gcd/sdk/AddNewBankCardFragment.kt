/*
 * Collects a card number, expiry, CVV and PIN, and enables the next button only when all four meet
 * their length rules. Each input's change listener re-runs refreshNextButton, so the button state
 * follows every edit. Pressing next checks the expiry against the current month. It then shows a
 * loading dialog and asks HttpV2Api for bank info, handing the answer to CardInfoResponseListener,
 * which reads the same inputs back from this fragment. The PIN field is reached through
 * findCachedView, whose cache is emptied in onDestroyView.
 */
package com.galviza.gcd.sdk

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.View
import com.galviza.gcd.sdk.http.HttpV2Api
import com.galviza.gcd.sdk.http.req.GetBankInfoByCardNoReq
import com.galviza.gcd.sdk.http.resp.BankInfo
import com.galviza.gcd.sdk.ui._page.v2.AddNewBankCardOrAccountActivity
import com.galviza.gcd.sdk.ui.base.BaseFragment
import com.galviza.gcd.sdk.ui.view.GCDButton
import com.galviza.gcd.sdk.ui.view.InputView2
import com.galviza.gcd.sdk.util.GsonUtil
import java.util.Calendar

class AddNewBankCardFragment : BaseFragment(),
    AddNewBankCardOrAccountActivity.BackHandler {
    /**
     * Views keyed by id, filled lazily by findCachedView and cleared in onDestroyView so a
     * recreated view is not served stale entries.
     */
    private val cachedViews = mutableMapOf<Int, View>()
    var cardNumberInput: InputView2? = null
    var validThruInput: InputView2? = null
    var cvvInput: InputView2? = null
    var nextButton: GCDButton? = null
    /**
     * Request code matched in onActivityResult; only results carrying this code are read.
     */
    private val bankRequestCode = 100

    override fun getLayoutResId(): Int {
        return R.layout.gcd_fragment_add_new_bank_card
    }

    private val minCardNumberLength = 16

    // Looks the view up in the fragment's root view and caches it once found.
    fun findCachedView(id: Int): View? {
        val cached = cachedViews[id]
        if (cached != null) return cached
        val found = view?.findViewById<View>(id) ?: return null
        cachedViews[id] = found
        return found
    }

    fun refreshNextButton() {
        // While the button shows loading, its state is left alone, so edits cannot re-enable it
        // during a request.
        if (nextButton?.isLoading() == true) return
        // Uses get() rather than getText() for the card number; fewer than 16 characters, or a
        // null input, counts as no bank.
        val hasBank = (cardNumberInput?.get()?.length ?: 0) >= minCardNumberLength
        var enable: Boolean
        enable = validThruInput?.getText()?.length ?: 0 > 0
        // Elvis binds tighter than == here, so this reads (length ?: 0) == 3: the CVV must be
        // exactly three characters.
        enable = enable && (cvvInput?.getText()?.length ?: 0 == 3)

        val cardPinInput = findCachedView(R.id.pcd_card_pin) as InputView2?
        val pinLength = cardPinInput?.getText()?.length ?: 0
        // Example: a 3-digit PIN keeps the button disabled even with a 16-digit card, a filled
        // expiry and a 3-digit CVV.
        var pinIsValid = pinLength >= 4
        enable = enable && pinIsValid
        if (enable && hasBank) {
            nextButton?.showNormal()
        } else {
            nextButton?.showDisabled()
        }
    }

    // Returns true while the entered expiry month is not before the current month.
    fun isCardExpired(): Boolean {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        // Clearing, then setting only year and month, puts the reference at the first day of the
        // current month at midnight, so the comparison works by whole months.
        calendar.clear()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        val text: CharSequence? = validThruInput?.getText()
        val strings = text?.let {
            // Expects "MM/YYYY"; trailing empty parts are dropped, so "07/" yields a single part.
            it.split("/".toPattern()).dropLastWhile { s -> s.isEmpty() }.toTypedArray()
        }
        // With no expiry text, or no part after "/", the inner result is true, so the method
        // returns false.
        return if (strings == null || strings.size < 2) {
            true
        } else {
            val cardValidThru = strings[1]
            val cardValidDate = Calendar.getInstance().apply {
                // The year is taken exactly as written, and a non-numeric part makes toInt throw.
                val cardYear = cardValidThru.toInt()
                val cardMonth = strings[0].toInt() - 1
                clear()
                this[Calendar.YEAR] = cardYear
                this[Calendar.MONTH] = cardMonth
            }.before(calendar)
            cardValidDate
        }.let { !it }
    }

    override fun setupView() {
        cardNumberInput = mParentView.findViewById(R.id.pcd_card_number_input)
        validThruInput = mParentView.findViewById(R.id.pcd_valid_thru)
        cvvInput = mParentView.findViewById(R.id.pcd_cvv)
        nextButton = mParentView.findViewById(R.id.gcd_next)
    }

    override fun initData() {
        cardNumberInput?.setOnInputChangeListener {
            refreshNextButton()
        }
        validThruInput?.setOnInputChangeListener {
            refreshNextButton()
        }
        cvvInput?.setOnInputChangeListener {
            refreshNextButton()
        }
        (findCachedView(R.id.pcd_card_pin) as InputView2?)?.setOnInputChangeListener {
            refreshNextButton()
        }
        nextButton?.setOnGCDClickListener {
            // isCardExpired is true when the card month is not yet past, and that is the case that
            // goes on to the request.
            if (isCardExpired()){
                validThruInput?.clearError()
                val req = GetBankInfoByCardNoReq(cardNumberInput?.get())
                showLoadingDialog(true)
                // The listener hides the loading dialog on both success and failure.
                HttpV2Api.getBankInfoByCardNo(req, CardInfoResponseListener(this))
            }else{
                validThruInput?.showError(getString(R.string.gcd_str_card_is_expired))
            }
        }
    }

    override fun processLogic() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, a result other than RESULT_OK, or a null intent is ignored.
        if (requestCode == bankRequestCode && resultCode == RESULT_OK && null != data) {
            val bankItem = GsonUtil.fromJson(
                data.getStringExtra("BANK_ITEM"),
                BankInfo::class.java
            )
            // fillItem only re-evaluates the next button; the parsed bank item is not stored.
            fillItem(bankItem)
        }
    }

    private fun fillItem(item: BankInfo) {
        refreshNextButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cachedViews.clear()
    }

    override fun handleBack() {
        // Back from the host activity finishes it without setting a result.
        activity?.finish()
    }

    companion object
}
