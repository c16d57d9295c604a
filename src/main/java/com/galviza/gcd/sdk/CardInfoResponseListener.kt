/*
 * Receives the bank-info lookup started by AddNewBankCardFragment and hides its loading dialog. On
 * success it copies the card fields from the fragment's inputs into the returned data, serialises
 * that as JSON under "BEAN" and finishes the host activity with RESULT_OK. An unsuccessful
 * response shows its message on the card number input, and a transport failure shows a long toast.
 */
package com.galviza.gcd.sdk

import android.app.Activity.RESULT_OK
import android.content.Intent
import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.req.GetBankInfoByCardNoRsp
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request
import com.galviza.gcd.sdk.ui.view.InputView2
import com.galviza.gcd.sdk.util.GsonUtil
import com.galviza.gcd.sdk.util.ToastUtils

internal class CardInfoResponseListener(private val fragment: AddNewBankCardFragment) : Api.Listener<GetBankInfoByCardNoRsp> {
    override fun cancel(request: Request<*>?, cancelable: Cancelable) {
        // Registers the pending request with the fragment so it can be cancelled there.
        fragment.addCancelable(request, cancelable)
    }

    override fun success(result: GetBankInfoByCardNoRsp) {
        fragment.showLoadingDialog(false)
        if (result.isSuccess) {
            fragment.cardNumberInput?.clearError()
            // If data is null, nothing further happens and the activity stays open.
            result.data?.apply {
                val intent = Intent()
                cardNo = fragment.cardNumberInput?.get()
                cvv = fragment.cvvInput?.getText()
                try {
                    val dateArray = fragment.validThruInput?.getText()?.split("/".toPattern())?.dropLastWhile { it.isEmpty() }?.toTypedArray()!!
                    expiryMonth = dateArray[0]
                    // Example: "07/2031" gives month "07" and year "31"; a missing part or a year
                    // shorter than four characters throws, and the catch leaves the expiry fields
                    // as returned.
                    expiryYear = dateArray[1].substring(2,4)
                }catch (e:Exception){
                    //ignore
                }
                cardPin = (fragment.findCachedView(R.id.pcd_card_pin) as InputView2).getText()
                intent.putExtra("BEAN",GsonUtil.toJson(this))
                fragment.activity?.setResult(RESULT_OK, intent)
                fragment.activity?.finish()
            }
        } else {
            fragment.cardNumberInput?.showError(result.respMsg)
        }
    }

    override fun fail(msg: String?) {
        fragment.showLoadingDialog(false)
        ToastUtils.showLong(msg)
    }

}
