package com.welnorix.geniex.asset

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.welnorix.geniex.R

/**
 * The bar under the DP/AP tabs: one slot of [pages] wide, at [page] plus the pager's scroll
 * fraction [offset], so it follows a swipe between the tabs.
 */
@Composable
fun Description(pages: Int, page: Int, offset: Float) {
    BoxWithConstraints(Modifier.fillMaxWidth().height(3.dp)) {
        val slot = maxWidth / pages.coerceAtLeast(1)
        Box(
            Modifier
                .offset(x = slot * (page + offset))
                .width(slot)
                .fillMaxHeight()
                .background(colorResource(R.color.colorPrimary))
        )
    }
}

/** The same tab bar on the history screen. */
@Composable
fun HistoryContent(pages: Int, page: Int, offset: Float) = Description(pages, page, offset)
