@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.coroutine3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import app.compose.lambdas.CommonComponents
import app.coroutine3.CodeInputJoins.ColorResolver
import app.coroutine3.CodeInputJoins.ColorSchemeLocals
import app.coroutine3.CodeInputJoins.ComposeOutlines
import app.coroutine3.CodeInputJoins.CountdownAction
import app.coroutine3.CodeInputJoins.LayoutModifiers
import app.coroutine3.CodeInputJoins.ReplaceGroupOutlines
import app.coroutine3.CodeInputJoins.ScrollModifiers
import app.coroutine3.CodeInputJoins.TextUnits
import app.coroutine3.CodeInputJoins.TypographyLocals
import app.runtime.changes.ComposerCompanion
import app.runtime.changes.ComposerKt
import app.ui.dispatch.Alignments
import app.ui.dispatch.ModifierCompanion
import app.util3.ClickableModifier
import app.util3.StringResources
import com.welnorix.geniex.R
import layout.Arrangements
import layout.ColumnPolicies
import layout.SizeModifiers
import material.TextBox
import material.inputBackground
import node.NodeSetters as NodeHooks
import runtime.end
import runtime.shouldExecute
import ui.ModifierMaterializer
import androidx.compose.material3.ColorScheme as ColorPalette
import androidx.compose.material3.Typography as AppTypography
import androidx.compose.ui.text.TextStyle as TextStyleSpec

/**
 * The kind of this merged group that the program builds (the text field's key-event modifier, kind
 * 1, stands in CodeInputContentUnreached): the body of the SMS code step of the sign-in forms
 * (AuthScreens.PhoneCaptchaForm's Scaffold content): the number the code went to, the code field,
 * Next and the resend link. Invoked with the content padding, the composer and the changed flags.
 */
class CodeInputContent(
    @JvmField val countryCode: Any?,
    @JvmField val phoneNumber: Any?,
    @JvmField val useDialogBackground: Boolean,
    @JvmField val code: Any?,
    @JvmField val onCodeChange: Function1<*, *>,
    @JvmField val onNext: Any?,
    @JvmField val nextEnabled: Boolean,
    @JvmField val resendSeconds: Int,
    @JvmField val onResend: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /** p1 is the content padding, p2 the composer and p3 the changed flags. */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val dialCode = countryCode as String
        val number = phoneNumber as String
        val codeValue = code as String
        val nextAction = onNext as Function0<*>
        val resendAction = onResend as Function0<*>
        val padding = p1 as PaddingValues
        val composer = p2 as Composer
        var intValue = p3 as Int
        // When the padding's changed bits are unset, this records 4 if the composer
        // reports the padding changed and 2 otherwise.
        if ((intValue and 6) == 0) {
            intValue = intValue or if (composer.changed(padding)) 4 else 2
        }
        // The second argument is false only when the flags masked with 0x13 are exactly
        // 18. For example, 18 or 50 give false and 20 gives true.
        if (composer.shouldExecute(intValue and 1, (intValue and 0x13) != 18)) {
            val modifier = ModifierCompanion.instance
            val filled = LayoutModifiers.paddingFrom(modifier, padding).then(SizeModifiers.fillMaxSize)
            // The same 32 is used for the horizontal padding and for the spacer below the
            // code field.
            val spacing = 32f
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
            // A new node is created only while inserting; otherwise the node already at
            // this position is reused. Its properties are then set before any children are
            // emitted.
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
            // The first character of dialCode is dropped and "+" is supplied separately as
            // args[0]. An empty dialCode makes substring(1) throw.
            val dialDigits = dialCode.substring(1)
            args[1] = dialDigits + "\u00a0" + number
            TextBox.text(
                StringResources.formattedStringResource(R.string.send_phone_code_tips, args, composer), null, 0L, null, 0L, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, (composer.consume(typography) as AppTypography).bodyStyle, composer, 0, 0, 131070
            )
            LayoutModifiers.Spacer(SizeModifiers.height(modifier, 38f), composer)
            val background: Long
            // Each branch has its own group key, so toggling useDialogBackground replaces
            // the group instead of reusing its slots.
            if (useDialogBackground) {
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
            // A positive resendSeconds shows the countdown message. Zero or a negative
            // value shows the resend action in the primary colour.
            if (seconds > 0) {
                composer.startReplaceGroup(1450947735)
                resendText = StringResources.formattedStringResource(R.string.resend_message, arrayOf<Any?>(seconds), composer)
                composer.end(false)
            } else {
                resendText = ReplaceGroupOutlines.groupStringResource(composer, 1451055491, R.string.action_resend, composer, false)
            }
            val resendStyle: TextStyleSpec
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
            // The click action is rebuilt when seconds or the resend callback change.
            // Otherwise the remembered instance is reused.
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
            // Closes the node opened by startReusableNode after all of the column's
            // children.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
