/*
 * Builds the balance screen's toolbar. The title is chosen from the view model's current state,
 * and a clickable tips chip is added on the right only for some states.
 */
package com.welnorix.balance.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import res.R
import u1.b_2
import ui.TextColor
import ui.click
import widget.Toolbar
import x0.e_2
import x0.f1_2
import x0.s0_2
import z2.b0_2

class ScaffoldContent(private val activity: BalanceHomeActivity) {
    @Composable
    fun composeScaffoldContent() {
        // Detail and Secondary have their own title strings, and every other state, including Home
        // and Loaded, falls back to the generic balance title.
        Toolbar(
            modifier = f1_2.c(Modifier),
            title = stringResource(
                when (activity.callGetViewModel().currentState()) {
                    is BalanceState.Detail -> R.string.balance_detail_title
                    is BalanceState.Secondary -> R.string.balance_secondary_title
                    else -> R.string.balance_title
                },
            ),
            activity = activity,
            rightContent = {
                if (activity.callGetViewModel().currentState() is BalanceState.Home ||
                    activity.callGetViewModel().currentState() is BalanceState.Loaded
                ) {
                    // The chip appears only in the Home or Loaded state. It has a dark rounded
                    // background, and tapping anywhere on it runs OpenWebTipsAction.
                    Row(
                        s0_2.v(Modifier, 58.dp, 20.dp)
                            .background(Color(0xFF262E3C), RoundedCornerShape(10.dp))
                            .click(OpenWebTipsAction),
                        horizontalArrangement = e_2.a.b(),
                        verticalAlignment = b_2.a.i(),
                    ) {
                        // The tips icon comes first in the row, followed by a small spacer and the
                        // label.
                        Image(
                            painter = painterResource(R.drawable.ic_balance_tips),
                            contentDescription = "",
                            modifier = s0_2.t(Modifier, 14.dp),
                        )
                        // The two-dp gap keeps the icon from touching the label text.
                        Spacer(modifier = s0_2.y(Modifier, 2.dp))
                        // The label uses the shared TextColor at 13sp.
                        Text(
                            text = stringResource(R.string.balance_tips),
                            color = TextColor,
                            fontSize = 13.sp,
                            fontWeight = b0_2.q.b(),
                        )
                    }
                }
            }
        )
    }
}
