/*
 * Fetches one activity's detail and turns it into header state, a flat list of mixed row items,
 * and a take-down countdown. loadActivityDetail awaits VelmeviaApi, then inside the apply block
 * sets uiState, clears and refills skuItems according to commodityActivityType, and, if the
 * activity is taken down soon, restarts countdownTimer. The countdown's tick callback writes the
 * parts from splitDuration into priceInfo. isCountdownRunning and the four derived texts read
 * priceInfo. Despite its alias, PriceInfo here carries countdown parts, not a price.
 */
package app.activity

import androidx.lifecycle.viewModelScope
import app.dispatch2.splitDuration
import app.dispatch2.DurationParts as PriceInfo
import app.commodity.commodityGiftList
import app.dispatch2.commodityTotalPrice
import app.dispatch2.isTakeDownSoon
import app.core2.MultiDispatcher
import app.velmevia.api.VelmeviaApi
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.list.BaseViewModel
import app.util3.PriceFormatter
import com.welnorix.velmevia.api.response.ActivityDetailed
import com.welnorix.velmevia.api.response.ExtInfoBean
import java.math.BigDecimal
import androidx.compose.runtime.derivedStateOf

class ActivityDetailViewModel : BaseViewModel() {

    var activityId: Long? = null
    /**
     * Holds the last response. If the API returns null, the safe-call apply yields null, so this
     * becomes null while uiState and skuItems keep their earlier values.
     */
    var activityDetail: ActivityDetailed? = null
    /**
     * Used here only for the take-down countdown, which each load that is close to take-down
     * restarts.
     */
    val countdownTimer = MultiDispatcher(3)
    /**
     * Stays null until the first non-null response, because it is only assigned inside the apply
     * block.
     */
    val uiState = m1.r.u<ActivityDetailedUiState?>(null)
    /**
     * Starts with hasTime false and every part zero, the same value the countdown's finish
     * callback writes back.
     */
    val priceInfo = m1.r.u(PriceInfo(false, 0L, 0L, 0L, 0L))
    /**
     * Holds mixed row types (CustomBundleHeaderState, CustomBundleItemUiState, HideMembersState,
     * BuyGiftItem, SkuDetailItem), hence Any. Each successful load clears and refills it.
     */
    val skuItems = z1.n_2<Any>()

    /** Whether the take-down countdown is showing time left. */
    fun isCountdownRunning(): Boolean = (priceInfo.value as PriceInfo).hasTime

    /** The countdown's parts as two-digit texts. */
    val days = derivedStateOf { "%02d".format((priceInfo.value as PriceInfo).days) }
    /**
     * "%02d" pads to at least two digits and never truncates: 5 gives "05", and 123 days gives
     * "123".
     */
    val hours = derivedStateOf { "%02d".format((priceInfo.value as PriceInfo).hours) }
    val minutes = derivedStateOf { "%02d".format((priceInfo.value as PriceInfo).minutes) }
    val seconds = derivedStateOf { "%02d".format((priceInfo.value as PriceInfo).seconds) }

    /**
     * The parameter shadows the activityId field, which this method does not write. Only
     * JsonSyntaxException is caught, so any other exception thrown while building the state
     * propagates to the caller.
     */
    suspend fun loadActivityDetail(activityId: Long) {
        activityDetail = VelmeviaApi.getActivityDetail(activityId)?.apply {
            // Only this type shows the footer, and the same string also selects activityType 1 and
            // the zone-based row layout below.
            val isCustomBundle =
                commodityActivityType == "CUSTOM_BUNDLE"
            // priceText is null when parsing throws JsonSyntaxException or fromJson returns null, and totalPrice then
            // falls back to "".
            val priceText = try {
                // extInfo is parsed as ExtInfoBean for its comboPrice. The currency comes from the
                // first item, across all zones in order, that has a non-null currency, and falls
                // back to "" when there is none.
                Gson()
                    .fromJson(extInfo, ExtInfoBean::class.java)
                    ?.let { extInfo ->
                        val currency =
                            zoneList?.mapNotNull { it.itemList }
                                ?.flatten()
                                ?.firstOrNull { it.currency != null }?.currency ?: ""
                        PriceFormatter.format(currency, extInfo.comboPrice) ?: ""
                    }
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            }
            // activityType maps "CUSTOM_BUNDLE" to 1 and "BUY_GIFTS" to 2; every other value, null
            // included, maps to 3.
            uiState.value = ActivityDetailedUiState(
                showFooter = isCustomBundle,
                totalPrice = priceText ?: "",
                headerImage = detailPageUrl ?: "",
                activityDescription = description ?: "",
                activityType = when (commodityActivityType) {
                    "CUSTOM_BUNDLE" -> 1
                    "BUY_GIFTS" -> 2
                    else -> 3
                }
            )
            // Cleared before the rows are built, so if building throws, the list is left empty
            // rather than stale.
            skuItems.clear()
            val items = when (commodityActivityType) {
                "CUSTOM_BUNDLE" -> {
                    // Each zone yields a header, at most three item states and, when there are
                    // more, one HideMembersState holding the rest; the zone lists are then
                    // flattened. For example, a zone with 5 SKUs gives a header, 3 items and a
                    // HideMembersState with 2.
                    zoneList?.mapIndexed { index, zone ->
                        val items = mutableListOf<Any>()
                        items.add(CustomBundleHeaderState(index))
                        val skuStates = zone.itemList?.mapIndexed { skuIndex, item ->
                            CustomBundleItemUiState(
                                skuLogo = item.imageUrl,
                                skuName = item.skuName,
                                skuId = item.skuId,
                                checked = false,
                                groupIndex = index,
                                index = skuIndex
                            )
                        }
                        // The first SKU of each zone starts checked. A zone whose itemList is null
                        // or empty yields only its header.
                        skuStates?.getOrNull(0)?.checked = true
                        val allStates = skuStates ?: emptyList()
                        if (allStates.size > 3) {
                            items.addAll(allStates.subList(0, 3).toMutableList())
                            items.add(HideMembersState(allStates.subList(3, allStates.size)))
                        } else { // size <= 3
                            items.addAll(allStates.toMutableList())
                        }
                        items
                    }?.flatten()
                        ?: emptyList()
                }
                "BUY_GIFTS" -> {
                    // Each commodity becomes one BuyGiftItem. Every gift row reuses the
                    // commodity's originalPrice as skuPrice and shows a zero discount price in the
                    // commodity's currency.
                    activityCommodityList?.mapIndexed { _, activityCommodity ->
                        val giftItems = activityCommodity.commodityGiftList?.map { giftSku ->
                            GiftItem(
                                skuPrice = PriceFormatter.format(
                                    activityCommodity.currency, activityCommodity.originalPrice
                                ) ?: "",
                                giftSkuLogo = giftSku.giftImageUrl ?: "",
                                giftSkuName = giftSku.giftSkuName ?: "",
                                giftSkuId = giftSku.giftSkuId ?: 0L,
                                giftDiscountPrice = PriceFormatter.format(
                                    activityCommodity.currency, BigDecimal.ZERO
                                ) ?: "",
                                giftSkuPrice = PriceFormatter.format(
                                    activityCommodity.currency, giftSku.giftSkuPrice
                                ) ?: ""
                            )
                        } ?: emptyList()
                        BuyGiftItem(
                            skuLogo = activityCommodity.imageUrl,
                            skuName = activityCommodity.skuName,
                            tagName = activityCommodity.tagList?.getOrNull(0)?.tagName,
                            originalPrice = PriceFormatter.format(
                                activityCommodity.currency, activityCommodity.originalPrice
                            ) ?: "",
                            totalPrice = PriceFormatter.format(
                                activityCommodity.currency,
                                activityCommodity.commodityTotalPrice()
                            ) ?: "",
                            giftItems = giftItems,
                            rxNumber = when (activityCommodity.displayType) {
                                // displayType 1 exposes only the sold quantity and 2 only the
                                // remaining quantity; any other value leaves both null.
                                1 -> activityCommodity.soldQuantity
                                else -> null
                            },
                            remainingNumber = when (activityCommodity.displayType) {
                                2 -> activityCommodity.remainingQuantity
                                else -> null
                            }
                        )
                    } ?: emptyList()
                }
                else ->
                    activityCommodityList?.mapIndexed { _, activityCommodity ->
                        SkuDetailItem(
                            imgUrl = activityCommodity.imageUrl,
                            skuName = activityCommodity.skuName,
                            tag = activityCommodity.tagList?.getOrNull(0)?.tagName,
                            originalPrice = PriceFormatter.format(
                                activityCommodity.currency, activityCommodity.originalPrice
                            ) ?: "",
                            discountPrice = PriceFormatter.format(
                                activityCommodity.currency, activityCommodity.discountPrice
                            ) ?: "",
                            rxNumber = when (activityCommodity.displayType) {
                                1 -> activityCommodity.soldQuantity
                                else -> null
                            },
                            remainingNumber = when (activityCommodity.displayType) {
                                2 -> activityCommodity.remainingQuantity
                                else -> null
                            }
                        )
                    } ?: emptyList()
            }
            // The rows are added in one batch after the whole list is built.
            skuItems.addAll(items)
            // Only an activity close to take-down restarts the countdown; otherwise the timer is
            // not touched here. takeDownTime is divided by 1000 before being passed, so 90000
            // becomes 90, and a null takeDownTime gives 0.
            if (isTakeDownSoon()) {
                // Each tick replaces priceInfo with splitDuration of the remaining value. The
                // finish callback resets priceInfo to the zero state, so isCountdownRunning then
                // returns false. The job runs in viewModelScope.
                countdownTimer.restartDelayedJob(
                    (takeDownTime ?: 0L) / 1000,
                    { remaining: Long -> priceInfo.value = splitDuration(remaining) },
                    { priceInfo.value = PriceInfo(false, 0L, 0L, 0L, 0L) }, viewModelScope
                )
            }
        }
    }
}
