/*
 * Draws a top-up result page in Compose: a status icon and headline chosen from an integer state,
 * the amount, three label and value rows, an optional animated detail row and a bottom button bar
 * whose buttons depend on the same state. StatusContent takes a flat argument list plus a Composer
 * and turns it into a call of RechargeResultCard. LabeledTextRow lays out each label on the left
 * with its value right-aligned. The private PrimaryButton forwards to the shared button and keeps
 * that button's default enabled state.
 */
package app.recharge

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.anim.DetailEnterTransition
import app.anim.DetailExitTransition
import app.compose.lambdas.ActionButton
import app.compose.lambdas.IconImage
import app.compose.lambdas.RechargeDetail
import app.theme.EmphasisFontWeight
import com.welnorix.geniex.R

object RechargeComponents {

    /**
     * [RechargeResultCard] in the form the top-up page's compiled step content calls it, with the
     * composer and the changed flags last: a missing formatted [amount] shows empty, [detail] is
     * the card's extra line (a RechargeDetail) or null.
     */
    @JvmStatic
    fun StatusContent(
        status: Int,
        amount: String?,
        account: String,
        rechargeType: String,
        paymentMethod: String,
        detail: Any?,
        onDone: () -> Unit,
        onHelp: () -> Unit,
        onRechargeAgain: () -> Unit,
        onUseNow: () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        // A null amount becomes an empty string. The detail must be a RechargeDetail or null,
        // because any other object makes the cast throw when the content runs.
        val content: @Composable () -> Unit = {
            RechargeResultCard(
                status, amount ?: "", account, rechargeType, paymentMethod, detail as RechargeDetail?,
                onDone, onHelp, onRechargeAgain, onUseNow,
            )
        }
        // The composable lambda is invoked directly with the caller's composer and 0 as its
        // changed value.
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }

    @Composable
    fun LabeledTextRow(
        text1: String,
        text2: String,
    ) {
        // Each row is 52 dp high with a 24 dp inset on both sides. The label takes its natural
        // width and the value gets all the remaining width through weight(1f), so TextAlign.End
        // pins the value to the right edge.
        Row(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth()
                .height(52.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = text1, style = MaterialTheme.typography.bodyMedium)
            Text(
                text = text2,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = EmphasisFontWeight)
            )
        }
    }

    @Composable
    fun RechargeResultCard(
        resultState: Int,
        amount: String,
        rechargeAccount: String,
        rechargeType: String,
        paymentMethod: String,
        detail: RechargeDetail?,
        onDone: () -> Unit,
        onHelp: () -> Unit,
        onRechargeAgain: () -> Unit,
        onUseNow: () -> Unit
    ) {
        // State 1 is pending, 2 is success and 3 is failure; any other value gets the close icon.
        val stateDrawable = when (resultState) {
            1 -> R.drawable.ic_pay_pending
            2 -> R.drawable.ic_pay_success
            3 -> R.drawable.ic_pay_failure
            else -> R.drawable.ic_pay_close
        }
        // Unlike the icon, only states 1 and 2 have their own text, and 3 and every other value
        // read as failed. For example, state 0 shows the close icon with the failed text.
        val stateDesc = when (resultState) {
            1 -> R.string.b_recharge_pending
            2 -> R.string.b_recharge_successful
            else -> R.string.b_recharge_failed
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.size(21.dp))
            //状态图
            IconImage(iconRes = stateDrawable)
            //描述
            Text(
                text = stringResource(id = stateDesc),
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = EmphasisFontWeight)
            )

            Spacer(modifier = Modifier.size(4.dp))

            //金额
            Text(text = amount, style = MaterialTheme.typography.titleLarge.copy(fontSize = 36.sp))

            Spacer(modifier = Modifier.size(36.dp))

            // A 1 dp divider inset 16 dp on each side, drawn as a Spacer with a background colour.
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(MaterialTheme.colorScheme.outlineVariant, RectangleShape)
            )

            Spacer(modifier = Modifier.size(20.dp))

            LabeledTextRow(
                stringResource(id = R.string.b_recharge_account),
                rechargeAccount
            )

            LabeledTextRow(
                stringResource(id = R.string.b_histroy_recharge_type),
                rechargeType
            )

            LabeledTextRow(
                stringResource(id = R.string.b_histroy_payment_method),
                paymentMethod
            )

            // The detail row is shown or hidden with the given transitions whenever detail
            // switches between null and non-null.
            AnimatedVisibility(
                visible = detail != null,
                enter = DetailEnterTransition,
                exit = DetailExitTransition
            ) {
                // The content still composes during the exit transition, when detail is already
                // null. The let then draws nothing, so the row's space is empty while it animates
                // out.
                detail?.let { LabeledTextRow(it.label, it.value) }
            }

            // This spacer takes all the leftover column height, which pushes the lower divider and
            // the button bar to the bottom of the page.
            Spacer(modifier = Modifier.weight(1f))

            // This divider has no side padding, unlike the upper one, so it spans the full width.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(MaterialTheme.colorScheme.outlineVariant, RectangleShape)
            )

            // The bar is fixed at 444 dp wide and 64 dp high. With 16 dp of padding on each side,
            // 412 dp remain for the buttons.
            Row(
                modifier = Modifier
                    .width(444.dp)
                    .height(64.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Pending (1) shows a single centred b_recharge_done button. Success (2) shows
                // b_recharge_done and b_action_use_now. Any other state shows b_recharge_help and
                // b_recharge_recharge_again.
                when (resultState) {
                    1 -> {
                        // The Box fills the bar, so the 216 dp button sits centred. Its height is
                        // the 64 dp bar minus 10 dp of padding above and below, which leaves 44 dp
                        // of button.
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            PrimaryButton(
                                Modifier
                                    .padding(vertical = 10.dp)
                                    .fillMaxHeight()
                                    .width(216.dp),
                                stringResource(id = R.string.b_recharge_done),
                                onDone,
                                false
                            )
                        }
                    }

                    2 -> {
                        // weight(1f, false) gives each button an equal share but, with fill set to
                        // false, lets it be narrower than that share. The 12 dp of vertical
                        // padding leaves 40 dp of the 64 dp bar.
                        PrimaryButton(
                            Modifier
                                .padding(vertical = 12.dp)
                                .fillMaxHeight()
                                .weight(1f, false),
                            stringResource(id = R.string.b_recharge_done),
                            onDone,
                            false
                        )

                        // A 16 dp gap separates the buttons, so each weighted button may take up
                        // to (412 − 16) / 2 = 198 dp.
                        Spacer(modifier = Modifier.size(16.dp))

                        // Only this label is upper-cased; the other button labels show their
                        // strings as they are.
                        ActionButton(
                            Modifier
                                .padding(vertical = 12.dp)
                                .fillMaxHeight()
                                .weight(1f, false),
                            stringResource(id = R.string.b_action_use_now).uppercase(),
                            onUseNow
                        )
                    }

                    else -> {
                        PrimaryButton(
                            Modifier
                                .padding(vertical = 12.dp)
                                .fillMaxHeight()
                                .weight(1f, false),
                            stringResource(id = R.string.b_recharge_help),
                            onHelp,
                            false
                        )

                        Spacer(modifier = Modifier.size(16.dp))

                        ActionButton(
                            Modifier
                                .padding(vertical = 12.dp)
                                .fillMaxHeight()
                                .weight(1f, false),
                            stringResource(id = R.string.b_recharge_recharge_again),
                            onRechargeAgain
                        )
                    }
                }
            }
        }
    }
}

/**
 * The result page's buttons, first written CommonComponents.PrimaryButton(modifier, text, onClick, false): the
 * fourth argument is the placeholder a compiled call passes for an `enabled` left out (its $default mask, which
 * the written form lost), so the button keeps PrimaryButton's default: enabled.
 */
@Composable
private fun PrimaryButton(modifier: Modifier, text: String, onClick: () -> Unit, @Suppress("UNUSED_PARAMETER") leftOut: Boolean) =
    app.compose.lambdas.PrimaryButton(modifier, text, onClick)
