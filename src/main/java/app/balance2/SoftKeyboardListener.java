/*
 * Runs on each global layout pass and measures the height of the window's visible display frame,
 * which shrinks while the soft keyboard covers part of the window. The first nonzero measurement
 * is stored in the activity's reload state. Later passes print the difference whenever the height
 * differs from that stored value.
 */
package app.balance2;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.welnorix.balance.recharge.BalanceRechargeActivity;

import androidx.compose.runtime.MutableState;

/**
 * SoftKeyBoard显示监听器
 */
public final class SoftKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final BalanceRechargeActivity activity;

    public SoftKeyboardListener(BalanceRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        int _v = BalanceRechargeActivity.defaultCode;
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int currentHeight = rect.height();
        MutableState mutableState = activity.getReloadMutable();

        int lastSoftKeyboardHeightPixels = ((Number) mutableState.getValue()).intValue();
        // The stored value is written only while it is 0, so every later comparison is against the
        // first height recorded.
        if (lastSoftKeyboardHeightPixels == 0) {
            mutableState.setValue(currentHeight);
            return;
        }
        lastSoftKeyboardHeightPixels = ((Number) mutableState.getValue()).intValue();
        if (lastSoftKeyboardHeightPixels != currentHeight) {
            // For example, a stored value of 2000 and a current height of 1200 prints
            // "SoftKeyboard height = 800".
            String str = "SoftKeyboard height = " + (((Number) mutableState.getValue()).intValue() - currentHeight);
            System.out.println(str);
        }
    }
}
