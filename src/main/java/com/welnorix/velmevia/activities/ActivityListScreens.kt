package com.welnorix.velmevia.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.activity.ActivityListLambda

/*
 * The promotions page's composables, drawn by the compiled content app.activity.ActivityListLambda
 * with this composition's composer.
 */

/** The page when it has nothing to show: the notice and its button (ActivityListLambda kind 1). */
@Composable
fun ActivityListActivity.ActivityEmptyView() {
    val content = remember(this) { ActivityListLambda(this, 1) }
    content.invoke(currentComposer, 0)
}

/** The page header that follows the screen's orientation (ActivityListLambda kind 2). */
@Composable
fun ActivityListActivity.ActivityHeader() {
    val content = remember(this) { ActivityListLambda(this, 2) }
    content.invoke(currentComposer, 0)
}
