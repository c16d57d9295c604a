/*
 * Reply to the payment pre-verification; its data carries pinStatus and status codes, and three
 * predicates read them. When data is null they disagree: isDirectPay and isNeedFourElements return
 * false, while isNoPIN returns true.
 */
package com.galviza.gcd.sdk.http.resp;

public class PreVerifyResp extends CommonResult {

    public PayRespDataBean data;

    public boolean isDirectPay() {
        if (data == null) {
            return false;
        }
        return data.pinStatus == 5;
    }
    public boolean isNeedFourElements() {
        if (data == null) {
            return false;
        }
        if (data.status == 5) {
            return true;
        }
        return false;
    }

    /**
     * 是否无需设置PIN码
     */
    public boolean isNoPIN() {
        if (data == null)
            return true;

        return data.pinStatus == 1;
    }
}
