/*
 * Runs one of six two-argument actions picked by an integer tag, using a captured target and a
 * captured extra. The actions are: storing a canvas and layer before observing a layer draw,
 * delegating composition of Android content, forwarding new semantics entries, adjusting a
 * window's IME insets and vertical offset, routing paging hints by load direction, and running a
 * composer group that can deactivate its content. The return value is always Unit, so callers use
 * it only for its effects.
 */
package app.internal

import android.view.Window
import android.view.WindowInsets
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import changelist.Operations
import drawable.DrawableHolder
import graphics.DrawCanvas
import insets.InsetsState
import app.dialog.FlexWindowAction
import app.dialog.LoadingConfig
import app.dialog.WindowKeyboardAdjuster
import kotlin.jvm.internal.Lambda
import layer.DrawLayer
import log.Rune
import app.task2.LoadDirection
import paging.LoadHintAlias
import paging.PagingHint
import platform.MediaHolder
import popup.BalanceParamsAlias
import runtime.ComposerErrors
import runtime.ComposerFlags
import runtime.ComposerRef
import semantics.SemanticsEntry

class TaggedLambda2Unreached(
    @JvmField val tag: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Fixes tag 1, with the view as target and the content lambda as extra.
     */
    constructor(view: AndroidComposeView, content: Function2<*, *, *>, changed: Int) : this(1, view, content)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return Unit.also {
            when (tag) {
                0 -> {
                    val p1 = p1 as DrawCanvas
                    val p2 = p2 as DrawLayer
                    val self = target as BalanceFragment
                    val node = self.targetConfig
                    // Only a validated node stores the canvas and layer, observes the draw block's
                    // reads and clears flag; otherwise flag is set and nothing is observed.
                    if (node.isValidated()) {
                        self.layoutConstraints = p1
                        self.guessConstraints = p2

                        val snapshotObserver = Owners.requireOwner(node).snapshotObserver
                        snapshotObserver.observer.observeReads(
                            self,
                            InvalidationCallbacks.invalidateLayer,
                            extra as LayerDrawBlock,
                        )

                        self.flag = false
                    } else {
                        self.flag = true
                    }
                }

                1 -> {
                    val p1 = p1 as ComposerRef
                    AndroidCompositionLocals_androidKt.a(
                        target as AndroidComposeView,
                        extra as Function2<*, *, *>,
                        p1,
                        ComposerFlags.updateChangedFlags(1),
                    )
                }
                2 -> {
                    val p1 = p1 as Int
                    val p2 = p2 as SemanticsEntry
                    val parentScope = extra as DrawableHolder
                    val it = target as MediaHolder
                    // Entries whose id is already in the holder's ids are ignored; for a new one,
                    // trySend signals the change without suspending.
                    if (!it.ids.contains(p2.id)) {
                        parentScope.update(p1, p2)

                        parentScope.changes.trySend(Unit)
                    }
                }
                3 -> {
                    val it = p1 as InsetsState
                    val it2 = p2 as InsetsState
                    val visible = it.impl.isVisible(8)
                    val targetHolder = target as WindowKeyboardAdjuster
                    val parent = extra as Window
                    // When the window should fit the IME, any running offset or reset animation is
                    // cancelled before IME fitting is restored.
                    if (WindowKeyboardAdjuster.shouldFitIme(targetHolder, parent)) {
                        targetHolder.offsetAnimator?.run {
                            if (isRunning) {
                                cancel()
                            }
                        }
                        targetHolder.resetAnimator?.run {
                            if (isRunning) {
                                cancel()
                            }
                        }

                        // Let the window fit the IME insets again and drop any manual offset
                        if ((parent.attributes.fitInsetsTypes and WindowInsets.Type.ime()) == 0) {
                            parent.attributes.setFitInsetsTypes(parent.attributes.fitInsetsTypes or WindowInsets.Type.ime())
                            parent.attributes.y = 0
                            // Assigning the window's own attributes back makes the window apply
                            // the changed values.
                            parent.attributes = parent.attributes
                        }
                    } else {
                        // When fitting must stop and the IME bit is set, the bit is removed; with
                        // the IME visible the window is moved down half the screen, e.g. a height
                        // of 2400 gives y = 1200.
                        if ((parent.attributes.fitInsetsTypes and WindowInsets.Type.ime()) > 0) {
                            parent.attributes.setFitInsetsTypes(parent.attributes.fitInsetsTypes and WindowInsets.Type.ime().inv())

                            if (visible) {
                                parent.attributes.y =
                                    LoadingConfig.screenHeight(parent.context) / 2
                            }
                            parent.attributes = parent.attributes
                        }
                    }

                    Rune.debug(null, "WindowInsets.Type.ime().inv() = ${WindowInsets.Type.ime().inv()} attributes.fitInsetsTypes = ${parent.attributes.fitInsetsTypes} attributesTemp.y = ${parent.attributes.y} visible = $visible")
                    // An offset animation starts only when the window isn't fitting the IME, the
                    // tracked offset is positive, the IME is visible, soft input isn't changing
                    // state and no offset animation is running.
                    if (!WindowKeyboardAdjuster.shouldFitIme(targetHolder, parent) && targetHolder.tracker().mOffset > 0) {
                        if (visible && !targetHolder.tracker().mIsSoftInputStatusInChanging) {
                            if (targetHolder.offsetAnimator == null || !(targetHolder.offsetAnimator?.isRunning ?: false)) {
                                targetHolder.startAnimation(FlexWindowAction(targetHolder, 1))
                            }
                        }
                    }
                }
                4 -> {
                    val mainHint = p1 as LoadHintAlias
                    val secondaryHint = p2 as LoadHintAlias
                    val hint = extra as PagingHint?
                    if (target as LoadDirection == LoadDirection.PREPEND) {
                        mainHint.current = hint
                        hint?.let {
                            mainHint.updates.offer(it)
                        }
                    } else {
                        secondaryHint.current = hint
                        hint?.let {
                            secondaryHint.updates.offer(it)
                        }
                    }
                }

                else -> {
                    val i = p1 as ComposerRef
                    val changed = p2 as Int
                    // The changed bits give both arguments: changed = 2 yields 0 and false, while
                    // changed = 3 yields 1 and true.
                    if (i.shouldExecute(changed and 1, (changed and 3) != 2)) {
                        val hintState = (target as BalanceParamsAlias).hintState.value as Boolean
                        val extraAlias = extra as Function2<Any?, Any?, Any?>
                        i.recordValue(hintState)
                        val valueChanged = i.changed(hintState)
                        // The hint state is recorded and compared to the last value before
                        // branching; true runs the content with changed set to 0.
                        if (hintState) {
                            extraAlias.invoke(i, 0)
                        } else {
                            // Deactivation requires that no nodes have been emitted in this group
                            // yet.
                            if (i.nodeCount != 0) {
                                ComposerErrors.fail("No nodes can be emitted before calling deactivateToEndGroup")
                            }
                            // While inserting, neither a skip nor a deactivation is recorded.
                            if (!i.inserting) {
                                if (!valueChanged) {
                                    i.skipCurrentGroup()
                                } else {
                                    // Record the deactivation and drop invalidations inside the skipped group
                                    val reader = i.reader
                                    // Group bounds are read before the reader is moved, so the
                                    // removed invalidations match the group being skipped.
                                    val start = reader.currentGroup
                                    val end = reader.currentEnd
                                    val changes = i.changeList
                                    changes.flush(false)
                                    changes.ops.stack.push(Operations.deactivate)
                                    ComposerFlags.removeInvalidations(i.invalidations, start, end)
                                    i.reader.skipToEnd()
                                }
                            }
                        }
                        // When the reader's parent is the pending reset group, the reset is
                        // cleared, with -1 meaning no group.
                        if (i.resetPending && i.reader.parent == i.resetGroup) {
                            i.resetGroup = -1
                            i.resetPending = false
                        }
                        i.endGroup(false)
                    } else {
                        // When the composer says the group need not run, it skips to the end of
                        // the group.
                        i.skipToGroupEnd()
                    }
                }
            }
        }
    }
}
