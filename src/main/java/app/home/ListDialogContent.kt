package app.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.theme.AppFonts
import com.welnorix.geniex.core.api.response.AwardRecordItem
import kotlinx.coroutines.launch

/*
 * The claim list (status 200) under the names ConnectDialogsKt and AwardDialogContent call: the
 * award dialog (AwardDialogContent.kt) with the records, the login variant and its owner.
 */

/** showListDialog's content: the award dialog, its second tip when some records need a login. */
@Composable
fun ListDialogContent(viewModel: ViewModel, showSummary: Boolean, data: List<*>) {
    AwardDialogContent(showSummary, data.filterIsInstance<AwardRecordItem>(), viewModel)
}

/** The award dialog's close icon: the notice closes like the other notices. */
fun dismissAwardDialog() {
    NoticeStateHolder.instance.onDialogDismiss()
}

/**
 * The award dialog's "grab now": the notice closes and the records are claimed on the owner's
 * scope (HomeAdManager.showRewardVoucher: claim, then the vouchers page, the login or the reward
 * notice). The variant only chose the dialog's tip text.
 */
fun grabAward(owner: ViewModel, @Suppress("UNUSED_PARAMETER") isSecondVariant: Boolean) {
    NoticeStateHolder.instance.onDialogDismiss()
    owner.viewModelScope.launch {
        HomeAdManager.showRewardVoucher()
    }
}

/** The weight of the award dialog's button label (the app's emphasised-label weight). */
val AppFonts.button: FontWeight get() = fontWeight
