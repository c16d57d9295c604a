package com.welnorix.velmevia.code

import android.content.Context
import com.welnorix.geniex.R
import util.NetworkChecker

/**
 * The message of a load that ended without data: the connection failed while online, or there is
 * no internet (the voucher's commodity page shows it on its empty view).
 */
fun NetworkChecker.errorMessage(context: Context): String =
    context.getString(if (isNetworkAvailable(context)) R.string.velmevia_connect_error else R.string.velmevia_no_internet_message)
