package ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.welnorix.geniex.R

/** A page that is still loading: a spinner in the middle of the space [modifier] gives it. */
@Composable
fun LoadingContent(modifier: Modifier) {
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/**
 * Title bar of the pay-password pages: "set" on the first entry, "confirm" on the repeat
 * ([isConfirm]); the back arrow runs [onBack].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PasswordTitleBar(isConfirm: Boolean, onBack: () -> Unit) {
    TopAppBar(
        title = {
            Text(stringResource(if (isConfirm) R.string.b_confirm_payment_password else R.string.b_set_payment_password))
        },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
    )
}
