/*
 * Builds a twelve-key PIN pad inside a ConstraintLayout scope supplied by the caller. Ten digit
 * keys sit in a three-column grid, and a double-height delete key and a double-height confirm key
 * are stacked in a fourth column. Each call to invoke clears the scope, declares every reference
 * and its constraints again, and compares the scope's helper hash from before and after so that
 * onUpdate is scheduled only when that hash changed. Digit presses go out as strings through
 * onKeyPress. The active flag decides how opaque confirm looks and whether it fires.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.util3.clickableModifier
import com.welnorix.geniex.R

/**
 * Holds the layout scope plus the callbacks and flags for one keypad. Nothing is computed in the
 * constructor, so all the work happens in invoke.
 */
internal class PinKeypadContent(
    private val resetState: MutableState<Unit>,
    private val constraints: ConstraintLayoutScope,
    private val onUpdate: () -> Unit,
    private val enabled: Boolean,
    private val onKeyPress: (String) -> Unit,
    private val onDelete: () -> Unit,
    private val active: Boolean,
    private val onConfirm: () -> Unit
) {
    /**
     * The steps run in a fixed order: write resetState, record the old helper hash, reset the
     * scope, emit the keys, then compare hashes. Declaring keys before the reset would leave stale
     * constraints in the scope.
     */
    @Composable
    operator fun invoke() {
        // Writes to resetState, a state object shared with whoever created this instance. This
        // happens on every composition before any constraints are declared.
        resetState.value = Unit
        // Reads the hash before reset() clears it, so that it can be compared at the end against
        // the hash rebuilt by this pass.
        val previousHelpersHashCode = constraints.helpersHashCode
        constraints.reset()
        with(constraints) {
            // createRefs destructures into exactly twelve references. Their order is the index
            // order used by the loop below.
            val (key1, key2, key3, key4, key5, key6, key7, key8, key9, key0, delete, confirm) = createRefs()
            // Three columns of digit keys, with delete and confirm stacked in a fourth column
            listOf(key1, key2, key3, key4, key5, key6, key7, key8, key9, key0, delete, confirm).forEachIndexed { index, ref ->
                if (index < 10) {
                    // Indices 0 to 8 are keys 1 to 9 and index 9 is key0. The label for key0 is
                    // set to "0" explicitly, because index + 1 would give "10".
                    StatusChip(
                        Modifier
                            .fillMaxWidth(if (ref == key0) 0.75f else 0.25f)
                            .fillMaxHeight(0.25f)
                            .constrainAs(ref) {
                                // Each row is tied to the bottom of the row above, and each key to
                                // the end of its left neighbour. With a height of 0.25 per row,
                                // four rows fill the parent: 1-2-3, 4-5-6, 7-8-9, then 0.
                                when (ref) {
                                    key1 -> {
                                        top.linkTo(parent.top)
                                        start.linkTo(parent.start)
                                    }

                                    key2 -> {
                                        top.linkTo(key1.top)
                                        start.linkTo(key1.end)
                                    }

                                    key3 -> {
                                        top.linkTo(key1.top)
                                        start.linkTo(key2.end)
                                    }

                                    key4 -> {
                                        top.linkTo(key1.bottom)
                                        start.linkTo(parent.start)
                                    }

                                    key5 -> {
                                        top.linkTo(key4.top)
                                        start.linkTo(key4.end)
                                    }

                                    key6 -> {
                                        top.linkTo(key4.top)
                                        start.linkTo(key5.end)
                                    }

                                    key7 -> {
                                        top.linkTo(key4.bottom)
                                        start.linkTo(parent.start)
                                    }

                                    key8 -> {
                                        top.linkTo(key7.top)
                                        start.linkTo(key7.end)
                                    }

                                    key9 -> {
                                        top.linkTo(key7.top)
                                        start.linkTo(key8.end)
                                    }

                                    else -> {
                                        // Only key0 reaches this branch. Its width of 0.75 spans
                                        // the three digit columns under 7-8-9.
                                        top.linkTo(key7.bottom)
                                        start.linkTo(parent.start)
                                    }
                                }
                            },
                        enabled,
                        if (ref == key0) "0" else (index + 1).toString(),
                        onKeyPress
                    )
                } else if (ref == delete) {
                    // Delete spans the top two rows (height 0.5) in the fourth column. Its click
                    // calls onDelete whatever the enabled and active flags are; enabled only
                    // changes its background colour.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.25f)
                            .fillMaxHeight(0.5f)
                            .constrainAs(delete) {
                                top.linkTo(parent.top)
                                start.linkTo(key3.end)
                            }
                            .padding(2.5.dp)
                            .clip(RoundedCornerShape(3))
                            .background(if (enabled) Color(0xFF495261) else Color.White)
                            .clickable { onDelete() },
                        contentAlignment = Alignment.Center
                    ) {
                        IconImage(iconRes = R.drawable.ic_delete)
                    }
                } else if (ref == confirm) {
                    // Confirm sits below delete and also has height 0.5, so together they fill the
                    // fourth column. It is anchored to key9.end, which lines it up with delete's
                    // start at key3.end.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.25f)
                            .fillMaxHeight(0.5f)
                            .constrainAs(confirm) {
                                top.linkTo(delete.bottom)
                                start.linkTo(key9.end)
                            }
                            .padding(2.5.dp)
                            .clip(RoundedCornerShape(3))
                            .alpha(if (active) 1.0f else 0.4f)
                            .background(if (enabled) MaterialTheme.colorScheme.primary else Color(0xFF131D33))
                            .clickableModifier {
                                // When active is false, confirm stays visible at 0.4 alpha but a
                                // click does nothing.
                                if (active) {
                                    onConfirm()
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.keyboard_confirm),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleSmall.copy(color = Color.White)
                        )
                    }
                }
            }
        }
        // SideEffect runs onUpdate after this composition is applied, and only when the helper
        // hash changed during this pass.
        if (constraints.helpersHashCode != previousHelpersHashCode) {
            SideEffect(onUpdate)
        }
    }
}
