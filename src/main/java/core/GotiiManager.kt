package core

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import com.welnorix.geniex.App
import com.welnorix.geniex.R

/** The app that hosts the shop screens. */
object GotiiManager {
    @JvmStatic
    val application: Application get() = App.instance

    /** The package whose version the shop's help pages are asked for: this app. */
    @JvmStatic
    fun getTargetPkgName(): String = application.packageName
}

/** The SIM card's network operator. */
object CarrierInfo {
    /** The mobile country code of the SIM (e.g. "621"), or null with no SIM or no operator. */
    @JvmStatic
    val mcc: String?
        get() {
            val manager = GotiiManager.application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            val operator = manager?.simOperator
            return if (operator != null && operator.length >= 3) operator.substring(0, 3) else null
        }
}

/** Colour resources that the shop screens share. */
object AppColors {
    @JvmField
    val FAQ_BG: Int = R.color.deal_result_faq_bg
}
