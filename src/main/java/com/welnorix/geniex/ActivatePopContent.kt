package com.welnorix.geniex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The card PermitActivity shows on first activation: a title, a short message and one button,
 * which [onConfirm] handles. Light or dark after [darkMode].
 */
@Composable
fun ActivatePopContent(darkMode: Boolean, onConfirm: () -> Unit) {
    val background = if (darkMode) Color(0xFF202124) else Color.White
    val text = if (darkMode) Color.White else Color(0xFF202124)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(background, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .padding(24.dp)
    ) {
        Text(text = stringResource(R.string.activate_pop_title), color = text, fontSize = 18.sp)
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = stringResource(R.string.activate_pop_message), color = text, fontSize = 14.sp)
        Spacer(modifier = Modifier.height(16.dp))
        Button(onClick = onConfirm, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.action_ok))
        }
    }
}
