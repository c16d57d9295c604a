/*
 * Composable pieces of an order-detail screen, plus small helpers for handlers and paging.
 * OrderDetailContent is the entry point: it reads the view model's detail() for each field, its
 * bannerState, and the countdown through a lambda. It lays out, in a scrolling column, the status
 * and countdown notice, the SKU card, the order-information card, an optional banner, FAQs and an
 * advertisement, with OrderActions pinned below. Null detail fields fall back to empty text, an
 * empty list or a hidden row, so the screen can render before the detail arrives. The trailing
 * non-UI helpers build an asynchronous Handler, Page results and a PagingConfig, and pull an
 * ApiException message out of paging load states.
 */
package com.bumptech.glide

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingSource
import util.UserSession
import androidx.paging.PagingConfig as Cache
import cards.OrderCard
import coil.compose.AsyncImage
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.AppInfo
import com.welnorix.velmevia.api.response.AdvertisementConfig
import common.AdvertisementBanner
import common.AppText
import util.appClickable
import common.appContext
import common.pad
import app.compose.lambdas.ActionButton
import components.BannerCard
import app.compose.lambdas.IconImage
import components.dismissBanner
import components.handleBannerClick
import components.openBannerPage
import app.dispatch2.DurationParts as CountdownUiState
import app.orders.FaqCenter.FAQ as FaqEntry
import theme.AppFontWeight as FontWeights
import app.velmevia.api.ApiException
import app.orders.OrderDetailViewModel
import app.orders.OrderDetailedSkuUiState
import orders.OrderSkuFooter
import orders.OrderSkuItems
import java.lang.reflect.InvocationTargetException

/** "Includes" label followed by overlapping app icons and a trailing arrow. */
@Composable
fun AppIconRow(modifier: Modifier, data: List<AppInfo>) {
    // The label's weight(1f) takes the free width, which pushes the icons and the arrow to the end
    // of the row.
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(
            stringResource(R.string.velmevia_include),
            Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium,
        )
        // Box stacks its children, so later icons draw over earlier ones. With three icons the
        // group spans 2 * 18 + 26 = 62dp, because the last one starts at 36dp. The 13dp corner
        // radius is half the 26dp size, so each icon is clipped to a circle. The same default
        // drawable is shown while an icon loads and when it fails.
        Box {
            // Each icon is shifted 18dp further so the icons overlap.
            data.forEachIndexed { index, item ->
                AsyncImage(
                    model = item.iconUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = (index * 18).dp)
                        .size(26.dp)
                        .clip(RoundedCornerShape(13.dp)),
                    placeholder = painterResource(R.drawable.ic_default_app),
                    error = painterResource(R.drawable.ic_default_app),
                )
            }
        }
        IconImage(
            modifier = Modifier.padding(start = 6.dp),
            iconRes = R.drawable.ic_next,
        )
    }
}

@Composable
fun LabeledValue(title: String?, value: String?) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        AppText(title, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
        // The value is red and forced to left-to-right text direction, so its characters keep that
        // order in right-to-left locales. The weighted title pushes it to the row's end.
        AppText(
            value,
            style = MaterialTheme.typography.titleSmall.copy(
                color = Color(0xFFFC3B51),
                textDirection = TextDirection.Ltr,
            ),
        )
    }
}

@Composable
fun FaqItem(
    item: FaqEntry,
    onClick: (FaqEntry) -> Unit
) {
    // The whole 54dp row is the click target and hands back the item it was built for.
    Row(
        Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(54.dp)
            .appClickable { onClick(item) }, verticalAlignment = Alignment.CenterVertically
    ) {
        IconImage(iconRes = R.drawable.velmevia_ic_faq)
        // weight(1f) with one line and ellipsis lets a long title shrink, so the trailing arrow
        // stays visible.
        AppText(
            item.title, Modifier
                .padding(start = 8.dp)
                .weight(1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeights.Medium)
        )
        IconImage(iconRes = R.drawable.ic_next)
    }
}

@Composable
fun FaqSection(
    faqs: List<FaqEntry>,
    onItemClick: (FaqEntry) -> Unit,
    onMoreClick: () -> Unit
) {
    Column(
        Modifier
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .padding(top = 22.dp)
    ) {
        AppText(
            stringResource(R.string.velmevia_frequently_asked_questions),
            Modifier.padding(start = 16.dp, end = 16.dp, bottom = 11.dp),
            style = MaterialTheme.typography.titleSmall,
        )
        // One FaqItem per entry. An empty list still shows the header, the divider and the "more"
        // link.
        faqs.forEach { faq -> FaqItem(faq, { onItemClick(it) }) }
        Spacer(
            Modifier
                .padding(top = 4.dp)
                .fillMaxWidth()
                .height(0.5.dp)
                .background(MaterialTheme.colorScheme.outlineVariant)
        )
        AppText(
            stringResource(R.string.velmevia_more_related_faqs),
            Modifier
                .fillMaxWidth()
                .padding(top = 18.dp, bottom = 20.dp)
                .appClickable { onMoreClick() },
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
fun CopyableRow(title: String?, value: String?, onCopy: (() -> Unit)? = null) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppText(title, style = MaterialTheme.typography.bodyMedium)
        // The weighted spacer pushes the value, and the copy icon if present, to the row's end.
        Spacer(
            Modifier
                .height(1.dp)
                .weight(1f)
        )
        AppText(
            value,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeights.Medium),
        )
        // The copy icon appears only when a callback is given. In OrderInfoSection that is just
        // the order-number row.
        if (onCopy != null) {
            // The copy icon is tinted only in the light theme.
            val colorFilter = if (isSystemInDarkTheme()) null else ColorFilter.tint(Color.Black)
            IconImage(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 10.dp)
                    .appClickable { onCopy() },
                iconRes = R.drawable.velmevia_ic_copy,
                colorFilter = colorFilter,
            )
        }
    }
}

/** Bottom bar; when both buttons are shown, "help" is the primary one. */
@Composable
fun OrderActions(
    showHelp: Boolean,
    showBuyAgain: Boolean,
    onHelpClick: () -> Unit,
    onBuyAgainClick: () -> Unit,
) {
    // Both the divider and the Row are emitted into the caller's layout. In OrderDetailContent
    // that is the outer Column, below the scrolling area.
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(MaterialTheme.colorScheme.outlineVariant)
    )
    Row(
        Modifier
            .width(444.dp)
            .height(64.dp)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f, fill = false) lets the buttons share the width without stretching them past
        // their own content size.
        val buttonModifier = Modifier
            .padding(horizontal = 8.dp)
            .height(40.dp)
            .weight(1f, fill = false)
        // Cases: both flags give a primary Help button then Buy again; only help gives Help as an
        // ActionButton; only buy-again gives Buy again alone; neither leaves an empty 64dp bar.
        if (showHelp && showBuyAgain)
            PrimaryButton(buttonModifier, stringResource(R.string.velmevia_help).uppercase(), onHelpClick, false)
        else if (showHelp)
            ActionButton(buttonModifier, stringResource(R.string.velmevia_help).uppercase(), onHelpClick)

        if (showBuyAgain)
            ActionButton(
                buttonModifier,
                stringResource(R.string.velmevia_buy_again).uppercase(),
                onBuyAgainClick
            )
    }
}

@Composable
fun OrderAdvertisement(config: AdvertisementConfig?) {
    // A null config emits nothing, not even the 12dp gap.
    config?.let {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(12.dp)
        )
        AdvertisementBanner(config)
    }
}

@Composable
fun OrderFaqs(
    faqs: List<FaqEntry>?,
    onItemClick: (FaqEntry) -> Unit,
    onMoreClick: () -> Unit,
) {
    // Only a null list hides the section. An empty list still draws a FaqSection, with header and
    // "more" link but no items.
    faqs?.let {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(12.dp)
        )
        FaqSection(it, onItemClick, onMoreClick)
    }
}

/** The payment count-down, under the name the detail screen reads (the view model's countdownState). */
private fun OrderDetailViewModel.getCountdownUiState(): CountdownUiState? = countdownState.value

@Composable
fun OrderDetailContent(
    pa: PaddingValues,
    vm: OrderDetailViewModel,
    onItemClick: (FaqEntry) -> Unit,
    onMoreClick: () -> Unit,
    onHelpClick: () -> Unit,
    onBuyAgainClick: () -> Unit,
    onCopyClick: (String?) -> Unit,
) {
    // pa is applied first, so the content stays clear of the surrounding scaffold's bars.
    Column(
        Modifier
            .padding(pa)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives the scrolling column all the height that OrderActions does not take,
        // keeping the action bar fixed at the bottom.
        Column(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // Before the detail is available, the failure icon and empty text are shown.
            CountdownNotice(
                vm.detail()?.statusIcon ?: R.drawable.ic_pay_failure,
                vm.detail()?.statusText ?: "",
                { vm.getCountdownUiState() },
            )

            // The name argument is null and the final amount goes to the footer. The badge shows
            // when lastNoApp is true or detail is missing, and hides only when lastNoApp is false.
            // Item clicks do nothing here.
            OrderSkuList(
                vm.detail()?.skuUiStates ?: emptyList(),
                vm.detail()?.phone,
                null,
                vm.detail()?.finalAmount ?: "",
                vm.detail()?.lastNoApp != false,
                { }
            )
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(12.dp)
            )

            OrderInfoSection(
                orderNo = vm.detail()?.orderNo ?: "",
                createTime = vm.detail()?.orderTime ?: "",
                paymentTime = vm.detail()?.payTime,
                paymentMethod = vm.detail()?.paymentTypeName,
                beneficiaryId = vm.detail()?.beneficiaryId,
                userId = vm.detail()?.userId,
                onCopyClick = onCopyClick,
            )

            // bannerState.value is read here, so the card appears only while a banner is set.
            val banner = vm.bannerState.value
            if (banner != null) {
                // The context is captured once, so the click, open and dismiss callbacks can use
                // it outside composition.
                val context = LocalContext.current
                BannerCard(
                    Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp),
                    banner,
                    { openBannerPage(context) },
                    { handleBannerClick(context, banner, it) },
                    { dismissBanner(banner) },
                )
            }

            OrderFaqs(vm.detail()?.faqs, onItemClick, onMoreClick)

            OrderAdvertisement(vm.detail()?.advertisementConfig)

            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(40.dp)
            )
        }

        // Each button is hidden unless detail says to show it, so both stay hidden before the
        // detail loads.
        OrderActions(
            showHelp = vm.detail()?.showHelpButton ?: false,
            showBuyAgain = vm.detail()?.showBuyAgainButton ?: false,
            onHelpClick = onHelpClick,
            onBuyAgainClick = onBuyAgainClick,
        )

    }
}

@Composable
fun OrderInfoSection(
    orderNo: String?,
    createTime: String?,
    paymentTime: String?,
    paymentMethod: String?,
    beneficiaryId: String?,
    userId: String?,
    onCopyClick: (String?) -> Unit,
) {
    Column(
        Modifier
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .padding(start = 16.dp, top = 22.dp, end = 16.dp, bottom = 8.dp)
    ) {
        AppText(
            stringResource(R.string.velmevia_order_information),
            Modifier.padding(bottom = 10.dp),
            style = MaterialTheme.typography.titleSmall,
        )
        // The copy callback gets the raw orderNo, which may be null even though this row displays
        // it.
        CopyableRow(
            title = stringResource(R.string.velmevia_order_number),
            value = orderNo,
            onCopy = { onCopyClick(orderNo) },
        )
        CopyableRow(
            title = stringResource(R.string.velmevia_create_time),
            value = createTime,
        )
        // Payment time and payment method rows appear only when non-null. The create-time row is
        // always shown.
        paymentTime?.let {
            CopyableRow(title = stringResource(R.string.velmevia_payment_time), value = it)
        }
        paymentMethod?.let {
            CopyableRow(title = stringResource(R.string.velmevia_payment_method), value = it)
        }
        // No row is shown when beneficiaryId is null. When it equals the signed-in
        // UserSession.userId, the row shows userId (or "" if null) under the "data friend" label.
        // Any other id is shown under the "data to" label.
        beneficiaryId?.let {
            if (beneficiaryId == UserSession.userId) {
                CopyableRow(
                    title = stringResource(R.string.velmevia_data_friend),
                    value = userId ?: "",
                )
            } else {
                CopyableRow(
                    title = stringResource(R.string.velmevia_data_to),
                    value = beneficiaryId
                )
            }
        }
    }
}

@Composable
fun OrderSkuList(
    skus: List<OrderDetailedSkuUiState>?,
    phone: String?,
    name: String?,
    spec: String?,
    showBadge: Boolean,
    onDetail: (OrderDetailedSkuUiState) -> Unit,
) {
    // OrderCard receives two composable slots: the items, which get every argument but spec, and
    // the footer, which gets spec alone.
    OrderCard(
        { OrderSkuItems(skus, phone, name, showBadge, onDetail) },
        { OrderSkuFooter(spec) },
    )
}

/** Status icon and text, followed by the payment countdown when there is one. */
@Composable
fun CountdownNotice(
    orderCount: Int,
    text: String?,
    getCountdownUiState: () -> CountdownUiState?
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 22.dp)
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // orderCount is used as the drawable resource id for the 40dp status icon.
            // OrderDetailContent passes detail's statusIcon there.
            IconImage(
                modifier = Modifier.size(40.dp),
                iconRes = orderCount,
            )
            AppText(
                text,
                Modifier.padding(start = 12.dp),
                style = MaterialTheme.typography.titleMedium,
            )
        }
        // The countdown line is built only when the lambda returns non-null state.
        getCountdownUiState()?.let { seckillTimeUiState ->
            val countDown = buildAnnotatedString {
                withStyle(SpanStyle(color = Color(0xFFADBCCE))) {
                    // The notice text comes from appContext() rather than stringResource, since it
                    // is appended inside the annotated-string builder.
                    append(appContext().getString(R.string.velmevia_order_count_down_notice))
                }
                append(" ")
                withStyle(SpanStyle(color = Color(0xFFFC3B51))) {
                    // Hours, minutes and seconds each go through pad() and are joined with colons,
                    // drawn in red after the grey notice and a space.
                    append(seckillTimeUiState.hours.pad() + ":" + seckillTimeUiState.minutes.pad() + ":" + seckillTimeUiState.seconds.pad())
                }
            }
            Text(
                countDown,
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 8.dp),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
            )
        }
    }
}

@Composable
fun OrderHeader(info: OrderDetailedSkuUiState, onItemClick: (OrderDetailedSkuUiState) -> Unit) {
    // Spec is anchored under the title at the start edge. Only the spec text is clickable and
    // reports info.
    ConstraintLayout(
        Modifier
            .padding(start = 16.dp, top = 22.dp, end = 16.dp, bottom = 4.dp)
            .fillMaxWidth()
    ) {
        val (title, detail) = createRefs()
        AppText(
            info.skuName ?: "",
            Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            style = MaterialTheme.typography.titleSmall,
        )
        AppText(
            info.spec ?: "",
            Modifier
                .constrainAs(detail) {
                    top.linkTo(title.bottom)
                    start.linkTo(parent.start)
                }
                .appClickable { onItemClick(info) },
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

fun createHandler(looper: Looper): Handler {
    // API 28 and up provide Handler.createAsync directly. Older versions reach the three-argument
    // constructor by reflection and pass true for its boolean.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return Handler.createAsync(looper)
    }
    try {
        val constructor = Handler::class.java.getDeclaredConstructor(
            Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE
        )
        return constructor.newInstance(looper, null, true)
    } catch (e: IllegalAccessException) {
        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
    } catch (e: InstantiationException) {
        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
    } catch (e: NoSuchMethodException) {
        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
    } catch (e: InvocationTargetException) {
        // Errors thrown by the constructor itself are unwrapped: unchecked exceptions and Errors
        // are rethrown as-is, and any other cause is wrapped in a RuntimeException.
        when (val cause = e.cause) {
            is RuntimeException ->
                throw cause

            is Error ->
                throw cause

            else ->
                throw RuntimeException(cause)
        }
    }
    return Handler(looper)
}

/** A page is considered full, and a next page requested, when it holds at least 15 items. */
fun <T : Any> pageResult(
    params: PagingSource.LoadParams<Int>,
    items: List<T>?
): PagingSource.LoadResult.Page<Int, T> {
    // A null key means the first load, so numbering starts at 1.
    val page = params.key ?: 1
    // Example: key 3 with 20 items gives prevKey 2 and nextKey 4. No key with 10 items gives page
    // 1, prevKey null and nextKey null. A null items list becomes an empty page that ends paging.
    return PagingSource.LoadResult.Page(
        data = items ?: emptyList(),
        prevKey = if (page <= 1) null else page - 1,
        nextKey = if (items.isNullOrEmpty() || items.size < 15) null else page + 1
    )

}

/**
 * PagingConfig's first argument is the page size, 32. Every other setting keeps PagingConfig's
 * default.
 */
fun createCache(): Cache =
    Cache(32)

fun errorMessage(loadStates: CombinedLoadStates): String? {
    // A refresh error wins over an append error, and prepend errors are ignored. When refresh
    // fails with a non-ApiException, the append state is not consulted and the result is null.
    val refreshError = (loadStates.refresh as? LoadState.Error)?.error
        ?: (loadStates.append as? LoadState.Error)?.error
    // Only ApiException messages reach the caller. Example: refresh NotLoading with append
    // Error(ApiException("timeout")) returns "timeout".
    return (refreshError as? ApiException)?.message
}

/**
 * The order's Help button, written PrimaryButton(modifier, text, onClick, false): the fourth argument is the
 * placeholder a compiled call passes for an `enabled` left out (its $default mask, which the written form lost), so
 * the button keeps PrimaryButton's default: enabled.
 */
@Composable
private fun PrimaryButton(modifier: Modifier, text: String, onClick: () -> Unit, @Suppress("UNUSED_PARAMETER") leftOut: Boolean) =
    app.compose.lambdas.PrimaryButton(modifier, text, onClick)
