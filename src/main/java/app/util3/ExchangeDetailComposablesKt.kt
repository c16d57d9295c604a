/*
 * Renders the exchange-commodity detail screen in Compose. ExchangeDetailScreen reads the view
 * model's uiState and shows a loading placeholder, the failure text or ExchangeDetailContent. That
 * content stacks three parts: a scrolling ConstraintLayout, a divider and a fixed bottom bar.
 * ServiceContactRow and OrderSummary are ConstraintLayoutScope extensions that place their
 * children against references the caller creates once, so the links run from the card to the
 * title, price, total, divider and terms. ExitConfirmDialog shows only while dialogState is
 * ShowExitDialog, and BindLifecycle pairs a resume effect with its pause-or-dispose cleanup.
 */
@file:JvmName("ExchangeDetailComposablesKt")

package app.util3

import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.exchange.DetailFailed
import app.exchange.DetailLoaded
import app.exchange.DetailLoading
import app.exchange.ExchangeDetailViewModel
import app.exchange.ShowExitDialog
import app.exchange.commodityName
import app.support.UserSession
import app.widget.CustomTwiceDialog
import app.compose.lambdas.LoadingPlaceholder as LoadingView
import app.ui.ResImage
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.ExchangeCommodityDetail
import com.welnorix.velmevia.api.response.Sku

/**
 * Builds a 64dp bar that sits below the scroll area. The total price is pinned 16dp from the start
 * edge and the collect button 16dp from the end, and both are centred vertically.
 */
@Composable
private fun ExchangeBottomBar(
    detail: ExchangeCommodityDetail,
    onCollectClick: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .background(MaterialTheme.colorScheme.surfaceContainer)
    ) {
        val (priceRef, buttonRef) = createRefs()
        // totalCurrencyPrice is shown through toString, with no currency formatting applied here.
        StyledText(
            text = detail.totalCurrencyPrice.toString(),
            modifier = Modifier.constrainAs(priceRef) {
                start.linkTo(parent.start, 16.dp)
                centerVerticallyTo(parent)
            },
            style = MaterialTheme.typography.titleSmall
        )
        Button(
            onClick = onCollectClick,
            modifier = Modifier.constrainAs(buttonRef) {
                end.linkTo(parent.end, 16.dp)
                centerVerticallyTo(parent)
            }
        ) {
            StyledText(text = stringResource(R.string.velmevia_collect))
        }
    }
}

/**
 * Explicit arguments take precedence over style in Text. Because fontSize and letterSpacing
 * default to unspecified, a passed typography style keeps its own size and spacing unless they
 * are also given.
 */
@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        letterSpacing = letterSpacing,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = style
    )
}

/**
 * Lays out the order block inside the caller's ConstraintLayout, starting 16dp below anchorRef.
 * The two label texts get fresh refs from createRef because nothing else links to them. Each
 * amount carries 17dp of top and bottom padding, and its label links top and bottom to that
 * amount, so the label is centred on the padded row. For example, a 20dp-tall price gives a 54dp
 * row with the label centred on it.
 */
@Composable
private fun ConstraintLayoutScope.OrderSummary(
    titleRef: ConstrainedLayoutReference,
    anchorRef: ConstrainedLayoutReference,
    priceRef: ConstrainedLayoutReference,
    zeroPriceRef: ConstrainedLayoutReference,
    dividerRef: ConstrainedLayoutReference,
    termsRef: ConstrainedLayoutReference,
    termsContentRef: ConstrainedLayoutReference,
    detail: ExchangeCommodityDetail
) {
    StyledText(
        text = stringResource(R.string.velmevia_confirm_order_notice_desc2),
        modifier = Modifier.constrainAs(titleRef) {
            top.linkTo(anchorRef.bottom, 16.dp)
            start.linkTo(parent.start)
        },
        style = MaterialTheme.typography.bodySmall
    )
    // The minus sign is added by string concatenation, and the Ltr text direction keeps it on the
    // left of the number even in right-to-left locales.
    StyledText(
        text = "-" + detail.totalCurrencyPrice,
        modifier = Modifier
            .constrainAs(priceRef) {
                top.linkTo(titleRef.bottom)
                end.linkTo(parent.end)
            }
            .padding(top = 17.dp, bottom = 17.dp),
        style = MaterialTheme.typography.titleSmall.copy(
            color = Color(0xFFFC3B51),
            textDirection = TextDirection.Ltr
        )
    )
    StyledText(
        text = stringResource(R.string.velmevia_gift_code),
        modifier = Modifier.constrainAs(createRef()) {
            top.linkTo(priceRef.top)
            bottom.linkTo(priceRef.bottom)
            start.linkTo(parent.start)
        },
        style = MaterialTheme.typography.bodyMedium
    )
    // A null currencyZeroPrice renders as an empty string, but the row still keeps its 34dp of
    // padding, so the total label and the divider keep their places.
    StyledText(
        text = detail.currencyZeroPrice.orEmpty(),
        modifier = Modifier
            .constrainAs(zeroPriceRef) {
                top.linkTo(priceRef.bottom)
                end.linkTo(parent.end)
            }
            .padding(top = 17.dp, bottom = 17.dp),
        style = MaterialTheme.typography.titleSmall
    )
    StyledText(
        text = stringResource(R.string.velmevia_total),
        modifier = Modifier.constrainAs(createRef()) {
            top.linkTo(zeroPriceRef.top)
            bottom.linkTo(zeroPriceRef.bottom)
            start.linkTo(parent.start)
        },
        style = MaterialTheme.typography.bodyMedium
    )
    // Only the top is linked. fillMaxWidth spans the layout's width inside the outer 16dp padding,
    // and the 0.5dp height draws a hairline.
    Spacer(
        modifier = Modifier
            .constrainAs(dividerRef) {
                top.linkTo(zeroPriceRef.bottom)
            }
            .fillMaxWidth()
            .height(0.5.dp)
            .background(MaterialTheme.colorScheme.outlineVariant)
    )
    StyledText(
        text = stringResource(R.string.velmevia_t_and_c_text),
        modifier = Modifier.constrainAs(termsRef) {
            top.linkTo(dividerRef.bottom, 16.dp)
            start.linkTo(parent.start)
        },
        style = MaterialTheme.typography.titleSmall
    )
    // The Box, not the AndroidView, carries the constraint and the 16dp bottom padding. The update
    // block parses exchangeCodeDesc as HTML each time it runs, and a null description becomes an
    // empty string.
    Box(
        modifier = Modifier
            .constrainAs(termsContentRef) {
                top.linkTo(termsRef.bottom, 8.dp)
            }
            .fillMaxWidth()
            .padding(bottom = 16.dp)
    ) {
        // 条款内容由原生 View 展示
        AndroidView(
            factory = { context -> TextView(context) },
            modifier = Modifier.fillMaxWidth(),
            update = { textView -> textView.text = android.text.Html.fromHtml(detail.exchangeCodeDesc ?: "", 63) }
        )
    }
}


/**
 * Draws a rounded card holding the phone icon, UserSession.accountId beside it and a notice below.
 * The card is a Spacer emitted first, so it is drawn behind the later children. Its height comes
 * from fillToConstraints between the parent top and noticeRef's bottom, so the card grows with the
 * notice text.
 */
@Composable
private fun ConstraintLayoutScope.ServiceContactRow(
    noticeRef: ConstrainedLayoutReference,
    cardRef: ConstrainedLayoutReference,
    iconRef: ConstrainedLayoutReference
) {
    Spacer(
        modifier = Modifier
            .constrainAs(cardRef) {
                top.linkTo(parent.top)
                bottom.linkTo(noticeRef.bottom)
                height = androidx.constraintlayout.compose.Dimension.fillToConstraints
            }
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceContainer, RoundedCornerShape(8))
    )
    ResImage(
        Modifier.constrainAs(iconRef) {
            top.linkTo(parent.top, 16.dp)
            start.linkTo(parent.start, 16.dp)
        },
        R.drawable.velmevia_ic_dial_phone
    )
    // accountId is read from UserSession directly rather than from detail, so it does not depend
    // on the loaded commodity.
    StyledText(
        text = UserSession.accountId,
        modifier = Modifier.constrainAs(createRef()) {
            top.linkTo(iconRef.top)
            start.linkTo(iconRef.end, 8.dp)
        },
        style = MaterialTheme.typography.titleSmall
    )
    // Padding comes before constrainAs, so the notice's measured box includes the 16dp bottom
    // padding. As a result the card, which ends at noticeRef.bottom, reaches 16dp below the text,
    // matching the icon's 16dp inset from the top.
    StyledText(
        text = stringResource(R.string.velmevia_confirm_order_notice_desc),
        modifier = Modifier
            .padding(bottom = 16.dp)
            .constrainAs(noticeRef) {
                top.linkTo(iconRef.bottom, 5.dp)
                start.linkTo(iconRef.start)
            },
        style = MaterialTheme.typography.bodySmall
    )
}

/**
 * Binds onEvent to the owner's resume and pause cycle. The scope is remembered per condition, key
 * and owner, so changing any of them creates a new scope object. That new scope changes a key of
 * the DisposableEffect below, which removes the old observer, runs its pending cleanup and
 * attaches a fresh observer. condition serves only as such a key.
 */
@Composable
fun BindLifecycle(
    condition: Boolean?,
    key: Any?,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: LifecycleResumePauseEffectScope.() -> LifecyclePauseOrDisposeEffectResult
) {
    // 只在condition等key变化时重绑定
    val scope = remember(condition, key, lifecycleOwner) {
        LifecycleResumePauseEffectScope(lifecycleOwner.lifecycle)
    }
    LifecycleObserverEffect(
        lifecycleOwner = lifecycleOwner,
        scope = scope,
        onEvent = onEvent
    )
}

@Composable
private fun LifecycleObserverEffect(
    lifecycleOwner: LifecycleOwner,
    scope: LifecycleResumePauseEffectScope,
    onEvent: LifecycleResumePauseEffectScope.() -> LifecyclePauseOrDisposeEffectResult
) {
    // The effect is keyed on owner and scope, so it restarts only when BindLifecycle passes a new
    // scope. result holds the cleanup returned by the latest resume and stays null while the owner
    // is not resumed.
    DisposableEffect(lifecycleOwner, scope) {
        var result: LifecyclePauseOrDisposeEffectResult? = null
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    result = scope.onEvent()
                }
                // Clearing result after running it means a later dispose finds null and does not
                // run the same cleanup twice.
                Lifecycle.Event.ON_PAUSE -> {
                    result?.runPauseOrOnDisposeEffect()
                    result = null
                }
                else -> {}
            }
        }
        // A LifecycleRegistry replays events up to its current state to a newly added observer. So
        // attaching while the owner is already resumed fires ON_RESUME and runs onEvent at once.
        lifecycleOwner.lifecycle.addObserver(observer)
        // The observer is removed first, then any cleanup left from a resume without a matching
        // pause runs. This happens, for example, when the composable leaves composition while the
        // owner is still resumed.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            result?.runPauseOrOnDisposeEffect()
        }
    }
}

/**
 * pa pads the whole column. The inner column takes weight 1 and scrolls, so the divider and bottom
 * bar stay fixed while only the body scrolls. Inside verticalScroll the height is unbounded, so
 * fillMaxHeight does not stretch the ConstraintLayout past its content.
 */
@Composable
fun ExchangeDetailContent(
    pa: PaddingValues,
    detail: ExchangeCommodityDetail,
    onCollectClick: () -> Unit
) {
    Column(modifier = Modifier.padding(pa)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(16.dp)
            ) {
                // All nine refs are created in one scope so the two helpers can link to each
                // other's children. Passing cardRef as OrderSummary's anchor places the order
                // title 16dp under the contact card.
                val (noticeRef, cardRef, iconRef, titleRef, priceRef, zeroPriceRef, dividerRef, termsRef, termsContentRef) =
                    createRefs()
                ServiceContactRow(noticeRef, cardRef, iconRef)
                OrderSummary(
                    titleRef,
                    cardRef,
                    priceRef,
                    zeroPriceRef,
                    dividerRef,
                    termsRef,
                    termsContentRef,
                    detail
                )
            }
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(MaterialTheme.colorScheme.outlineVariant)
        )
        ExchangeBottomBar(detail, onCollectClick)
    }
}

/**
 * Reading dialogState.value during composition makes the dialog appear and disappear as the view
 * model changes that state. The smart cast to ShowExitDialog supplies commodityName for the
 * message. Both buttons call dismissExitDialog before the caller's callback, so the state is
 * cleared whichever button is pressed. The cancel slot carries the collect label and leads to
 * onCollectClick, and the confirm slot carries the quit label.
 */
@Composable
fun ExitConfirmDialog(
    vm: ExchangeDetailViewModel,
    onCollectClick: () -> Unit,
    onQuitClick: () -> Unit
) {
    val dialogState = vm.dialogState.value
    if (dialogState is ShowExitDialog) {
        CustomTwiceDialog(
            { vm.dismissExitDialog() },
            title = stringResource(R.string.confirm_notice_title),
            textContent = stringResource(
                R.string.velmevia_exit_collect_commodity_notice,
                dialogState.commodityName
            ),
            cancelText = stringResource(R.string.velmevia_collect),
            confirmText = stringResource(R.string.velmevia_quit),
            onCancel = {
                vm.dismissExitDialog()
                onCollectClick()
            },
            onConfirm = {
                vm.dismissExitDialog()
                onQuitClick()
            },
        )
    }
}

/**
 * Recomposes whenever the view model replaces uiState. The failure branch sets the state's
 * toString only in factory and leaves update empty, so the TextView keeps the text of the state it
 * was built with while this branch stays composed. The loading branch centres the placeholder in a
 * full-size Box.
 */
@Composable
fun ExchangeDetailScreen(
    pa: PaddingValues,
    vm: ExchangeDetailViewModel,
    onCollectClick: () -> Unit
) {
    when (val state = vm.uiState.value) {
        is DetailLoaded -> ExchangeDetailContent(pa, state.detail, onCollectClick)
        is DetailFailed -> AndroidView(
            factory = { context -> TextView(context).apply { text = state.toString() } },
            modifier = Modifier.fillMaxSize(),
            update = { }
        )
        is DetailLoading -> Box(modifier = Modifier.fillMaxSize()) {
            LoadingView(Modifier.align(Alignment.Center))
        }
    }
}

/**
 * Shows sku.toString() in a full-width TextView with 22dp of top padding. As in the failure view,
 * the text is set once in factory.
 */
@Composable
private fun SkuPriceRow(sku: Sku) {
    AndroidView(
        factory = { context -> TextView(context).apply { text = sku.toString() } },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 22.dp)
    )
}
