/*
 * Carries delivery and contact details for an exchange and rebuilds them from an Intent's string
 * extras.
 */
package com.welnorix.geniex.core.api.response

import android.content.Intent

class ExchangeInfo(
    val address: String?,
    val city: String?,
    val phoneNumber: String?,
    val region: String?,
    val userName: String?,
    val whatsAppAccount: String?,
    val remark: String?
) {

    companion object {

        /**
         * Reads each field from the string extra of the same key; an absent extra leaves that
         * field null, so the Intent need not carry all seven.
         */
        fun fromIntent(intent: Intent): ExchangeInfo {
            return intent.run {
                ExchangeInfo(
                    address = getStringExtra("address"),
                    city = getStringExtra("city"),
                    phoneNumber = getStringExtra("phoneNumber"),
                    region = getStringExtra("region"),
                    userName = getStringExtra("userName"),
                    whatsAppAccount = getStringExtra("whatsAppAccount"),
                    remark = getStringExtra("remark")
                )
            }
        }
    }


}
