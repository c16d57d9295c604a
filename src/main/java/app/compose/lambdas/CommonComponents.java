package app.compose.lambdas;

import android.app.Activity;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The shared composables of CommonComponents.kt as their callers reach them: with the composer,
 * the changed flags and, where the call has one, the mask of arguments left at their defaults.
 * Several names stand for one composable. A call without a mask leaves an argument at its default
 * when it passes null for it.
 */
public final class CommonComponents {

    private CommonComponents() {
    }

    private static int nullMask(Object... args) {
        int mask = 0;
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                mask |= 1 << i;
            }
        }
        return mask;
    }

    public static void TopTitleBar(Modifier modifier, String title, WindowInsets windowInsets, long containerColor,
            Activity activity, Function3 actions, Composer composer, int changed, int defaults) {
        CommonComponentsKt.TopTitleBar(modifier, title, windowInsets, containerColor, activity, actions, composer, changed,
                defaults);
    }

    public static void TitleBar(Modifier modifier, String title, WindowInsets windowInsets, long containerColor,
            Activity activity, Function3 actions, Composer composer, int changed, int defaults) {
        TopTitleBar(modifier, title, windowInsets, containerColor, activity, actions, composer, changed, defaults);
    }

    public static void TopBar(Modifier modifier, String title, WindowInsets windowInsets, long containerColor,
            Activity activity, Function3 actions, Composer composer, int changed, int defaults) {
        TopTitleBar(modifier, title, windowInsets, containerColor, activity, actions, composer, changed, defaults);
    }

    public static void page(Modifier modifier, String title, WindowInsets windowInsets, long containerColor,
            Activity activity, Function3 actions, Composer composer, int changed, int defaults) {
        TopTitleBar(modifier, title, windowInsets, containerColor, activity, actions, composer, changed, defaults);
    }

    public static void IconImage(Modifier modifier, int iconRes, String contentDescription, ColorFilter colorFilter,
            ContentScale contentScale, Alignment alignment, float alpha, boolean autoMirrored, Composer composer,
            int changed, int defaults) {
        CommonComponentsKt.IconImage(modifier, iconRes, contentDescription, colorFilter, contentScale, alignment, alpha,
                autoMirrored, composer, changed, defaults);
    }

    public static void AppImage(Modifier modifier, int iconRes, String contentDescription, ColorFilter colorFilter,
            ContentScale contentScale, Alignment alignment, float alpha, boolean autoMirrored, Composer composer,
            int changed, int defaults) {
        IconImage(modifier, iconRes, contentDescription, colorFilter, contentScale, alignment, alpha, autoMirrored,
                composer, changed, defaults);
    }

    public static void DrawableImage(Modifier modifier, int iconRes, String contentDescription, ColorFilter colorFilter,
            ContentScale contentScale, Alignment alignment, float alpha, boolean autoMirrored, Composer composer,
            int changed, int defaults) {
        IconImage(modifier, iconRes, contentDescription, colorFilter, contentScale, alignment, alpha, autoMirrored,
                composer, changed, defaults);
    }

    public static void ResourceImage(Modifier modifier, int iconRes, String contentDescription, ColorFilter colorFilter,
            ContentScale contentScale, Alignment alignment, float alpha, boolean autoMirrored, Composer composer,
            int changed, int defaults) {
        IconImage(modifier, iconRes, contentDescription, colorFilter, contentScale, alignment, alpha, autoMirrored,
                composer, changed, defaults);
    }

    public static void image(Modifier modifier, int iconRes, String contentDescription, ColorFilter colorFilter,
            ContentScale contentScale, Alignment alignment, float alpha, boolean autoMirrored, Composer composer,
            int changed, int defaults) {
        IconImage(modifier, iconRes, contentDescription, colorFilter, contentScale, alignment, alpha, autoMirrored,
                composer, changed, defaults);
    }

    public static void icon(Modifier modifier, int iconRes, String contentDescription, ColorFilter colorFilter,
            ContentScale contentScale, Alignment alignment, float alpha, boolean autoMirrored, Composer composer,
            int changed, int defaults) {
        IconImage(modifier, iconRes, contentDescription, colorFilter, contentScale, alignment, alpha, autoMirrored,
                composer, changed, defaults);
    }

    public static void AlertContent(Modifier modifier, String mainText, String subText, String buttonText,
            Function0 onClick, Composer composer, int changed, int defaults) {
        CommonComponentsKt.AlertContent(modifier, mainText, subText, buttonText, onClick, composer, changed, defaults);
    }

    public static void AlertContent(Modifier modifier, String mainText, String subText, String buttonText,
            Function0 onClick, Composer composer, int changed) {
        AlertContent(modifier, mainText, subText, buttonText, onClick, composer, changed,
                nullMask(modifier, mainText, subText, buttonText, onClick));
    }

    public static void emptyText(Modifier modifier, String mainText, String subText, String buttonText,
            Function0 onClick, Composer composer, int changed, int defaults) {
        AlertContent(modifier, mainText, subText, buttonText, onClick, composer, changed, defaults);
    }

    public static void EmptyPage(Modifier modifier, String mainText, String subText, String buttonText,
            Function0 onClick, Composer composer, int changed, int defaults) {
        AlertContent(modifier, mainText, subText, buttonText, onClick, composer, changed, defaults);
    }

    public static void DefaultNoDataView(Modifier modifier, String mainText, String subText, String buttonText,
            Function0 onClick, Composer composer, int changed, int defaults) {
        AlertContent(modifier, mainText, subText, buttonText, onClick, composer, changed, defaults);
    }

    public static void emptyView(Modifier modifier, String mainText, String subText, String buttonText,
            Function0 onClick, Composer composer, int changed) {
        AlertContent(modifier, mainText, subText, buttonText, onClick, composer, changed);
    }

    public static void ErrorView(Modifier modifier, String mainText, String subText, String buttonText,
            Function0 onClick, Composer composer, int changed) {
        AlertContent(modifier, mainText, subText, buttonText, onClick, composer, changed);
    }

    public static void ActionButton(Modifier modifier, String text, Function0 onClick, boolean enabled,
            Composer composer, int changed, int defaults) {
        CommonComponentsKt.ActionButton(modifier, text, onClick, enabled, composer, changed, defaults);
    }

    public static void PrimaryButton(Modifier modifier, String text, Function0 onClick, boolean enabled,
            Composer composer, int changed, int defaults) {
        CommonComponentsKt.PrimaryButton(modifier, text, onClick, enabled, composer, changed, defaults);
    }

    public static void PrimaryButton(Modifier modifier, String text, Function0 onClick, boolean enabled,
            Composer composer, int changed) {
        PrimaryButton(modifier, text, onClick, enabled, composer, changed, 0);
    }

    public static void ClickableText(Modifier modifier, String text, Function0 onClick, boolean enabled,
            Composer composer, int changed, int defaults) {
        CommonComponentsKt.ClickableText(modifier, text, onClick, enabled, composer, changed, defaults);
    }

    public static void LoadingPlaceholder(int changed, int defaults, Modifier modifier, Composer composer) {
        CommonComponentsKt.LoadingPlaceholder(modifier, composer, changed, defaults);
    }

    public static void loading(int changed, int defaults, Modifier modifier, Composer composer) {
        LoadingPlaceholder(changed, defaults | nullMask(modifier), modifier, composer);
    }

    public static void ProgressIndicator(int changed, Composer composer) {
        CommonComponentsKt.ProgressIndicator(composer, changed);
    }

    /** The check mark of a selectable item; a size of 0 keeps the default size. */
    public static void selectionMark(float size, int changed, Modifier modifier, Composer composer, boolean checked) {
        CommonComponentsKt.CheckIcon(modifier, checked, size, composer, changed, size == 0f ? 4 : 0);
    }

    public static void NoNetworkView(Modifier modifier, Function0 onClick, Composer composer, int changed) {
        CommonComponentsKt.NoNetworkView(modifier, onClick, composer, changed);
    }

    public static void OptionRow(int defaults, String text, Modifier modifier, boolean selected, Function0 onClick,
            Composer composer, int changed) {
        CommonComponentsKt.OptionRow(modifier, text, selected, onClick, composer, changed, defaults | nullMask(modifier));
    }

    public static void CoinDialogCard(long scrimColor, Function1 setShowDialog, Function2 content, Composer composer,
            int changed) {
        CommonComponentsKt.CoinDialogCard(scrimColor, setShowDialog, content, composer, changed, 0);
    }

    public static void SwitchRow(Modifier modifier, boolean checked, boolean enabled, float bottomPadding,
            Function1 onCheckedChange, Function0 first, Function0 second, Composer composer, int changed) {
        CommonComponentsKt.SwitchRow(modifier, checked, enabled, bottomPadding, onCheckedChange, first, second,
                composer, changed, nullMask(modifier));
    }

    public static void SkuSectionWithDefaults(Modifier modifier, SkuSectionData data, Function0 onViewMore,
            Function1 onSkuItemClick, Function0 first, Function0 second, Composer composer, int changed) {
        CommonComponentsKt.SkuSectionWithDefaults(modifier, data, onViewMore, onSkuItemClick, first, second, composer,
                changed, second == null ? 32 : 0);
    }

    public static void recommendSection(Modifier modifier, SkuSectionData data, Function0 onViewMore,
            Function1 onSkuItemClick, Function0 first, Function0 second, Composer composer, int changed) {
        SkuSectionWithDefaults(modifier, data, onViewMore, onSkuItemClick, first, second, composer, changed);
    }

    public static void InputField(Modifier modifier, long backgroundColor, float cornerRadius, String value,
            boolean singleLine, int maxLines, boolean requestFocus, String placeholder, TextStyle textStyle,
            TextStyle placeholderStyle, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions,
            KeyboardActions keyboardActions, Function1 onValueChange, Function3 leadingContent,
            Function3 trailingContent, Composer composer, int changed, int changed1, int defaults) {
        CommonComponentsKt.InputField(modifier, backgroundColor, cornerRadius, value, singleLine, maxLines,
                requestFocus, placeholder, textStyle, placeholderStyle, visualTransformation, keyboardOptions,
                keyboardActions, onValueChange, leadingContent, trailingContent, composer, changed, changed1, defaults);
    }

    public static void inputBox(Modifier modifier, long backgroundColor, float cornerRadius, String value,
            boolean singleLine, int maxLines, boolean requestFocus, String placeholder, TextStyle textStyle,
            TextStyle placeholderStyle, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions,
            KeyboardActions keyboardActions, Function1 onValueChange, Function3 leadingContent,
            Function3 trailingContent, Composer composer, int changed, int changed1, int defaults) {
        InputField(modifier, backgroundColor, cornerRadius, value, singleLine, maxLines, requestFocus, placeholder,
                textStyle, placeholderStyle, visualTransformation, keyboardOptions, keyboardActions, onValueChange,
                leadingContent, trailingContent, composer, changed, changed1, defaults);
    }

    public static void InputTextField(Modifier modifier, long backgroundColor, String value, boolean requestFocus,
            String placeholder, float iconSize, TextStyle textStyle, TextStyle placeholderStyle,
            Function1 onValueChange, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions,
            Composer composer, int changed, int defaults) {
        CommonComponentsKt.InputTextField(modifier, backgroundColor, value, requestFocus, placeholder, iconSize,
                textStyle, placeholderStyle, onValueChange, keyboardOptions, keyboardActions, composer, changed, 0,
                defaults);
    }

    public static void PasswordField(Modifier modifier, long backgroundColor, String value, boolean requestFocus,
            String placeholder, float iconSize, TextStyle textStyle, TextStyle placeholderStyle,
            Function1 onValueChange, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions,
            Composer composer, int changed, int defaults) {
        InputTextField(modifier, backgroundColor, value, requestFocus, placeholder, iconSize, textStyle,
                placeholderStyle, onValueChange, keyboardOptions, keyboardActions, composer, changed, defaults);
    }

    public static void SingleSkuItem(SkuItem item, Function1 onClick, Composer composer, int changed) {
        CommonComponentsKt.SkuItemLarge(item, onClick, composer, changed);
    }

    public static void SkuItemMedium(SkuItem item, Function1 onClick, Composer composer, int changed) {
        CommonComponentsKt.SkuItemMedium(item, onClick, composer, changed);
    }

    public static void SkuItemSmall(SkuItem item, Function1 onClick, Composer composer, int changed) {
        CommonComponentsKt.SkuItemSmall(item, onClick, composer, changed);
    }

    public static void SeeAllButton(Function0 onClick, Composer composer, int changed) {
        CommonComponentsKt.SeeAllButton(onClick, composer, changed);
    }

    public static void StatusChip(Modifier modifier, boolean selected, String text, Function1 onClick,
            Composer composer, int changed) {
        CommonComponentsKt.StatusChip(modifier, selected, text, onClick, composer, changed);
    }

    public static void RewardCoinsContent(Modifier modifier, long coins, Composer composer, int changed) {
        CommonComponentsKt.RewardCoinsContent(modifier, coins, composer, changed);
    }
}
