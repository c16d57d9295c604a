/*
 * A two-argument function object whose kind selects one of several jobs over its items list. Kinds
 * 0 and 1 are composable bodies that may skip when their inputs are unchanged: kind 0 shows the
 * gift list, and kind 1 builds a padded column with one info row per gift. Kinds 2 to 5 call a
 * list composable again with a forced-change flag, and 4 and 5 behave the same. Any other kind is
 * a delimiter finder: it takes a CharSequence and a start index and returns the first match's
 * position and length as a Pair, or null.
 */
package app.guide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.activity.CommodityViewsKt
import app.activity.GiftItem
import app.home.ConnectDialogsKt
import app.freedata.ui.PointDetailKt

class ListContentLambda(
    private val kind: Int,
    private val items: List<*>,

 ) : (Any?, Any?) -> Any? {

    /**
     * The third argument becomes kind.
     */
    constructor(items: List<*>, i: Int, i1: Int) : this(i1, items)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o1 as Composer
                val changed = o2 as Int
                // When the low two bits of changed equal 2, the inputs are unchanged and the
                // composer may skip; 0 or 3 makes the first argument true, so the body runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    CommodityViewsKt.showGiftList(items as List<GiftItem>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val composer = o1 as Composer
                val changed = o2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Column node holding one info row per gift
                    val modifier = Modifier.fillMaxSize().padding(start = 20.dp, top = 20.dp, end = 20.dp)
                    // Top arrangement with start alignment stacks the rows from the top-left
                    // inside the padding.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // On first composition the node is created; on recomposition the existing node
                    // is reused, and the Updater calls below refresh its properties.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // A replace group around the loop keeps a change in the number of gifts from
                    // shifting the slots that come after it.
                    composer.startReplaceGroup(1619717270)
                    for (giftItem in items as List<GiftItem>) {
                        // One row per gift, in list order; an empty list leaves an empty padded
                        // column.
                        CommodityViewsKt.showInfoRow(
                            logo = giftItem.giftSkuLogo,
                            name = giftItem.giftSkuName,
                            id = giftItem.giftSkuId,
                            price = giftItem.giftSkuPrice,
                            composer,
                            0,
                        )
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                val composer = o1 as Composer
                // Kinds 2 to 5 ignore o2 and pass updateChangedFlags(1), so the composable is
                // called again with its force bit set.
                CommodityViewsKt.showGiftList(items as List<GiftItem>, composer, updateChangedFlags(1))
                return Unit
            }

            3 -> {
                val composer = o1 as Composer
                ConnectDialogsKt.showCollectedCoupons(items as List<*>, composer, updateChangedFlags(1))
                return Unit
            }

            4, 5 -> {
                val composer = o1 as Composer
                PointDetailKt.PackageSkuList(items as List<*>, composer, updateChangedFlags(1))
                return Unit
            }

            else -> {
                // Finds the first delimiter at or after the index; yields its position and length
                val charSequence = o1 as CharSequence
                val index = o2 as Int
                // With a single delimiter, a plain case-sensitive indexOf from index is used; for
                // example "a,b" with "," from 0 gives (1, 1).
                return if (this.items.size == 1) {
                    val firstValue = this.items.first() as String
                    val index2 = charSequence.indexOf(
                        firstValue,
                        index,
                        false,
                    )
                    if (index2 < 0) null else index2 to firstValue.length
                } else {
                    // A negative start is clamped to 0.
                    var startVal = if (index < 0) 0 else index
                    val length = charSequence.length
                    if (charSequence is String) {
                        // Each position up to and including length is tried, and at each one the
                        // delimiters are tested in list order, so the first listed wins a tie:
                        // ["ab", "a"] on "xab" gives (1, 2), while ["a", "ab"] gives (1, 1).
                        while (true) when {
                            // Past the end with no match the result is null, and an empty
                            // delimiter list always ends here.
                            startVal > length -> return null
                            else -> {
                                for (item in this.items) {
                                    val value = item as String
                                    if (value.regionMatches(
                                            0,
                                            charSequence,
                                            startVal,
                                            value.length,
                                            false,
                                        )
                                    ) {
                                        return startVal to value.length
                                    }
                                }
                                startVal++
                            }
                        }
                    } else {
                        // Same search as the String branch, for other CharSequence types.
                        while (true) when {
                            startVal > length -> return null
                            else -> {
                                for (item in this.items) {
                                    val value = item as String
                                    val length2 = value.length
                                    if (value.regionMatches(
                                            0,
                                            charSequence,
                                            startVal,
                                            length2,
                                            false,
                                        )
                                    ) {
                                        return startVal to value.length
                                    }
                                }
                                startVal++
                            }
                        }
                    }
                }
            }
        }
    }
}
