package com.welnorix.velmevia.activities

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import app.activity.LaunchMainAction
import app.compose.lambdas.AlertContent
import com.welnorix.geniex.R

/**
 * The promotions page when it has nothing to show: the notice and a button that opens the shop
 * (LaunchMainAction 1).
 */
@Composable
fun ActivityListActivity.ActivityEmptyView() {
    val goShop = remember(this) { LaunchMainAction(this, 1) }
    AlertContent(
        modifier = Modifier.fillMaxSize(),
        mainText = stringResource(R.string.velmevia_empty_no_activity_main_text),
        subText = stringResource(R.string.velmevia_empty_no_activity_sub_text),
        buttonText = stringResource(R.string.velmevia_go_now),
        onClick = { goShop() },
    )
}

/**
 * The page header: it follows the screen's orientation, and when the screen turns the list gets
 * the layout of the new orientation (two columns in landscape).
 */
@Composable
fun ActivityListActivity.ActivityHeader() {
    val current = LocalConfiguration.current.orientation
    if (orientation != current) {
        orientation = current
        updateLayoutManager()
    }
}
