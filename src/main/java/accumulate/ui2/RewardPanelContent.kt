/*
 * Shows a reward popup inside a dialog: a light image behind a scalable panel that holds a title,
 * a grid of rewards and a button. All motion comes from the Animatable values the caller passes
 * in, and the caller starts and drives those animations; this class only reads them. Most reads
 * happen inside graphicsLayer or draw blocks, so a new value is applied at the layer or draw
 * stage, not through the composition code in this file. invoke() is a composable operator, so an
 * instance is placed in a composition by calling it like a function.
 */
package accumulate.ui2

import accumulate.ui.GiftPopupItem
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogWindowProvider
import app.compose.lambdas.IconImage
import app.theme.ColorDefaults
import app.util3.clickAction
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.Reward
import java.util.Locale

class RewardPanelContent(
    private val integralState: Animatable<Float, AnimationVector1D>,
    private val signInState: Animatable<Float, AnimationVector1D>,
    private val popupState: Animatable<Float, AnimationVector1D>,
    private val rewards: List<Reward>,
    private val rewardClickState: Animatable<Float, AnimationVector1D>,
    private val onSignInClick: () -> Unit,
    private val buttonState: Animatable<Float, AnimationVector1D>
) {
    @Composable
    operator fun invoke() {
        val view = LocalView.current
        // The window is found only when the view's parent implements DialogWindowProvider, as it
        // does inside a Compose Dialog. Elsewhere it is null, and the dim step does nothing.
        val window = (view.parent as? DialogWindowProvider)?.window
        // SideEffect runs after every successful composition, so the 0.8 dim amount is set again
        // on each recomposition.
        SideEffect {
            window?.setDimAmount(0.8f)
        }
        // The 129 dp bottom padding shrinks the area the content is centred in, which moves the
        // whole popup upward.
        Box(
            modifier = Modifier.fillMaxSize().padding(bottom = 129.dp),
            contentAlignment = Alignment.Center
        ) {
            // The light image sits behind the panel and is not scaled with it. integralState sets
            // its rotation in degrees and signInState sets its alpha.
            IconImage(
                Modifier.graphicsLayer {
                    rotationZ = integralState.value
                    alpha = signInState.value
                },
                R.drawable.ic_acml_reward_light
            )
            // The scale uses the default centre transform origin, so popupState at 0 shrinks the
            // panel to its centre and at 1 shows it at full size.
            Box(
                modifier = Modifier.fillMaxSize().graphicsLayer {
                    scaleX = popupState.value
                    scaleY = popupState.value
                },
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // paint comes before padding, so the background image fills the full 58 dp
                    // height while the text is inset 70 dp at each side and 20 dp from the top.
                    Text(
                        text = stringResource(R.string.congratulations),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(58.dp)
                            .paint(painterResource(R.drawable.ic_acml_popup_title))
                            .padding(start = 70.dp, top = 20.dp, end = 70.dp),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            brush = Brush.verticalGradient(
                                0f to Color(0xFFFDD78C),
                                0.6f to Color(0xFFF9F2FE),
                                1f to Color(0xFFFED3A0),
                            ),
                            fontSize = 25.sp,
                            fontWeight = ColorDefaults.fontWeight
                        )
                    )
                    Spacer(Modifier.height(24.dp))

                    // Rewards
                    val rewardRowCount = (rewards.size + 2) / 3
                    // Three rewards per row, e.g. 4 rewards give (4 + 2) / 3 = 2 rows. The 17 dp gap
                    // goes only between rows.
                    for (rowIndex in 0..<rewardRowCount) {
                        if (rowIndex != 0) {
                            Spacer(Modifier.height(17.dp))
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 26.dp),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // Each row checks three slots. getOrNull skips slots past the end of
                            // the list, so 4 rewards leave indexes 4 and 5 of the second row
                            // empty, and Arrangement.Center centres the lone item at index 3.
                            for (rowChildIndex in 0..<3) {
                                val rewardIndex = rowIndex * 3 + rowChildIndex
                                rewards.getOrNull(rewardIndex)?.let { reward ->
                                    if (rowChildIndex != 0) {
                                        Spacer(Modifier.width(17.dp))
                                    }
                                    // A null image URL or name is passed on as an empty string.
                                    // The click state is passed as a lambda, so its value is read
                                    // inside GiftPopupItem and not here.
                                    GiftPopupItem(
                                        reward.rewardImageUrl.orEmpty(),
                                        reward.rewardName.orEmpty(),
                                        { rewardClickState.value }
                                    )
                                }
                            }
                        }
                    }
                    Spacer(Modifier.height(36.dp))
                    // The button has a fixed 205 by 48 dp box, with the label drawn over the image
                    // at its centre.
                    Box(modifier = Modifier.size(205.dp, 48.dp)) {
                        IconImage(
                            Modifier
                                .clickAction { onSignInClick() }
                                .drawWithContent {
                                    scale(buttonState.value) {
                                        this@drawWithContent.drawContent()
                                    }
                                },
                            R.drawable.ic_btn_active_bg
                        )
                        Text(
                            text = stringResource(R.string.view_detail).uppercase(Locale.ROOT),
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(horizontal = 8.dp, vertical = 0.dp),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = ColorDefaults.fontWeight,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
        }
    }
}
