package com.welnorix.geniex.core.api.response

data class PayType(
    val id: Int,
    val payType: String,
    val payName: String,
    val payIcon: String,
    val currency: String,
    val payTypeName: String,
    val payTypeIcon: String,
    val methodCode: String?,
    val activityIcon: String,
    val remark: String,
    var labelType: Int? = null,
    var labelInfo: String? = null
) {

    /**
     * A null methodCode gives false.
     */
    fun isOKCard(): Boolean {
        return "OKCard" == methodCode
    }

    /**
     * Both must hold: payName contains "Jalrevo" (case-sensitive) and methodCode is SDK or OKCard;
     * a null methodCode never matches.
     */
    fun isJalrevoSdk(): Boolean {
        return payName.contains("Jalrevo")
                && ("SDK" == methodCode || "OKCard" == methodCode)
    }

    // Flutterwave、Paystack 的 H5 支付方式需要邮箱
    fun needEmail(): Boolean {
        return ("H5_Flutterwave" == payName || "H5_Paystack" == payName)
    }

    companion object {
        const val PAYTYPE_PPSDK = "6"
    }
}
