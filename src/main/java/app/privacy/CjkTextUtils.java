/*
 * Text helpers for mixed-script strings: one inserts a space at each boundary between a CJK
 * ideograph and a non-CJK letter or digit, the other removes one sentence-ending mark.
 */
package app.privacy;

import android.text.TextUtils;

public abstract class CjkTextUtils {

    /**
     * stripTrailingPunctuation drops the last character when it is one of these.
     */
    public static final char[] SENTENCE_PUNCTUATION = new char[]{
            '.', //英文
            '。', //中文
            '።', //阿姆哈拉文
            '।', //印地语
            '۔'}; //乌尔都语

    public static String insertWordSpaces(String input) {
        if (!TextUtils.isEmpty(input)) {
            StringBuilder builder = new StringBuilder();
            boolean isPreviousChinese = false;
            boolean isPreviousLetterOrDigit = false;
            for (int i = 0; i < input.length(); i++) {
                char c = input.charAt(i);
                // Covers the CJK Unified Ideographs, Extension A and Compatibility Ideographs
                // blocks; CJK punctuation is neither ideograph nor letter, so it never adds a
                // space.
                boolean isChinese = (c >= 0x4e00 && c <= 0x9fff)
                        || (c >= 0x3400 && c <= 0x4dbf)
                        || (c >= 0xf900 && c <= 0xfaff);
                boolean isLetterOrDigit = Character.isLetterOrDigit(c) && !isChinese;
                // Example: "abc中文123" becomes "abc 中文 123"; any character of neither kind resets
                // both flags, so "a，中" is unchanged.
                if (isChinese && isPreviousLetterOrDigit) {
                    builder.append(' ');
                } else if (isLetterOrDigit && isPreviousChinese) {
                    builder.append(' ');
                }
                builder.append(c);
                isPreviousChinese = isChinese;
                isPreviousLetterOrDigit = isLetterOrDigit;
            }
            return builder.toString();
        }
        return input;
    }


    public static String stripTrailingPunctuation(String input) {
        if (!TextUtils.isEmpty(input)) {
            final int length = input.length();
            final int index = length - 1;
            final char c = input.charAt(index);
            // The index >= 2 guard keeps one- and two-character strings out of the ellipsis check;
            // for them a trailing '.' falls through to the loop, which removes it anyway, so "a."
            // becomes "a".
            if (c == '.' && index >= 2) {
                // A trailing ellipsis is kept as is.
                if (input.charAt(index - 1) == '.'
                        && input.charAt(index - 2) == '.') {
                    return input;
                }
                return input.substring(0, index);
            }
            for (char sentence : SENTENCE_PUNCTUATION) {
                if (c == sentence) {
                    return input.substring(0, index);
                }
            }
        }
        return input;
    }
}
