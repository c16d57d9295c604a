package com.welnorix.geniex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welnorix.upgrade.UpgradeViewModel

/**
 * The bubble over the coins tab: the server's short HTML text (for example "+<b>50</b>") on an
 * orange label. Nothing shows while there is no text. [viewModel] holds the text's source.
 */
@Composable
fun CoinTabPop(viewModel: UpgradeViewModel, htmlData: String?) {
    if (htmlData.isNullOrEmpty()) return
    Box(
        modifier = Modifier
            .background(Color(0xFFFF8A00), RoundedCornerShape(8.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp)
    ) {
        Text(text = AnnotatedString.fromHtml(htmlData), color = Color.White, fontSize = 10.sp)
    }
}
