package app.util3

import actions.ContextAction
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.welnorix.geniex.App
import com.welnorix.geniex.R
import app.home.ui.MallViewModel
import shopactions.HeaderAction
import theme.LocalTypography
import widgets.IconImage

@Composable
fun ShopHeader(viewModel: MallViewModel) {
    val context = LocalContext.current
    // Reading through the delegate makes the row recompose when loadingState changes.
    val isLogin by viewModel.loadingState
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp)
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.shop_title),
            modifier = Modifier.weight(1f),
            style = LocalTypography.current.titleStyle,
        )
        if (isLogin) {
            // With no key, one action instance lives as long as this branch stays composed.
            val onActivityClick = remember { HeaderAction(0) }
            IconImage(
                modifier = clickableModifier(Modifier.size(24.dp), onActivityClick),
                resId = R.drawable.velmevia_ic_activity,
            )
        }
        // Keyed on context, so the action is recreated when the context changes.
        val onOrdersClick = remember(context) { ContextAction(context, 11) }
        // The start padding spaces this icon from the title or the activity icon.
        IconImage(
            modifier = clickableModifier(
                Modifier
                    .padding(start = 12.dp, top = 6.dp)
                    .size(24.dp),
                onOrdersClick,
            ),
            resId = R.drawable.ic_velmevia_home_order,
        )
    }
}

/**
 * App.instance is read on every access, not captured once.
 */
val application: App get() = App.instance
