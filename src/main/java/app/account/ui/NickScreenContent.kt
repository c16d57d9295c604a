/*
 * Draws the nick name screen as a composition function object whose caseIndex picks one of three
 * bodies: 0 lays out the whole screen inside the given PaddingValues, 1 draws an uppercase save
 * label followed by a spacer, and any other value draws a clear icon used as content of the input.
 * Case 0 opens an outer box, then a column with the input field and validation hint, then, only
 * while activity.loading is true, a full-size box with a centered loading indicator. Each body
 * skips its work through skipToGroupEnd when shouldExecute reports nothing to do. Callbacks are
 * kept in composer slots and rebuilt only when the activity instance changes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.account.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import com.welnorix.geniex.R
import com.welnorix.geniex.account.NickActivity
import app.compose.lambdas.CommonComponents
import lambdas.ComposableLambdaKt
import layout.Arrangements
import layout.BoxModifiers
import layout.BoxPolicies
import layout.BoxScope
import layout.ColumnPolicies
import layout.RowScope
import layout.SizeModifiers
import material.AppTheme
import material.ColorSchemeLocals
import material.TextBox
import node.NodeSetters
import app.runtime.changes.ComposerCompanion
import runtime.NodeUpdater
import runtime.compositeKeyHash
import runtime.currentLocalMap
import runtime.end
import runtime.shouldExecute
import material.button
import material.caption
import material.inputBackground
import text.TextStyle2
import app.ui.dispatch.Alignments
import app.ui.dispatch.ModifierCompanion
import ui.ModifierMaterializer
import app.util3.ClickableModifier
import app.util3.StringResources
import java.util.Locale

/**
 * The Function3 arguments arrive untyped and each case casts them to its own scope, Composer and
 * Int mask, so passing types that do not match caseIndex throws ClassCastException.
 */
class NickScreenContent(val activity: NickActivity, val caseIndex: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(columnScope: Any?, startRestartGroup: Any?, intValue: Any?) {
        // Compared against rememberedValue below to tell a slot with nothing cached yet from one
        // holding a callback.
        val empty = ComposerCompanion.empty
        when (caseIndex) {
            0 -> {
                val padding = columnScope as PaddingValues
                val composer = startRestartGroup as Composer
                var changed = intValue as Int
                // Fills in the padding bits only when the caller left bits 2 and 4 clear, e.g.
                // changed 0 becomes 4 if the composer reports the padding changed and 2 if not.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(padding)) 4 else 2
                }
                // The second argument is false only when masking with 0x13 leaves exactly 18, e.g.
                // 22 and 19 gives 18 so it is false, while 4 and 19 gives 0 so it is true.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val modifierCompanion = ModifierCompanion.instance
                    val paddedModifier = BoxModifiers.padding(modifierCompanion, padding)
                    val fillMaxSize = SizeModifiers.fillMaxSize
                    val boxModifier = paddedModifier.then(fillMaxSize)
                    val topStart = Alignments.topStart
                    // Outer box holding the form column and the loading overlay
                    val boxPolicy = BoxPolicies.boxMeasurePolicy(topStart, false)
                    // Key hash and locals are read before the node is started so they describe the
                    // current position in the composition.
                    val boxKeyHash = composer.compositeKeyHash.hashCode()
                    val boxLocals = composer.currentLocalMap()
                    val boxMaterialized = ModifierMaterializer.materialize(boxModifier, composer)
                    val nodeFactory = NodeSetters.nodeFactory
                    composer.startReusableNode()
                    // On first composition a new node is created from the factory; on later passes
                    // the existing node is reused in place.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    // Measure policy, locals, key hash, check and modifier are all applied to the
                    // node just started, before any child is emitted.
                    NodeUpdater.set(boxPolicy, composer, setMeasurePolicy)
                    val setLocals = NodeSetters.setLocals
                    NodeUpdater.set(boxLocals, composer, setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    NodeUpdater.setKeyHash(composer, boxKeyHash, setKeyHash)
                    val nodeCheck = NodeSetters.nodeCheck
                    NodeUpdater.runCheck(composer, nodeCheck)
                    val setModifier = NodeSetters.setModifier
                    NodeUpdater.set(boxMaterialized, composer, setModifier)

                    // Form column with the nick name input and the validation hint
                    val columnModifier = BoxModifiers.paddingSymmetric(SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f), 16f, 12f)
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val columnKeyHash = composer.compositeKeyHash.hashCode()
                    val columnLocals = composer.currentLocalMap()
                    val columnMaterialized = ModifierMaterializer.materialize(columnModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(columnPolicy, composer, setMeasurePolicy)
                    NodeUpdater.set(columnLocals, composer, setLocals)
                    NodeUpdater.setKeyHash(composer, columnKeyHash, setKeyHash)
                    NodeUpdater.runCheck(composer, nodeCheck)
                    NodeUpdater.set(columnMaterialized, composer, setModifier)

                    // The input fills the width at a fixed height of 48.
                    val inputModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f), 48f)
                    val inputBackground = (composer.consume(ColorSchemeLocals.localColors) as ColorScheme).inputBackground
                    // Used both as the input's spacing and as the hint's vertical padding, so both
                    // change together.
                    val spacing = 8f
                    val nickName = activity.nickName.value
                    val hint = StringResources.stringResource(R.string.nick_name_hint, composer)
                    // The change callback is cached in the slot and rebuilt only when the activity
                    // instance differs or the slot is still empty, so each pass does not create a
                    // new NickTextChange.
                    val activityChanged = composer.changedInstance(activity)
                    var onNickChange = composer.rememberedValue()
                    if (activityChanged || onNickChange === empty) {
                        onNickChange = NickTextChange(activity, 1)
                        composer.updateRememberedValue(onNickChange)
                    }
                    // A second NickScreenContent with caseIndex 2 is wrapped as composable content
                    // for the input, so the clear icon is drawn by this same class.
                    CommonComponents.inputBox(inputModifier, inputBackground, spacing, nickName, true, 0, true, hint, null, null, null, null, null, onNickChange as (String) -> Unit, NickComposables.inputLeading,
                        ComposableLambdaKt.rememberComposableLambda(-1044785284, NickScreenContent(activity, 2), composer), composer, 1597830, 221184, 7968)
                    val hintModifier = BoxModifiers.paddingSymmetric(modifierCompanion, 0f, spacing)
                    // The literal characters " @<>/" are appended after the localized validation
                    // message.
                    TextBox.text(StringResources.stringResource(R.string.validate_nick_name, composer) + " @<>/", hintModifier, 0L, null, 0L, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(AppTheme.localTextStyles) as Typography).caption, composer, 48, 0, 131068)
                    // Ends the column's node, so the loading box below becomes a sibling of the
                    // column inside the outer box.
                    composer.end(true)

                    // The two branches open replace groups with distinct keys, so switching
                    // loading on or off replaces the group rather than reusing mismatched slots.
                    if (activity.loading.value) {
                        composer.startReplaceGroup(-2068499456)
                        val loadingPolicy = BoxPolicies.boxMeasurePolicy(topStart, false)
                        val loadingKeyHash = composer.compositeKeyHash.hashCode()
                        val loadingLocals = composer.currentLocalMap()
                        val loadingMaterialized = ModifierMaterializer.materialize(fillMaxSize, composer)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(loadingPolicy, composer, setMeasurePolicy)
                        NodeUpdater.set(loadingLocals, composer, setLocals)
                        NodeUpdater.setKeyHash(composer, loadingKeyHash, setKeyHash)
                        NodeUpdater.runCheck(composer, nodeCheck)
                        NodeUpdater.set(loadingMaterialized, composer, setModifier)
                        val indicatorModifier = BoxModifiers.paddingSides(modifierCompanion, 0f, 0f, 0f, 40f, 7)
                        // The indicator is placed at the center of the overlay through
                        // BoxScope.align.
                        CommonComponents.loading(0, 0, BoxScope.instance.align(indicatorModifier, Alignments.center), composer)
                        composer.end(true)
                    } else {
                        // An empty group is still opened so the end(false) below always has a
                        // group to close.
                        composer.startReplaceGroup(-2074895035)
                    }
                    composer.end(false)
                    // Closes the outer box node opened first in this case.
                    composer.end(true)
                } else {
                    // Nothing changed that this body reads, so the composer keeps the previous
                    // output of the group.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                columnScope as RowScope
                val composer = startRestartGroup as Composer
                val changed = intValue as Int
                // The body runs unless masking with 0x11 leaves exactly 16.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Locale.ROOT keeps the uppercase form independent of the device locale.
                    val saveText = StringResources.stringResource(R.string.action_save, composer).uppercase(Locale.ROOT)
                    // The button typography is recolored with the scheme's primary color; the
                    // other arguments keep their defaults.
                    val saveStyle = TextStyle2.copy((composer.consume(AppTheme.localTextStyles) as Typography).button, (composer.consume(ColorSchemeLocals.localColors) as ColorScheme).primary, 0L, null, null,
                        0L, 0, 0, 0L, null, null, 16777214)
                    val activityChanged = composer.changedInstance(activity)
                    var onSave = composer.rememberedValue()
                    // Rebuilt only when the activity instance changes or no callback is cached
                    // yet, the same rule as the other callbacks.
                    if (activityChanged || onSave === empty) {
                        // NickSubmitAction with index 1 is the save action, while index 0 is used
                        // for the clear icon.
                        onSave = NickSubmitAction(activity, 1)
                        composer.updateRememberedValue(onSave)
                    }
                    val modifierCompanion = ModifierCompanion.instance
                    TextBox.text(saveText, ClickableModifier.clickable(modifierCompanion, onSave as () -> Unit, composer, 6), 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, saveStyle, composer, 0, 0, 131068)
                    // An 8-wide spacer follows the label inside the row.
                    BoxModifiers.spacer(SizeModifiers.width(modifierCompanion, 8f), composer)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                columnScope as RowScope
                val composer = startRestartGroup as Composer
                val changed = intValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Clear button, shown only while the nick name is not empty
                    if (activity.nickName.value.length > 0) {
                        // Separate keys for the shown and empty branches keep their slot contents
                        // apart.
                        composer.startReplaceGroup(429706319)
                        val clearModifier = BoxModifiers.paddingSides(ModifierCompanion.instance, 0f, 0f, 24f, 0f, 11)
                        val activityChanged = composer.changedInstance(activity)
                        var onClear = composer.rememberedValue()
                        if (activityChanged || onClear === empty) {
                            // The same class as the save action, created with index 0.
                            onClear = NickSubmitAction(activity, 0)
                            composer.updateRememberedValue(onClear)
                        }
                        CommonComponents.icon(ClickableModifier.clickable(clearModifier, onClear as () -> Unit, composer, 6), R.drawable.mtrl_ic_cancel, null, null, null, null,
                            0.0f, false, composer, 0, 252)
                    } else {
                        composer.startReplaceGroup(424176198)
                    }
                    // Closes whichever replace group the branch above opened.
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
