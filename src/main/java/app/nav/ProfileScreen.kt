/*
 * Builds the profile screen in Jetpack Compose: ProfileContent stacks a user header, a row of
 * three wallet cards and a menu list in one vertically scrolling column. The parts read login,
 * coupon, balance and region values from CouponCountLoader, UnfreezeState, UserSession,
 * RegionResolver and IntegralRepository while composing, and recompose when observed Compose state
 * changes. BalanceCard, CoinsCard and VoucherCard each work out a display string and pass it to
 * StatCard, which draws the coloured tile. Each card shows "--" when the flag from WalletSection
 * is true. Click handlers come down as lambdas from ProfileContent's parameters or from
 * page-opening helpers.
 */
@file:JvmName("ProfileScreen")

package app.nav

import androidx.activity.compose.LocalActivity
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import accumulate.ui.DensityUtils
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.transformations
import image.transform.RoundedCornersTransformation
import com.welnorix.geniex.R
import app.compose.lambdas.IconImage
import app.util3.MenuItem
import app.util3.PriceFormatter
import app.util3.ScreenSpec
import app.util3.appClickable
import app.theme.AppFonts as Fonts
import app.support.UserSession
import app.account.IntegralRepository
import app.account.RegionResolver
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import app.balance4.UnfreezeState
import app.message.CouponCountLoader

/**
 * Draws the avatar, the name lines and a trailing arrow as one clickable row. isLoggedIn chooses
 * between two layouts: the remote avatar with a ring plus the nickname and user id, or the default
 * icon plus the sign-up prompt.
 */
@Composable
fun UserHeader(
    isLoggedIn: Boolean,
    avatar: String,
    nickname: String,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // Keyed on onClick, so the wrapper lambda is rebuilt only when a new callback arrives and
    // stays the same object across other recompositions.
    val headerClick = remember(onClick) { { onClick() } }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 14.dp, top = 30.dp, end = 20.dp, bottom = 4.dp)
            .appClickable(headerClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 60 dp box holds either a 60 dp ring with a 58 dp avatar centred on it, which leaves
        // a 1 dp ring on each side, or the 60 dp default icon alone.
        Box(
            modifier = Modifier.size(60.dp),
            contentAlignment = Alignment.Center
        ) {
            if (isLoggedIn) {
                // Circular ring behind the avatar
                Spacer(
                    modifier = Modifier
                        .size(60.dp)
                        .clip(CircleShape)
                        .background(Color(0xFF1593FF), RectangleShape)
                )
                // The decode size matches the 58 dp display size, and the 29 dp corner radius is
                // half of that, so the transformation already crops the bitmap to a circle before
                // clip(CircleShape) is applied.
                val avatarPx = DensityUtils.dpToPxInt(58)
                val request = ImageRequest.Builder(context)
                    .data(avatar)
                    .transformations(RoundedCornersTransformation(DensityUtils.dpToPx(29)))
                    .size(avatarPx, avatarPx)
                    .build()
                // The default avatar drawable is shown while the image loads and also if the load
                // fails.
                AsyncImage(
                    model = request,
                    contentDescription = "",
                    modifier = Modifier
                        .size(58.dp)
                        .clip(CircleShape),
                    placeholder = painterResource(R.drawable.avatar_default),
                    error = painterResource(R.drawable.avatar_default)
                )
            } else {
                IconImage(
                    modifier = Modifier
                        .size(60.dp)
                        .clip(CircleShape),
                    painter = R.drawable.avatar_default_none
                )
            }
        }
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f) gives this column the width left over after the 60 dp avatar, the 10 dp gap
        // and the arrow. A long nickname therefore ellipsizes instead of pushing the arrow off the
        // row.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            if (isLoggedIn) {
                Text(
                    text = nickname,
                    fontSize = 22.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleLarge
                )
                Spacer(modifier = Modifier.height(6.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The user id is read from UserSession during composition rather than passed
                    // in as a parameter.
                    Text(
                        text = stringResource(R.string.prompt_userid) + ": " + UserSession.userId,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // remember has no keys here, so the copy lambda is created once and kept for
                    // the life of this composition.
                    val copyAction = remember { { copyUserIdToClipboard() } }
                    IconImage(
                        modifier = Modifier
                            .size(14.dp)
                            .appClickable(copyAction),
                        painter = R.drawable.ac_ic_copy
                    )
                }
            } else {
                Row(verticalAlignment = Alignment.Bottom) {
                    Text(
                        text = stringResource(R.string.account_user),
                        fontSize = 22.sp,
                        style = MaterialTheme.typography.titleLarge
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    IconImage(
                        modifier = Modifier
                            .size(17.dp, 18.dp)
                            .padding(bottom = 2.dp),
                        painter = R.drawable.ic_gift_sign_up
                    )
                }
                // Sign-up promotion is only shown for MCC 621
                if (RegionResolver.mccCode() == "621") {
                    Spacer(modifier = Modifier.height(6.dp))
                    // The theme colour has to be read here because the buildAnnotatedString block
                    // is not a composable context and cannot read MaterialTheme itself.
                    val highlight = MaterialTheme.colorScheme.onSecondary
                    val promotion = buildAnnotatedString {
                        append("Get up to \u20a650 ")
                        withStyle(SpanStyle(color = highlight)) {
                            append("after signing up!")
                        }
                    }
                    // The base style colours the whole text yellow; only the appended span
                    // overrides it with the theme highlight colour.
                    Text(
                        text = promotion,
                        style = MaterialTheme.typography.bodyMedium.copy(color = Color(0xFFFFC800))
                    )
                }
            }
        }
        IconImage(painter = R.drawable.ic_arrow_right)
    }
}

/**
 * Draws a tile with 16 dp rounded corners, the icon pinned to the bottom-right corner, and the
 * label above the value in the top-left. The caller's modifier sets the size and the click
 * handling.
 */
@Composable
fun StatCard(
    modifier: Modifier,
    icon: Int,
    color: Color,
    label: String,
    value: String
) {
    Box(modifier = modifier.background(color, RoundedCornerShape(16.dp))) {
        IconImage(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 11.dp, bottom = 10.dp)
                .size(32.dp),
            painter = icon
        )
        Column(modifier = Modifier.padding(start = 12.dp, top = 11.dp, end = 4.dp)) {
            Text(
                text = label,
                color = Color.Black,
                style = MaterialTheme.typography.bodySmall
            )
            // The style depends on the character count. For example, "--" (2 characters) and
            // "1234.5" (6) use titleLarge, while "12345.67" (8) drops to titleSmall.
            Text(
                text = value,
                modifier = Modifier.padding(top = 2.dp),
                color = Color.Black,
                fontFamily = Fonts.valueFontFamily,
                maxLines = 2,
                // Longer values use the smaller title style
                style = if (value.length < 8) {
                    MaterialTheme.typography.titleLarge
                } else {
                    MaterialTheme.typography.titleSmall
                }
            )
        }
    }
}

/**
 * Lists the menu entries with 4 dp spacers between them. The social media entry and the settings
 * entry appear only when their conditions hold.
 */
@Composable
fun MenuSection(
    viewModel: CouponCountLoader,
    nin: String,
    toOrder: () -> Unit,
    toFeedback: () -> Unit,
    toAbout: () -> Unit,
    toSetting: () -> Unit,
    howToUser: () -> Unit,
    toUpgrade: () -> Unit,
    toSocial: () -> Unit,
    toAccountSecurity: () -> Unit
) {
    MenuItem(
        icon = R.drawable.ic_order,
        title = R.string.order_title,
        onClick = toOrder
    )
    Spacer(modifier = Modifier.height(4.dp))
    MenuItem(
        icon = R.drawable.ic_customer,
        title = R.string.feedback_title,
        onClick = toFeedback
    )

    // The social media entry appears only while simConnected holds a non-null value.
    if (viewModel.simConnected.value != null) {
        Spacer(modifier = Modifier.height(4.dp))
        MenuItem(
            icon = R.drawable.ic_social_media,
            title = R.string.social_media,
            onClick = toSocial
        )
    }

    Spacer(modifier = Modifier.height(4.dp))
    MenuItem(
        icon = R.drawable.ic_how_to_use,
        title = R.string.title_how_to_use,
        onClick = howToUser
    )

    Spacer(modifier = Modifier.height(4.dp))
    // The trailing slot receives nin and the view model, so it can draw extra status next to the
    // title.
    MenuItem(
        icon = R.drawable.ic_account_security,
        title = R.string.account_security,
        trailing = { AccountSecurityTrailing(nin, viewModel) },
        onClick = toAccountSecurity
    )

    // The resolved MCC is parsed as an integer, and a non-numeric result counts as 0. For example,
    // "621" gives 621, which is at least 500, so settings is shown; "310" hides it.
    if ((RegionResolver.resolveMcc().toIntOrNull() ?: 0) >= 500) {
        Spacer(modifier = Modifier.height(4.dp))
        MenuItem(
            icon = R.drawable.ic_settings,
            title = R.string.settings_title,
            trailing = { SettingsTrailing(viewModel) },
            onClick = toSetting
        )
    }

    Spacer(modifier = Modifier.height(4.dp))
    MenuItem(
        icon = R.drawable.ic_upgrade,
        title = R.string.upgrade_title,
        trailing = { UpgradeTrailing(viewModel) },
        onClick = toUpgrade
    )

    Spacer(modifier = Modifier.height(4.dp))
    MenuItem(
        icon = R.drawable.ic_about,
        title = R.string.about_title,
        onClick = toAbout
    )

    // The larger bottom gap leaves space after the last entry when the column is scrolled to the
    // end.
    Spacer(modifier = Modifier.height(24.dp))
}

/**
 * Lays out the balance, coins and voucher cards in a 100 dp row with equal weights. The same
 * masking flag is passed to all three cards.
 */
@Composable
fun WalletSection(
    balanceVM: UnfreezeState,
    viewModel: CouponCountLoader
) {
    val activity = LocalActivity.current
    // derivedStateOf reruns shouldMaskWallet only when the state it reads changes. Because
    // remember has no keys, the derived object keeps the activity captured on first composition.
    val masked = remember { derivedStateOf { shouldMaskWallet(activity, viewModel) } }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .height(100.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Keyed on the activity, so the page-opening handler is rebuilt if a different activity is
        // supplied.
        val balanceClick = remember(activity) { { openBalancePage(activity) } }
        BalanceCard(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            loggedIn = masked.value,
            balanceVM = balanceVM,
            onClick = balanceClick
        )

        // Wide screens get a 24 dp gap between cards, other screens 11 dp.
        Spacer(modifier = Modifier.width(if (ScreenSpec.current().isWideScreen()) 24.dp else 11.dp))

        // Missing or failing point details count as zero coins
        val coins = try {
            // The point lookup runs directly during composition, on every recomposition of this
            // row.
            IntegralRepository.getPointDetail()?.item?.surplusIntegral
        } catch (e: Throwable) {
            null
        } ?: 0
        val coinsClick = remember(activity) { { openCoinsPage(activity) } }
        CoinsCard(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            loggedIn = masked.value,
            coins = coins,
            onClick = coinsClick
        )

        Spacer(modifier = Modifier.width(if (ScreenSpec.current().isWideScreen()) 24.dp else 11.dp))

        val vouchersClick = remember(activity) { { openVouchersPage(activity) } }
        // The coupon count is converted with toInt() before it reaches the card's counting
        // animation.
        VoucherCard(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            loggedIn = masked.value,
            count = viewModel.couponCount.value.toInt(),
            onClick = vouchersClick
        )
    }
}

/**
 * Shows the account balance formatted with its currency symbol. When no usable balance exists, it
 * shows the gift amount; when neither is available, it shows "--".
 */
@Composable
fun BalanceCard(
    modifier: Modifier,
    loggedIn: Boolean,
    balanceVM: UnfreezeState,
    onClick: () -> Unit
) {
    // Formats with at most two decimals, no grouping, and a dot separator regardless of the device
    // locale. For example, 3.14159 becomes "3.14" and 10 becomes "10".
    val format = remember {
        DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH))
    }

    // observeAsState subscribes to the LiveData, so a new account value triggers recomposition.
    // amountState is read through its current value.
    val accountState = balanceVM.errorLiveData.observeAsState()
    val accountInfo = accountState.value
    val rechargeConfig = balanceVM.amountState.value

    // The string is rebuilt only when the account snapshot or the recharge config changes. The
    // currency symbol comes from the account first, then the config's two symbols, then a fixed
    // fallback.
    val amount = remember(accountInfo, rechargeConfig) {
        val currencySymbol = accountState.value?.currencySymbol
            ?: balanceVM.amountState.value?.currencySymbol
            ?: balanceVM.amountState.value?.userCurrencySymbol
            ?: "\u20a6"

        // A status of -1 means the account balance is not used, even when the user is logged in.
        if (UserSession.loggedIn && accountState.value?.status != -1) {
            // A missing or unparsable balance is shown as zero rather than hiding the card value.
            val value = accountState.value?.balanceAmount?.toBigDecimalOrNull()
                ?: BigDecimal.ZERO

            PriceFormatter.format(currencySymbol, format.format(value))
        } else {
            // Without a usable account balance, show the sign-up gift amount if any
            balanceVM.amountState.value?.giftInfo?.getAmount()?.toBigDecimalOrNull()?.let { gift ->
                PriceFormatter.format(currencySymbol, format.format(gift))
            }
        }
    }

    // "--" appears when the masking flag is true, or when amount is null because there is neither
    // a balance nor a parsable gift.
    StatCard(
        modifier = modifier.appClickable(onClick),
        icon = R.drawable.ic_balance_bg,
        color = Color(0xFFA5FFB8),
        label = stringResource(R.string.velmevia_home_balance),
        value = if (loggedIn || amount == null) {
            "--"
        } else {
            amount
        }
    )
}

@Composable
fun CoinsCard(
    modifier: Modifier,
    loggedIn: Boolean,
    coins: Int,
    onClick: () -> Unit
) {
    // Shows the coin count as a plain integer, or "--" when the flag is true.
    StatCard(
        modifier = modifier.appClickable(onClick),
        icon = R.drawable.ic_coin_bg,
        color = Color(0xFFE8FC85),
        label = stringResource(R.string.velmevia_home_coins),
        value = if (loggedIn) {
            "--"
        } else {
            coins.toString()
        }
    )
}

/**
 * Shows the voucher count, animating from the value currently on screen up or down to the new
 * count.
 */
@Composable
fun VoucherCard(
    modifier: Modifier,
    loggedIn: Boolean,
    count: Int,
    onClick: () -> Unit
) {
    // Counts up from zero to the current voucher count
    val animatedCount = remember { Animatable(0, Int.VectorConverter) }
    // The effect restarts for each new count; animateTo then cancels any running animation and
    // continues from the current animated value. On first composition it starts from 0.
    LaunchedEffect(count) {
        animatedCount.animateTo(count)
    }

    StatCard(
        modifier = modifier.appClickable(onClick),
        icon = R.drawable.ic_voncher_bg,
        color = Color(0xFFD6E9EB),
        label = stringResource(R.string.velmevia_home_vouchers),
        value = if (loggedIn) {
            "--"
        } else {
            // Intermediate values are displayed while the animation runs, so the number visibly
            // counts toward the target.
            animatedCount.value.toString()
        }
    )
}

/**
 * Wires the screen's callbacks and view models into the header, wallet and menu sections.
 */
@Composable
fun ProfileContent(
    viewModel: CouponCountLoader,
    balanceVM: UnfreezeState,
    avatar: String,
    nin: String,
    nickname: String,
    toAccount: () -> Unit,
    toOrder: () -> Unit,
    toFeedback: () -> Unit,
    toAbout: () -> Unit,
    toSetting: () -> Unit,
    howToUser: () -> Unit,
    toUpgrade: () -> Unit,
    toSocial: () -> Unit,
    toAccountSecurity: () -> Unit
) {
    val scrollState = rememberScrollState()

    // verticalScroll on the outer column makes the header, cards and menu scroll together as one
    // block; the horizontal padding comes from ScreenSpec.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = ScreenSpec.current().horizontalPadding(), vertical = 0.dp)
            .verticalScroll(scrollState)
    ) {
        // The header's login layout follows viewModel.signedIn, while the wallet cards use the
        // separate masking flag worked out in WalletSection.
        UserHeader(
            isLoggedIn = viewModel.signedIn.value,
            avatar = avatar,
            nickname = nickname,
            onClick = toAccount
        )

        WalletSection(
            balanceVM = balanceVM,
            viewModel = viewModel
        )

        MenuSection(
            viewModel = viewModel,
            nin = nin,
            toOrder = toOrder,
            toFeedback = toFeedback,
            toAbout = toAbout,
            toSetting = toSetting,
            howToUser = howToUser,
            toUpgrade = toUpgrade,
            toSocial = toSocial,
            toAccountSecurity = toAccountSecurity
        )
    }
}
