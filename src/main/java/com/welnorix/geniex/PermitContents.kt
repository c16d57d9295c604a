package com.welnorix.geniex

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * PermitActivity's Compose contents besides the activation card (ActivatePopContent). The window is
 * translucent and placed at the top (PermitTheme, gravity TOP).
 */
object PermitContents {

    /** Under the privacy dialog of a permit link: the transparent window, filled and left clear. */
    val permitContent: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize())
    }

    /**
     * An activation of an app that was set up before (last_version stored): the "ready" notice
     * alone, shown until the activity finishes 800 ms later.
     */
    val couponsContent: @Composable () -> Unit = {
        val darkMode = isSystemInDarkTheme()
        val background = if (darkMode) Color(0xFF202124) else Color.White
        val text = if (darkMode) Color.White else Color(0xFF202124)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .background(background, RoundedCornerShape(16.dp))
                .padding(24.dp)
        ) {
            Text(text = stringResource(R.string.activate_pop_title), color = text, fontSize = 18.sp)
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = stringResource(R.string.activate_pop_message), color = text, fontSize = 14.sp)
        }
    }
}
