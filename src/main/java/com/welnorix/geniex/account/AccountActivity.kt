/*
 * Shows the signed-in user's account page, where they can change the avatar, open nickname editing
 * and log out. onCreate copies the avatar and two text values from UserSession into Compose state
 * and sets the content. When the session is not logged in, it then opens the login route and
 * closes before any observer is attached. A picked image goes through cropResultLauncher to
 * startCrop, and the crop result comes back in onActivityResult, which sends it to
 * AuthViewModel.updateProfile. onResume re-reads the session so edits made on other screens show
 * up, and page start and end reports are paired through pageStarted.
 */
package com.welnorix.geniex.account

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.activity.result.contract.ActivityResultContracts
import app.account.ui.AuthViewModel
import app.account2.loading
import app.coroutine.Analytics
import util.Analytics as EventTracker
import app.support.SupportNavigator
import app.support.UserSession
import app.util3.ClickableModifier
import app.util3.DownloadStarter
import app.util3.DrawableResource
import app.util3.ShopHeaderHelper
import app.util3.StringResources
import app.widget.IconImage
import com.welnorix.geniex.R
import com.welnorix.geniex.core.BaseActivity
import com.yalantis.ucrop.UCrop
import coil3.compose.AsyncImage
import workmanager.UiUtils
import java.io.File

class AccountActivity : BaseActivity() {

    /**
     * Shared by the loading, message and logout observers and by the logout and profile-update
     * calls; created lazily on first access through the activity's ViewModelProvider.
     */
    private val viewModel: AuthViewModel by viewModels()

    var alertDialog: AlertDialog? = null

    /**
     * Set to true only after onPageStart runs, so onDestroy reports a page end just for a page
     * that was started; the logged-out path returns earlier and leaves it false.
     */
    private var pageStarted = false

    // Picked image goes to the crop screen
    private val cropResultLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri is Uri) {
            // GetContent returns null when the picker is cancelled, and the type check skips that
            // case, so no crop starts.
            startCrop(uri)
        }
    }
    /**
     * AccountContent reads these three states, and writing them recomposes it; nickNameState is
     * loaded from session.idNumber and phoneState from session.nickName, and the nickname row
     * shows phoneState.
     */
    private val nickNameState = mutableStateOf("")
    private val phoneState = mutableStateOf("")
    val avatarState = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val session = UserSession.instance
        // Seeded before setContent so the first composition already shows the session values.
        nickNameState.value = session.idNumber
        phoneState.value = session.nickName
        avatarState.value = session.avatar

        setContent {
            Scaffold { padding ->
                AccountContent(this, padding)
            }
        }

        // This check runs after setContent, so the content is composed once even for a logged-out
        // session; the map lookup throws if "/account/login" has no entry, and that throw happens
        // outside the try below.
        if (!session.isLogin) {
            val app = SupportNavigator.app
            val target = SupportNavigator.map["/account/login"]
                ?: throw IllegalArgumentException("path not found")
            val intent = Intent(app, target)
            try {
                startActivity(intent)
            } catch (e: Throwable) {
                // The login screen may be unavailable; this screen closes anyway.
            }
            // finish plus return skips the dialog, the observers and the page-start report, which
            // leaves pageStarted false.
            finish()
            return
        }

        alertDialog = UiUtils.createLoadingDialog(this, getString(R.string.account_info_save), 12)

        // The dialog is shown while loading is true and dismissed when it turns false; the
        // observers are bound to this activity's lifecycle.
        viewModel.loading.observe(this) {
            if (it) {
                alertDialog?.show()
            } else {
                alertDialog?.dismiss()
            }
        }

        viewModel.message.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }

        viewModel.logoutResult.observe(this) {
        }

        // Registered under the key "pass" with this activity as owner; its callback closes the
        // screen.
        Analytics.instance.observe<Any?>(this, "pass") {
            finish()
        }

        EventTracker.instance.onPageStart("MyAccount")
        pageStarted = true
    }

    @Composable
    fun AccountContent(activity: Activity, paddingValues: PaddingValues) {
        Column(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Tapping the avatar area opens the system content picker for any image MIME type, and
            // the picked Uri arrives in cropResultLauncher.
            Box(
                modifier = ClickableModifier.clickable(Modifier.padding(0.dp, 27.dp, 0.dp, 29.dp)) {
                    cropResultLauncher.launch("image/*")
                },
                contentAlignment = Alignment.BottomEnd
            ) {
                val errorPainter = DrawableResource.painter(R.drawable.avatar_default, 0)
                // RoundedCornerShape(46) means a 46 percent corner, which on the 92dp square is a
                // radius of about 42dp, so the avatar draws almost as a circle.
                AsyncImage(
                    avatarState.value,
                    "",
                    Modifier.size(92.dp).clip(RoundedCornerShape(46)),
                    DrawableResource.painter(R.drawable.avatar_default, 0),
                    errorPainter
                )
                IconImage.draw(iconRes = R.drawable.ic_gallery)
            }
            DownloadStarter.settingItem(
                titleRes = R.string.nick_name,
                summary = phoneState.value,
                onClick = {
                    activity.startActivity(Intent(activity, NickActivity::class.java))
                }
            )
            val session = UserSession.instance
            // The phone row shows session.phone through viewModel.mask, and with an empty click
            // handler and no arrow it is display only.
            DownloadStarter.settingItem(
                titleRes = R.string.phone_number,
                summary = viewModel.mask(session.phone),
                showArrow = false,
                showDivider = false,
                onClick = {}
            )
            DownloadStarter.settingItem(
                titleRes = R.string.prompt_userid,
                summary = session.userId,
                showDivider = false,
                onClick = {}
            )

            ShopHeaderHelper.update()

            // The weighted spacer takes all the free height, which pushes the logout label to the
            // bottom of the column.
            Spacer(Modifier.weight(1f))
            Text(
                text = StringResources.get(R.string.action_logout).uppercase(),
                modifier = ClickableModifier.clickable(Modifier.padding(32.dp)) {
                    // Tapping the upper-cased logout label only calls viewModel.logout.
                    viewModel.logout()
                },
                style = MaterialTheme.typography.titleMedium.copy(color = MaterialTheme.colorScheme.error)
            )
            Spacer(Modifier.height(8.dp))
        }
    }

    /**
     * Writes a square crop of at most 180 by 180 pixels to avatar.jpg in cacheDir, replacing any
     * earlier crop at that path. The crop screen's result returns through onActivityResult under
     * UCrop.REQUEST_CROP.
     */
    fun startCrop(uri: Uri) {
        var uCrop =
            UCrop.of(uri, Uri.fromFile(File(cacheDir, "avatar.jpg")))
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(180, 180)
        val options = UCrop.Options()
        options.setAllowedGestures(1, 2, 1)
        options.setActiveControlsWidgetColor(getColor(R.color.primary))
        options.setStatusBarColor(Color.TRANSPARENT)
        options.setToolbarColor(Color.TRANSPARENT)
        options.setToolbarWidgetColor(getColor(R.color.md_theme_onSurface))
        options.setToolbarTitle("")
        // Hiding the bottom controls leaves the crop screen with its gestures and the transparent
        // toolbar set above.
        options.setHideBottomControls(true)
        uCrop = uCrop.withOptions(options)
        uCrop.start(this)
    }

    override fun onDestroy() {
        if (pageStarted) {
            EventTracker.instance.onPageEnd("MyAccount")
        }
        super.onDestroy()
    }

    /**
     * Only a successful crop that carries data is handled, and other results go straight to super.
     * The cropped file's Uri is sent to updateProfile together with the session's current
     * nickname.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP && data != null) {
            val value = viewModel
            val nickName = UserSession.instance.nickName
            val output = UCrop.getOutput(data)
            value.launch({ value.updateProfile(nickName, output) }, true)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Runs on every return to the screen, such as after NickActivity, so changes saved there reach
     * the Compose state.
     */
    override fun onResume() {
        super.onResume()
        val session = UserSession.instance
        if (nickNameState.value != session.idNumber) {
            nickNameState.value = session.idNumber
        }
        if (phoneState.value != session.nickName) {
            phoneState.value = session.nickName
        }
        if (avatarState.value != session.avatar) {
            avatarState.value = session.avatar
        }
    }
}
