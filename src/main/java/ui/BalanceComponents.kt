package ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.util3.ActionLabel
import app.util3.AdvertiseCard
import app.util3.AdvertiseRow
import app.util3.BalanceCard
import app.util3.RechargeGuideBanner
import app.util3.RechargeList
import app.util3.TaskEntry
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.api.response.BalanceAccountInfo
import com.welnorix.geniex.core.api.response.DayilyRechargeConfigItem
import com.welnorix.geniex.core.api.response.QueryAccumulateTaskResponse

/**
 * The balance page's pieces (app/util3/BalanceComposablesKt.kt) in the form the page's compiled
 * content calls them: with the composer and the changed flags last. An advertisement click goes
 * to [itemClick] with the advertisement and the position tag of the place it was shown.
 */
object BalanceComponents {

    @JvmStatic
    fun BalanceCard(
        modifier: Modifier,
        info: BalanceAccountInfo?,
        banner: AdvertiseItem?,
        itemClick: (Any?, Any?) -> Any?,
        toHistory: () -> Any?,
        toUnfrozen: () -> Any?,
        composer: Composer,
        changed: Int,
    ) = compose(composer, changed) {
        BalanceCard(modifier, info, banner, { item, _ -> itemClick(item, "balance_home_banner") }, { toHistory() }, { toUnfrozen() })
    }

    @JvmStatic
    fun AdvertiseCard(item: AdvertiseItem, itemClick: (Any?, Any?) -> Any?, composer: Composer, changed: Int) =
        compose(composer, changed) {
            AdvertiseCard(item) { clicked, _ -> itemClick(clicked, "balance_home_notice") }
        }

    @JvmStatic
    fun TaskEntry(
        modifier: Modifier?,
        task: QueryAccumulateTaskResponse?,
        onTaskClick: (Any?, Any?) -> Any?,
        composer: Composer,
        changed: Int,
    ) = compose(composer, changed) {
        TaskEntry(modifier ?: Modifier, task) { unclaimed, index -> onTaskClick(unclaimed, index) }
    }

    /** The options, [selectedIndex] picked; a tap picks one ([onSelect]), [recharge] tops it up. */
    @JvmStatic
    fun RechargeList(
        items: List<DayilyRechargeConfigItem>,
        currencySymbol: String,
        enabled: Boolean,
        isRupiah: Boolean,
        selectedIndex: Int,
        bottomSpacing: Float,
        onSelect: (Any?) -> Any?,
        recharge: (Any?) -> Any?,
        composer: Composer,
        changed: Int,
    ) = compose(composer, changed) {
        RechargeList(
            items = items,
            currencySymbol = currencySymbol,
            enabled = enabled,
            isRupiah = isRupiah || "RP".equals(currencySymbol, ignoreCase = true),
            selectedIndex = selectedIndex,
            bottomSpacing = bottomSpacing.dp,
            onItemClick = { onSelect(it) },
            recharge = { recharge(it) },
        )
    }

    @JvmStatic
    fun RechargeGuideBanner(modifier: Modifier, composer: Composer, changed: Int) =
        compose(composer, changed) { RechargeGuideBanner(modifier) }

    @JvmStatic
    fun ActionLabel(
        modifier: Modifier,
        iconRes: Int,
        text: String,
        backgroundColor: Long,
        onClick: () -> Any?,
        composer: Composer,
        changed: Int,
    ) = compose(composer, changed) {
        // The colour comes packed, as the compiled-form page reads it from the colour scheme.
        ActionLabel(modifier, iconRes, text, Color(backgroundColor.toULong())) { onClick() }
    }

    /** The row of the "balance_banner" advertisements; [parentWidth] 0 keeps the row's own size. */
    @JvmStatic
    fun AdvertiseRow(items: List<*>, itemClick: (Any?, Any?) -> Any?, parentWidth: Long, composer: Composer, changed: Int) =
        compose(composer, changed) {
            @Suppress("UNCHECKED_CAST")
            AdvertiseRow(items as List<AdvertiseItem>, { item, _ -> itemClick(item, "balance_banner") })
        }

    @JvmStatic
    fun spFromInt(value: Int): Long = app.util3.spFromInt(value)

    /**
     * Runs [content] in the composition of [composer], as a composable lambda does. The caller's
     * [changed] flags describe its own arguments, not the lambda's, so the lambda always runs.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    private fun compose(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }
}
