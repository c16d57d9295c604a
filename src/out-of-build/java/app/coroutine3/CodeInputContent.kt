/*
 * Runs one of two composable bodies, picked by kind, through a single three-argument invoke. Kind
 * 0 takes content padding, a Composer and changed flags. It emits a scrolling column with a title,
 * a phone-number hint, a code field, a Next button and a resend line; the resend line's text,
 * style and click action depend on resendSeconds. Kind 1 reads only the Composer and returns a
 * key-event modifier built around a KeyInputProcessor. Both constructors fill the same ten fields,
 * and each branch casts them back to the types its constructor stored.
 */
package app.coroutine3

import app.compose.lambdas.CommonComponents
import app.input.KeyModifiers
import app.layout.AlignmentElement
import app.layout.Arrangements
import app.layout.ColumnPolicies
import app.layout.ContentPadding
import app.layout.LayoutModifiers
import app.layout.SizeModifiers
import app.outline.ReplaceGroupOutlines
import app.runtime.changes.Composer
import app.runtime.changes.ComposerCompanion
import app.runtime.changes.ComposerKt
import app.scroll.ScrollModifiers
import app.shared.ComposeOutlines
import app.text.input.KeyCombiner
import app.text.input.KeyInputProcessor
import app.text.input.TextFieldStateHolder
import app.text.input.UndoHistory
import app.text.selection.CountdownAction
import app.text.selection.PreparedSelection
import app.text.selection.SelectionController
import app.text.style.TextStyleSpec
import app.text.value.OffsetMapper
import app.text.value.TextValue
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.ColorSchemeLocals
import app.theme.TextBox
import app.theme.TypographyLocals
import app.ui.dispatch.Alignments
import app.ui.dispatch.ModifierCompanion
import app.ui.modifier.ModifierMaterializer
import app.ui.node.NodeHooks
import app.util3.ClickableModifier
import app.util3.ColorResolver
import app.util3.StringResources
import app.util3.TextUnits
import com.welnorix.geniex.R

/**
 * kind is 0 or 1, as set by the secondary constructors, and it selects the branch of invoke. The
 * other fields are loosely typed because kind 1 stores different types in them.
 */
class CodeInputContentUnreached private constructor(
    @JvmField val kind: Int,
    @JvmField val countryCode: Any?,
    @JvmField val phoneNumber: Any?,
    @JvmField val useDialogBackground: Boolean,
    @JvmField val code: Any?,
    @JvmField val onCodeChange: Function1<*, *>,
    @JvmField val onNext: Any?,
    @JvmField val nextEnabled: Boolean,
    @JvmField val resendSeconds: Int,
    @JvmField val onResend: Any?
) : (Any?, Any?, Any?) -> Any? {

    constructor(
        countryCode: String,
        phoneNumber: String,
        useDialogBackground: Boolean,
        code: String,
        onCodeChange: Function1<*, *>,
        onNext: Function0<*>,
        nextEnabled: Boolean,
        resendSeconds: Int,
        onResend: Function0<*>
    ) : this(0, countryCode, phoneNumber, useDialogBackground, code, onCodeChange, onNext, nextEnabled, resendSeconds, onResend)

    /**
     * Stores its arguments in the fields named for kind 0: fieldState in countryCode, selection in
     * phoneNumber, editable in useDialogBackground and value in code. It also puts onValueChange
     * in onCodeChange, offsetMapper in onNext, singleLine in nextEnabled, imeAction in
     * resendSeconds and undoHistory in onResend.
     */
    constructor(
        fieldState: TextFieldStateHolder,
        selection: SelectionController,
        value: TextValue,
        editable: Boolean,
        singleLine: Boolean,
        offsetMapper: OffsetMapper,
        undoHistory: UndoHistory,
        onValueChange: Function1<*, *>,
        imeAction: Int
    ) : this(1, fieldState, selection, editable, value, onValueChange, offsetMapper, singleLine, imeAction, undoHistory)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val dialCode = countryCode as String
                val number = phoneNumber as String
                val codeValue = code as String
                val nextAction = onNext as Function0<*>
                val resendAction = onResend as Function0<*>
                val padding = p1 as ContentPadding
                val composer = p2 as Composer
                var intValue = p3 as Int
                // Bits 1 and 2 describe the padding argument. When both are clear its state is
                // unknown, so the composer is asked. For example, p3 = 0 becomes 4 if the padding
                // changed and 2 if not, while p3 = 16 with an unchanged padding becomes 18.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(padding)) 4 else 2
                }
                // The second argument is false only when bits 0, 1 and 4 together equal 18, as in
                // the p3 = 16 example. It is true for the 2 or 4 that p3 = 0 yields. Whenever
                // shouldExecute returns false, the whole body is replaced by skipToGroupEnd.
                if (composer.shouldExecute(intValue and 1, (intValue and 0x13) != 18)) {
                    val modifier = ModifierCompanion.instance
                    val filled = LayoutModifiers.paddingFrom(modifier, padding).then(SizeModifiers.fillMaxSize)
                    val spacing = 32f
                    // The content fills the space inside the padding, is inset horizontally by
                    // spacing, and scrolls vertically with a scroll state remembered in this
                    // composition.
                    val scrolled = ScrollModifiers.verticalScroll(
                        LayoutModifiers.horizontalPadding(filled, spacing, 0f, 2),
                        ScrollModifiers.rememberScrollState(composer),
                        true,
                        true
                    )
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.startAlignment, composer, 0)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(scrolled, composer)
                    val factory = NodeHooks.nodeFactory
                    // Emit the column's layout node.
                    composer.startReusableNode()
                    // Creates the node on first insertion and reuses the existing one otherwise.
                    // The node stays open until the end(true) after the resend text, so everything
                    // emitted in between becomes a child of this column.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.updateNode(measurePolicy, composer, NodeHooks.setMeasurePolicy)
                    ComposerKt.updateNode(localMap, composer, NodeHooks.setLocalMap)
                    ComposerKt.updateCompositeKeyHash(composer, hashCode, NodeHooks.setCompositeKeyHash)
                    ComposerKt.applyToNode(composer, NodeHooks.nodeSetup)
                    ComposerKt.updateNode(materialized, composer, NodeHooks.setModifier)
                    val title = ComposeOutlines.spacedStringResource(modifier, 21, composer, R.string.confirm_code_title, composer)
                    val typography = TypographyLocals.localTypography
                    val titleStyle = (composer.consume(typography) as AppTypography).titleStyle
                    TextBox.text(
                        title, null, 0L, null, TextUnits.sp(30), null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 24576, 0, 131054
                    )
                    LayoutModifiers.Spacer(SizeModifiers.height(modifier, 7f), composer)
                    val args = arrayOfNulls<Any>(2)
                    args[0] = "+"
                    // The first character of dialCode is dropped, and the "+" goes in as its own
                    // argument; an empty dialCode makes substring(1) throw. For dialCode "+44" and
                    // number "700", the second argument is "44", a no-break space, then "700", so
                    // the text cannot line-break at that space.
                    val dialDigits = dialCode.substring(1)
                    args[1] = dialDigits + "\u00a0" + number
                    TextBox.text(
                        StringResources.formattedStringResource(R.string.send_phone_code_tips, args, composer), null, 0L, null, 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, (composer.consume(typography) as AppTypography).bodyStyle, composer, 0, 0, 131070
                    )
                    LayoutModifiers.Spacer(SizeModifiers.height(modifier, 38f), composer)
                    val background: Long
                    if (useDialogBackground) {
                        // Each branch opens a replace group with its own key, and the shared
                        // end(false) below closes whichever one was opened. This keeps the two
                        // color sources in separate groups.
                        composer.startReplaceGroup(1570803524)
                        background = ColorResolver.colorResource(R.color.md_theme_dialog_bg, composer)
                    } else {
                        composer.startReplaceGroup(1570806548)
                        background = (composer.consume(ColorSchemeLocals.localColorScheme) as ColorPalette).inputBackground
                    }
                    composer.end(false)
                    CodeInputFields.codeInputField(codeValue, background, true, 0, onCodeChange, composer, 384, 8)
                    LayoutModifiers.Spacer(SizeModifiers.height(modifier, spacing), composer)
                    val center = Alignments.centerAlignment
                    CommonComponents.PrimaryButton(
                        AlignmentElement(center), StringResources.stringResource(R.string.action_next, composer), nextAction, nextEnabled, composer, 0, 0
                    )
                    LayoutModifiers.Spacer(SizeModifiers.height(modifier, 18f), composer)
                    val seconds = resendSeconds
                    val resendText: String
                    // A positive countdown shows the formatted waiting message with the seconds.
                    // Zero or a negative value shows the plain resend label instead.
                    if (seconds > 0) {
                        composer.startReplaceGroup(1450947735)
                        resendText = StringResources.formattedStringResource(R.string.resend_message, arrayOf<Any?>(seconds), composer)
                        composer.end(false)
                    } else {
                        resendText = ReplaceGroupOutlines.groupStringResource(composer, 1451055491, R.string.action_resend, composer, false)
                    }
                    val resendStyle: TextStyleSpec
                    // While counting down, the link style is used as it is. At 0 or below, it is
                    // copied with the palette's primary color.
                    if (seconds > 0) {
                        composer.startReplaceGroup(1451194123)
                        resendStyle = (composer.consume(typography) as AppTypography).linkStyle
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1451283899)
                        resendStyle = TextStyleSpec.copyWith(
                            (composer.consume(typography) as AppTypography).linkStyle,
                            (composer.consume(ColorSchemeLocals.localColorScheme) as ColorPalette).primary, 0L, null, null, 0L, 0, 0, 0L,
                            null, null, 16777214
                        )
                        composer.end(false)
                    }
                    val alignment = AlignmentElement(center)
                    // The non-short-circuit or runs both change checks on every pass. The
                    // CountdownAction is rebuilt when seconds or the resend callback changed, or
                    // when nothing is remembered yet. For example, going from 30 to 29 seconds
                    // builds a new one.
                    val invalid = composer.changedInt(seconds) or composer.changed(resendAction)
                    var clickAction = composer.rememberedValue()
                    if (invalid || clickAction === ComposerCompanion.empty) {
                        clickAction = CountdownAction(seconds, 1, resendAction)
                        composer.updateRememberedValue(clickAction)
                    }
                    TextBox.text(
                        resendText, ClickableModifier.noRippleClickable(alignment, clickAction as Function0<*>, composer, 0), 0L, null, 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, resendStyle, composer, 0, 0, 131068
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val fieldState = countryCode as TextFieldStateHolder
                val selection = phoneNumber as SelectionController
                val value = code as TextValue
                val offsetMapper = onNext as OffsetMapper
                val undoHistory = onResend as UndoHistory
                val composer = p2 as Composer
                // Kind 1 ignores p1 and p3 and wraps its work in a replace group, closed by
                // end(false) before the modifier is returned.
                composer.startReplaceGroup(851809892)
                // Remembered values come back in call order, so PreparedSelection, KeyCombiner and
                // the handler must be read in this order on every pass. The first two are created
                // only while their slot still holds the empty sentinel, and are kept after that.
                var preparedValue = composer.rememberedValue()
                val empty = ComposerCompanion.empty
                if (preparedValue === empty) {
                    preparedValue = PreparedSelection()
                    composer.updateRememberedValue(preparedValue)
                }
                val preparedSelection = preparedValue as PreparedSelection
                var combinerValue = composer.rememberedValue()
                if (combinerValue === empty) {
                    combinerValue = KeyCombiner()
                    composer.updateRememberedValue(combinerValue)
                }
                val keyCombiner = combinerValue as KeyCombiner
                // Built anew on every pass. Editable, singleLine, onValueChange and imeAction
                // arrive through useDialogBackground, nextEnabled, onCodeChange and resendSeconds.
                val processor = KeyInputProcessor(
                    fieldState, selection, value, useDialogBackground, nextEnabled, preparedSelection, offsetMapper, undoHistory, keyCombiner, onCodeChange, resendSeconds
                )
                val changed = composer.changedInstance(processor)
                var handler = composer.rememberedValue()
                // The key handler is remembered per processor instance.
                if (changed || handler === empty) {
                    val reference = processor::process
                    composer.updateRememberedValue(reference)
                    handler = reference
                }
                // The remembered processor::process reference becomes the key-event handler of the
                // returned modifier.
                val result = KeyModifiers.onKeyEvent(handler as Function1<*, *>)
                composer.end(false)
                return result
            }
        }
    }
}
