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
        // Example with decimalNumber 2 and target "12.34": the separator is at index 2, and
        // inserting at end 5 gives 5-2=3 >= 3, so the input is rejected. Insertions before the
        // separator give a value of zero or less and are allowed.
        if (targetText.contains(separator) && destEnd - targetText.indexOf(separator) >= editText.decimalNumber + 1) {
            // 小数位数已达上限，拒绝输入
            return "";
        }
        return null;
    }
}
