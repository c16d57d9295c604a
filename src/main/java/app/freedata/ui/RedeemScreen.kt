/*
 * Builds the free-data redeem page in Compose: a scrolling body with a summary card, optional
 * recommended SKU cards and terms text, above a redeem button that stays at the bottom. All
 * content is read from FreeDataViewModel on each composition, and tapping a card writes its list
 * index back with setSelectedIndex, so the highlight follows getSelectedIndex. redeemPage joins
 * the body and the button, and redeemContent decides which rows of recommendedSkuRow to show, each
 * row building its cards with skuCard.
 */
package app.freedata.ui

import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.welnorix.geniex.R
import app.compose.lambdas.CommonComposables as CommonComponents
import app.util3.StringResources
import app.util3.ClickableModifier
import app.freedata.viewmodel.FreeDataViewModel

@Composable
fun redeemButton(onRedeemClick: () -> Unit) {
    Column(
        Modifier.fillMaxWidth()
    ) {
        // The button is centred inside a full-width Column, so its own width is set by
        // ActionButton, not stretched.
        CommonComponents.ActionButton(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 10.dp),
            text = StringResources.get(R.string.fd_redeem_btn),
            onClick = onRedeemClick
        )
    }
}

@Composable
fun redeemContent(
    modifier: Modifier,
    vm: FreeDataViewModel
) {
    // verticalScroll can work here only because the caller bounds this Column's height, which
    // redeemPage does with a weight.
    Column(
        modifier
            .padding(horizontal = 16.dp)
            .padding(top = 2.dp, bottom = 12.dp)
            .verticalScroll(rememberScrollState())
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(112.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerHigh)
        ) {
            // A single reference is enough, since the summary text is only centred in the fixed
            // 112dp card.
            val summary = createRef()
            Text(
                text = vm.getFreeDataSummary(),
                modifier = Modifier.constrainAs(summary) { centerTo(parent) },
                style = MaterialTheme.typography.titleMedium
            )
        }
        // Outside the free period the spec heading and SKU cards are shown; during it only the
        // summary and terms appear.
        if (!vm.isInFreePeriod()) {
            Text(
                text = StringResources.get(R.string.fd_redeem_product_spec),
                modifier = Modifier
                    .padding(top = 21.dp, bottom = 2.dp)
                    .fillMaxWidth(),
                style = MaterialTheme.typography.titleSmall
            )

            // At most four SKUs are shown, in two rows of two. A list of 1 gives one row with an
            // empty right slot, 3 gives a second row holding index 2 beside an empty slot, and 5
            // or more still shows only indices 0 to 3.
            vm.getConfig()?.recommendSkuInfoDtoList?.let { list ->
                if (list.isNotEmpty()) {
                    recommendedSkuRow(0, 1, vm)
                }
                // The second row needs at least three items, so a list of exactly two shows one
                // row only.
                if (list.size > 2) {
                    recommendedSkuRow(2, 3, vm)
                }
            }
        }
        Text(
            text = StringResources.get(R.string.fd_redeem_tc),
            modifier = Modifier.padding(top = 21.dp),
            style = MaterialTheme.typography.titleSmall
        )
        // The factory makes the TextView once, while update sets the text again whenever this
        // block reruns, so new terms text from the view model replaces the old.
        AndroidView(
            factory = { context -> TextView(context) },
            modifier = Modifier.padding(top = 8.dp),
            update = { textView -> textView.text = vm.getTermsText() }
        )
    }
}

@Composable
fun redeemPage(
    padding: androidx.compose.foundation.layout.PaddingValues,
    vm: FreeDataViewModel,
    onRedeemClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
    ) {
        // Column measures the unweighted button first and gives the weighted content what is left,
        // so the button is never pushed off screen and the content scrolls instead.
        redeemContent(Modifier.weight(1f), vm)
        redeemButton(onRedeemClick)
    }
}

@Composable
fun skuCard(
    modifier: Modifier,
    name: String,
    cost: String,
    selected: Boolean
) {
    // Selection changes three things at once: a 16% alpha primary fill instead of
    // surfaceContainerHigh, a primary border instead of outlineVariant, and a primary cost colour.
    ConstraintLayout(
        modifier = modifier
            .padding(top = 12.dp)
            .height(88.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(
                if (selected) MaterialTheme.colorScheme.primary.copy(alpha = 0.16f)
                else MaterialTheme.colorScheme.surfaceContainerHigh
            )
            .border(
                1.dp,
                if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant,
                RoundedCornerShape(16.dp)
            )
    ) {
        val (nameRef, costRef) = createRefs()
        // Within the 88dp card the name is pinned 16dp from the top and the cost 16dp from the
        // bottom, both 12dp from the start edge, so long text is not sized to fit between them.
        Text(
            text = name,
            modifier = Modifier.constrainAs(nameRef) {
                top.linkTo(parent.top, 16.dp)
                start.linkTo(parent.start, 12.dp)
            }
        )
        Text(
            text = cost,
            modifier = Modifier.constrainAs(costRef) {
                bottom.linkTo(parent.bottom, 16.dp)
                start.linkTo(parent.start, 12.dp)
            },
            color = if (selected) MaterialTheme.colorScheme.primary else Color.Unspecified
        )
    }
}

// Two recommended SKUs side by side; a missing one leaves an empty slot of the same weight.
@Composable
fun recommendedSkuRow(
    index: Int,
    otherIndex: Int,
    vm: FreeDataViewModel
) {
    Row(
        Modifier.fillMaxWidth()
    ) {
        // The list is looked up on each composition, so a changed config redraws the row with the
        // new items.
        val list = vm.getConfig()?.recommendSkuInfoDtoList
        val left = list?.getOrNull(index)
        if (left != null) {
            // The click handler sets the selection to this card's list index, and the card is
            // highlighted only while getSelectedIndex returns that same index.
            skuCard(
                modifier = ClickableModifier.clickable(Modifier.weight(1f)) { vm.setSelectedIndex(index) },
                name = left.recommendSkuName ?: "",
                cost = StringResources.format(R.string.coins, left.recommendSkuPrice ?: ""),
                selected = vm.getSelectedIndex() == index
            )
        } else {
            // The 1dp height keeps the placeholder from adding height, so the row is as tall as
            // the card beside it.
            Spacer(Modifier.height(1.dp).weight(1f))
        }
        // The 12dp gap sits between the two weighted slots, and each slot gets half of the
        // remaining width.
        Spacer(modifier = Modifier.width(12.dp))
        val right = vm.getConfig()?.recommendSkuInfoDtoList?.getOrNull(otherIndex)
        if (right != null) {
            skuCard(
                modifier = ClickableModifier.clickable(Modifier.weight(1f)) { vm.setSelectedIndex(otherIndex) },
                name = right.recommendSkuName ?: "",
                cost = StringResources.format(R.string.coins, right.recommendSkuPrice ?: ""),
                selected = vm.getSelectedIndex() == otherIndex
            )
        } else {
            Spacer(Modifier.height(1.dp).weight(1f))
        }
    }
}
