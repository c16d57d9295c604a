package app.ui.filter;

import android.text.InputFilter;
import android.text.Spanned;

import com.jalrevo.lib.ui.edit.AmountEditText;

import app.util3.AmountFormatter;

public final class AmountInputFilter implements InputFilter{
    public final AmountEditText editText;

    public AmountInputFilter(AmountEditText editText) {
        this.editText = editText;
    }

    // 重写过滤器
    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int indexStart, int indexEnd, Spanned target, int unused4, int destEnd) {
        String targetText = target.toString();
        AmountEditText editText = this.editText;
        String separator = AmountFormatter.getSeparator(editText.getContext());
        if (source.equals(separator) && targetText.length() == 0) {
            // 若原文本为空，紧接着输入小数点，则自动补充 0 前缀，即 0.
            return "0" + separator;
        }
        // Example with decimalNumber 2 and target "12.34": the separator is at index 2 and two
        // decimals remain after the replaced range, so any insertion after the separator is
        // rejected. Insertions before the separator are allowed.
        int separatorIndex = targetText.indexOf(separator);
        if (separatorIndex >= 0 && unused4 > separatorIndex
                && targetText.length() - (destEnd - unused4) - separatorIndex - 1 >= editText.decimalNumber) {
            // 小数位数已达上限，拒绝输入
            return "";
        }
        return null;
    }
}
