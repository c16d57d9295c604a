package com.welnorix.geniex.account

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelLazy
import app.account.ui.AuthViewModel
import app.account.ui.NickCallback
import app.account.ui.NickScreen
import app.account.ui.NickViewModelSource
import app.support.UserSession
import app.support2.ToastUtils2
import app.theme.AppThemeWrapper
import com.welnorix.geniex.R
import com.welnorix.geniex.core.BaseActivity

/**
 * Edits the nickname (route /account/nick): a text field with a clear button and a save action;
 * a successful save returns RESULT_OK.
 */
class NickActivity : BaseActivity() {

    /** The request side; NickViewModelSource ids 1, 0 and 2 give its store, factory and extras. */
    @JvmField
    val viewModel: Lazy<AuthViewModel> = ViewModelLazy(
        AuthViewModel::class,
        NickViewModelSource(this, 1) as () -> androidx.lifecycle.ViewModelStore,
        NickViewModelSource(this, 0) as () -> androidx.lifecycle.ViewModelProvider.Factory,
        NickViewModelSource(this, 2) as () -> androidx.lifecycle.viewmodel.CreationExtras,
    )

    /** The text being edited, starting from the session's nickname. */
    @JvmField
    val nickNameState: MutableState<String> = mutableStateOf(UserSession.nickname)

    /** True while the save request runs. */
    @JvmField
    val isLoading: MutableState<Boolean> = mutableStateOf(false)

    val nickName: MutableState<String>
        get() = nickNameState

    val nickname: MutableState<String>
        get() = nickNameState

    val loading: MutableState<Boolean>
        get() = isLoading

    /** The themed screen: NickScreen's scaffold with the title bar and the nickname field. */
    private val screen: @androidx.compose.runtime.Composable () -> Unit = {
        AppThemeWrapper(false) {
            NickScreen(this, 1, 0.toByte()).invoke(currentComposer, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.nick_name)
        viewModel.value.loginState.observe(this) { NickCallback(this, 0).invoke(it) }
        viewModel.value.errorMessage.observe(this) { NickCallback(this, 1).invoke(it.toString()) }
        setContent { NickScreen(this, 2).invoke(currentComposer, 0) }
    }

    /** Draws the screen into [composer] (the body of NickScreen's top-level cases). */
    @Suppress("UNCHECKED_CAST")
    fun renderContent(changed: Int, composer: Composer) {
        (screen as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    fun updateNickName(name: String) {
        nickNameState.value = name
    }

    /** A message the save request sent back: it is shown as a toast. */
    fun handleSubmitResult(message: String) {
        try {
            ToastUtils2.show(message)
        } catch (e: Throwable) {
            // a toast that cannot show does not change the result
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
