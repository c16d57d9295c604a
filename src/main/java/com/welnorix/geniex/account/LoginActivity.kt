/*
 * Presents the login flow as a bottom sheet dialog that hosts a Compose view. initView builds an
 * AccountNavigator from the two view models, sets the login screen as the sheet's content and
 * keeps the navigator in presenter. onStart asks the presenter to refresh when needsRefresh is
 * set, and onDestroy clears it. Resources pass through ResourcesUtil.adjust both when the base
 * context is attached and on every getResources call.
 */
package com.welnorix.geniex.account

import android.content.Context
import android.content.res.Resources
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import app.account.ui.AccountNavigator
import app.account.ui.AuthViewModel
import app.account.ui.InputViewModel
import app.account.ui.LoginScreenContent
import app.account.ui.ShowLoginAgreementDialog
import util.DensityUtils as ScreenUtils
import app.util3.ResourcesUtil
import com.transsion.widgetsbottomsheet.bottomsheet.OSBaseBottomSheetDialog

class LoginActivity : OSBaseBottomSheetDialog() {

    /** The form's and the requests' view models, as Lazy: the sheet's content reads them so. */
    @JvmField
    val loginViewModel: Lazy<InputViewModel> = viewModels()

    @JvmField
    val userViewModel: Lazy<AuthViewModel> = viewModels()
    private var presenter: AccountNavigator? = null

    override fun attachBaseContext(base: Context) {
        // adjust and super.attachBaseContext share one try, so if adjust throws, the base context
        // is not attached and the error is swallowed.
        try {
            val resources = base.resources
            ResourcesUtil.adjust(resources)
            super.attachBaseContext(base)
        } catch (e: Throwable) {
        }
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        ResourcesUtil.adjust(resources)
        return resources
    }

    override fun initView() {
        if (b) {
            b = false
        }
        this.o(false)
        val navigator = AccountNavigator(this, loginViewModel.value, userViewModel.value)
        val composeView = ComposeView(this, null)
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for the width, and the height is fixed at
        // 600dp converted to pixels.
        composeView.layoutParams = ViewGroup.LayoutParams(-1, ScreenUtils.dpToPx(600))
        i(composeView).h()
        composeView.setContent { LoginScreenContent(this, navigator, 0).invoke(currentComposer, 0) }
        // Stored only after the content is set, so onStart refreshes nothing until initView has
        // run.
        this.presenter = navigator
    }

    override fun onStart() {
        super.onStart()
        presenter?.let {
            if (it.needsRefresh) {
                it.refresh()
            }
        }
    }

    override fun onBackPressed() {
        // While the form's screen state equals ShowLoginAgreementDialog, back goes to j() instead
        // of the default dispatcher.
        if (loginViewModel.value.screen.value == ShowLoginAgreementDialog) {
            this.j()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the reference after super means a later onStart finds no presenter and skips
        // the refresh.
        presenter = null
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
