/*
 * Lists the account's security settings: login password, pay password and, for two country codes,
 * an ID-card row. The pay password row depends on hasPayPasswordState. That state starts null, is
 * filled from cached AccountBalance info in onCreate, and is updated each time
 * AccountViewModel.balance posts non-null info after the loadBalance request made in onResume.
 * AuthViewModel serves only to mask the ID number, and the loading dialog follows
 * AccountViewModel's loading flag.
 */
package com.welnorix.geniex.account

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.AccountBalance
import app.account.ui.AuthViewModel
import app.account2.AccountViewModel
import app.account2.balance
import app.account2.loading
import app.home.RouteLauncher
import util.Analytics as EventTracker
import app.support.UserSession
import app.util3.DownloadStarter
import app.util3.StringResources
import com.welnorix.balance.setPass.ResetPayPassActivity
import com.welnorix.balance.setPass.SetPayPassActivity
import com.welnorix.geniex.R
import com.welnorix.geniex.core.BaseActivity
import workmanager.UiUtils

class AccountSecurityActivity : BaseActivity() {

    /**
     * Returns false to BaseActivity's shouldTrackLifecycle, while this screen sends its own page
     * start and end from onCreate and onDestroy.
     */
    override fun shouldTrackLifecycle(): Boolean = false
    private var alertDialog: AlertDialog? = null
    private val viewModel: AuthViewModel by viewModels()
    private val securityViewModel: AccountViewModel by viewModels()

    // Null until the pay password status is known
    private val hasPayPasswordState: MutableState<Boolean?> = mutableStateOf(null)
    /**
     * Holds session.idNumber, and the ID card row shows the unverified text while it is empty.
     */
    private val nickNameState = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cached balance info sets the pay password state before loadBalance returns: whether the
        // wallet has a PIN (status -1 is no wallet).
        AccountBalance.instance.info?.let {
            hasPayPasswordState.value = it.hasPassword
        }
        alertDialog = UiUtils.createLoadingDialog(this, null, 10)
        nickNameState.value = UserSession.instance.idNumber
        setContent {
            Scaffold { padding ->
                SecurityContent(Modifier.padding(padding))
            }
        }
        // A null value is ignored, so the last known status stays in place instead of going back
        // to unknown.
        securityViewModel.balance.observe(this) { info ->
            if (info != null) {
                hasPayPasswordState.value = info.hasPassword
            }
        }
        securityViewModel.loading.observe(this) {
            if (it) {
                alertDialog?.show()
            } else {
                alertDialog?.dismiss()
            }
        }
        EventTracker.instance.onPageStart("AccountSecurity")
    }

    @Composable
    fun SecurityContent(modifier: Modifier) {
        Column(modifier = modifier.fillMaxSize()) {
            DownloadStarter.settingItem(
                titleRes = R.string.login_password,
                summary = StringResources.get(R.string.account_password_summary),
                onClick = { RouteLauncher(17).invoke() }
            )
            Spacer(Modifier.size(4.dp))
            // There are three cases: null gives an empty summary until the status is known, true
            // gives the reset text and false gives the set text.
            val summaryText = if (hasPayPasswordState.value == null) {
                ""
            } else {
                StringResources.get(
                    if (hasPayPasswordState.value == true) R.string.b_pay_pass_res else R.string.b_pay_pass_act
                )
            }
            DownloadStarter.settingItem(
                titleRes = R.string.b_pay_pass,
                summary = summaryText,
                trailing = {
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                },
                onClick = {
                    val intent = Intent(this@AccountSecurityActivity, if (hasPayPasswordState.value == true) ResetPayPassActivity::class.java else SetPayPassActivity::class.java)
                    startActivity(intent)
                }
            )
            val session = UserSession.instance
            // The ID card row is only shown for Ghana and Nigeria
            if (session.countryCode == "+233" || session.countryCode == "+234") {
                Spacer(Modifier.size(4.dp))
                // "+233" picks the Ghana card label, and "+234" falls to the NIN label.
                val label = if (session.countryCode == "+233") {
                    R.string.ghana_card
                } else {
                    R.string.nin_num
                }
                // The row counts as unverified when the idNumber copy is empty, and otherwise it
                // shows the masked session.idNumber.
                val summary = if (TextUtils.isEmpty(nickNameState.value)) {
                    StringResources.get(R.string.unverified)
                } else {
                    viewModel.mask(session.idNumber)
                }
                DownloadStarter.settingItem(
                    titleRes = label,
                    summary = summary,
                    trailing = {
                        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                    },
                    onClick = { RouteLauncher(16).invoke() }
                )
            }
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left showing on a window
        // that is going away; the page end is reported after super.
        alertDialog?.dismiss()
        super.onDestroy()
        EventTracker.instance.onPageEnd("AccountSecurity")
    }

    override fun onResume() {
        super.onResume()
        val value = securityViewModel
        // Asks for the balance again on every resume, so returning from the set or reset pay
        // password screen updates the pay password row.
        value.request(true) { value.loadBalance() }
        val session = UserSession.instance
        if (nickNameState.value != session.idNumber) {
            nickNameState.value = session.idNumber
        }
    }
}
