/*
 * Builds an award dialog in Compose: a gradient card is centered in a ConstraintLayout, with a
 * background image anchored to the card's top, a header image above it, a claim button below it
 * and a close image below the background. The card lists AwardRecordItem rows through
 * AwardDialogBody and shows one of two tip strings. The tip string is chosen by isSecondVariant,
 * which is also passed to grabAward along with owner when the button is tapped. RedeemItemContent
 * separately lays out a title and description chain, with an optional selection mark pinned to the
 * top trailing corner.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.c1_2
import app.compose.common.noRippleClickable
import app.theme.AppFonts as AppFontWeights
import app.ui.ResImage
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.AwardRecordItem
import java.util.Locale

@Composable
fun AwardDialogContent(
    isSecondVariant: Boolean,
    items: List<AwardRecordItem>?,
    owner: c1_2
) {
    ConstraintLayout {
        // All five references are created together, and content is the anchor the others link to;
        // if it lost its centerTo(parent) constraint, the background, header and button would lose
        // their position.
        val (content, bg, head, button, close) = createRefs()
        ResImage(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bg) {
                    top.linkTo(content.top)
                    centerHorizontallyTo(content)
                },
            resId = R.drawable.bg_award_dialog
        )
        // The close image hangs from the background image's bottom edge rather than the card's, so
        // its vertical position follows the full-width background image's size.
        ResImage(
            modifier = Modifier
                .constrainAs(close) {
                    top.linkTo(bg.bottom)
                    centerHorizontallyTo(bg)
                }
                .noRippleClickable { dismissAwardDialog() },
            resId = R.drawable.ic_close
        )
        // The card has a fixed 288dp width, and its gradient is painted in a 16dp rounded shape.
        // constrainAs only places the card, at the center of the parent.
        Column(
            modifier = Modifier
                .width(288.dp)
                .background(
                    Brush.verticalGradient(listOf(Color(0xFFCAF7B7), Color(0xFF69E8DD))),
                    RoundedCornerShape(16.dp)
                )
                .constrainAs(content) { centerTo(parent) },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(20.dp))
            ResImage(modifier = Modifier.size(204.dp, 18.dp), resId = R.drawable.ic_award_dialog_title)
            Spacer(Modifier.height(13.dp))
            AwardDialogBody(items)
            Text(
                text = stringResource(
                    if (isSecondVariant) R.string.tip_dialog_voucher_reward_2
                    else R.string.tip_dialog_voucher_reward_1
                ),
                modifier = Modifier.padding(top = 10.dp, bottom = 16.dp),
                color = Color(0xFF1E726B),
                fontSize = 12.sp
            )
        }
        // The header's bottom is linked to the card's top, so it sits entirely above the card
        // instead of overlapping it.
        ResImage(
            modifier = Modifier
                .fillMaxWidth()
                .height(76.dp)
                .constrainAs(head) {
                    bottom.linkTo(content.top)
                    centerHorizontallyTo(content)
                },
            resId = R.drawable.ic_award_dialog_head
        )
        // The click modifier covers the whole 205x48dp box and calls grabAward with the same
        // isSecondVariant flag that picked the tip text.
        Box(
            modifier = Modifier
                .size(205.dp, 48.dp)
                .noRippleClickable { grabAward(owner, isSecondVariant) }
                .constrainAs(button) {
                    top.linkTo(content.bottom)
                    centerHorizontallyTo(content)
                }
        ) {
            ResImage(resId = R.drawable.ic_btn_active_bg)
            // The label is uppercased with Locale.ROOT, so the result does not depend on the
            // device locale. Limiting it to one line with an ellipsis keeps long translations
            // inside the button.
            Text(
                text = stringResource(R.string.grab_now).uppercase(Locale.ROOT),
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 8.dp, vertical = 0.dp),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = AppFontWeights.button,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Renders nothing when items is null or empty. With one or two items, the rows are emitted
 * directly into the caller's Column, so the card grows to fit. With three or more, they go into a
 * LazyColumn fixed at 228dp tall; ten records, for example, scroll inside that height.
 */
@Composable
private fun AwardDialogBody(
    items: List<AwardRecordItem>?
) {
    items ?: return
    if (items.size <= 2) {
        // short lists are laid out inline
        items.forEachIndexed { _, item ->
            showAwardRecordItem(item)
        }
    } else {
        // longer lists scroll inside a fixed height
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .height(228.dp)
                .padding(bottom = 6.dp)
        ) {
            items(items) { item ->
                showAwardRecordItem(item)
            }
        }
    }

}

/**
 * Title (up to two lines) and description (one line) form a packed vertical chain, so they are
 * centered vertically as one block, and both start at the parent's start edge.
 */
@Composable
fun RedeemItemContent(
    title: String,
    description: String,
    selected: Boolean
) {
    ConstraintLayout {
        val (titleRef, descriptionRef, selectedRef) = createRefs()
        createVerticalChain(titleRef, descriptionRef, chainStyle = ChainStyle.Packed)
        Text(
            text = title,
            modifier = Modifier
                .padding(bottom = 2.dp)
                .constrainAs(titleRef) { start.linkTo(parent.start) },
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.titleMedium.copy(textAlign = TextAlign.Center)
        )
        Text(
            text = description,
            modifier = Modifier.constrainAs(descriptionRef) { start.linkTo(parent.start) },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall.copy(fontSize = 13.sp, textAlign = TextAlign.Center)
        )
        if (selected) {
            // The mark uses absolute edges: under RTL it goes to the absolute left, otherwise to
            // the absolute right, which is the trailing end in both directions.
            val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
            ResImage(
                modifier = Modifier.constrainAs(selectedRef) {
                    top.linkTo(parent.top)
                    if (isRtl) {
                        absoluteLeft.linkTo(parent.absoluteLeft)
                    } else {
                        absoluteRight.linkTo(parent.absoluteRight)
                    }
                },
                resId = R.drawable.ic_redeem_selected
            )
        }
    }
}
