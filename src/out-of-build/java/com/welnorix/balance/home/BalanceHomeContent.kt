/*
 * Builds the balance home screen as a Scaffold with its top bar and page background, passing the
 * activity, texts, scope and the scaffold's inner padding to PaddedInnerContent.
 */
package com.welnorix.balance.home

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import theme.PageBackground

@Composable
fun BalanceHomeContent(
    activity: BalanceHomeActivity,
    title: String,
    subtitle: String,
    scope: CoroutineScope,
) {
    Scaffold(
        topBar = { BalanceHomeTopBar(activity) },
        backgroundColor = PageBackground,
        content = { paddingValues -> PaddedInnerContent(activity, title, subtitle, scope, paddingValues) }
    )
}
