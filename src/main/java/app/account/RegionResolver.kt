/*
 * Resolves device identity and region values from system properties, the SIM controller and
 * MmkvStore, and caches them in object fields. getImei and resolveMcc fall back to the value last
 * saved in MmkvStore when the live source is empty. dialCode is computed once, by matching the MCC
 * and then a country code against CommonUtils.COUNTRIES.
 */
package app.account

import android.content.Context
import android.os.LocaleList
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.device.telemetry.SimController
import app.home.MmkvStore
import app.traffic.CommonUtils
import app.util3.PointExchangeScreens
import com.welnorix.geniex.App
import java.util.Locale

object RegionResolver {
    private var imei: String? = ""
    private var mcc: String = PointExchangeScreens.getSystemProperty("debug.geniex.mcc")
    private var voiceCode = 0

    val appCode = 7180

    fun getImei(): String? {
        // An empty cache is refilled from the SIM controller and a found value is saved as
        // last_imei; otherwise the stored value is returned without being cached.
        if (TextUtils.isEmpty(imei)) {
            imei = SimController.instance.sid
            if (TextUtils.isEmpty(imei)) {
                return MmkvStore.instance.getString("last_imei")
            } else {
                val lastImei = imei ?: ""
                MmkvStore.instance.putString("last_imei", lastImei)
            }
        }
        return imei
    }

    fun resolveMcc(): String {
        if (mcc == "") {
            val plmn = PointExchangeScreens.getSystemProperty("sys.skyroam.silver.plmn")
            // The MCC is the first three characters of the PLMN; for example, 23415 gives 234.
            mcc = if (TextUtils.isEmpty(plmn)) "" else plmn.substring(0, 3)
        }
        // The stored fallback is not cached in mcc, so later calls read the property again.
        if (mcc == "") return MmkvStore.instance.getString("last_mcc")
        return mcc
    }

    fun getVoiceCode(): Int {
        // A missing or non-numeric property keeps the last parsed value, which starts at 0.
        try {
            voiceCode = PointExchangeScreens.getSystemProperty("sys.skyroam.silver.vc").toInt()
        } catch (_: Exception) {
        }
        return voiceCode
    }

    /**
     * Initialisers run in declaration order, so resolveMcc already sees mcc set. When no tag
     * matches, the country comes from the OOBE property, then the network ISO, then the default
     * locale, and +234 is used if nothing matches.
     */
    val dialCode: String = run {
        val mcc: String = resolveMcc()
        var dialCode: String? =
            CommonUtils.COUNTRIES.firstOrNull { it1 -> it1.tags.contains(mcc) }?.url
        if (dialCode == null) {
            var country = PointExchangeScreens.getSystemProperty("persist.sys.oobe_country")
            if (TextUtils.isEmpty(country)) {
                val teleMgr =
                    App.instance.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                country = teleMgr.networkCountryIso
                if (TextUtils.isEmpty(country)) {
                    country = LocaleList.getDefault().get(0).country
                }
            }
            country = country.uppercase(Locale.ROOT)
            dialCode =
                CommonUtils.COUNTRIES.firstOrNull { it.id == country }?.url ?: "+234"
        }
        return@run dialCode
    }


    val packageName = App.instance.packageName

    /** The default country code of this device, under the name the captcha screen reads. */
    val countryCode: String
        get() = dialCode

    @JvmStatic
    val instance: RegionResolver
        get() = this
}
