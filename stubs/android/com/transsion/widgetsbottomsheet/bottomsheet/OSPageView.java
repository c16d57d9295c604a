// Stand-in for the OS bottom-sheet library's page view (no public artifact): one page of a
// sheet, a title bar (back, title, close) over the content, and an optional bottom button.
package com.transsion.widgetsbottomsheet.bottomsheet;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class OSPageView extends LinearLayout {
    final LinearLayout titleBar;
    private final TextView back;
    private final TextView title;
    private final TextView close;
    private final FrameLayout buttonRow;
    private final Button button;
    private final ProgressBar progress;

    public OSPageView(Context context, View content) {
        super(context);
        setOrientation(VERTICAL);
        int dp = (int) getResources().getDisplayMetrics().density;
        titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setPadding(16 * dp, 0, 16 * dp, 0);
        back = textButton(context, "\u2039");
        title = new TextView(context);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        close = textButton(context, "\u2715");
        titleBar.addView(back, new LayoutParams(48 * dp, 48 * dp));
        titleBar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(close, new LayoutParams(48 * dp, 48 * dp));
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, 56 * dp));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        buttonRow = new FrameLayout(context);
        buttonRow.setPadding(16 * dp, 8 * dp, 16 * dp, 8 * dp);
        buttonRow.setVisibility(GONE);
        button = new Button(context);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        buttonRow.addView(button, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        buttonRow.addView(progress, new FrameLayout.LayoutParams(36 * dp, 36 * dp, Gravity.CENTER));
        addView(buttonRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView textButton(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(22);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(GONE);
        return view;
    }

    /** Sets the title. */
    public void g(int titleRes) {
        title.setText(titleRes);
    }

    public void setTitle(int titleRes) {
        g(titleRes);
    }

    /** Sets what the close button does. */
    public void f(OnClickListener listener) {
        close.setOnClickListener(listener);
    }

    public void setOnCloseClickListener(OnClickListener listener) {
        f(listener);
    }

    /** Shows the back button. */
    public void d() {
        back.setVisibility(VISIBLE);
    }

    /** Sets what the back button does. */
    public void e(OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    /** Hides the title bar. */
    public void h() {
        titleBar.setVisibility(GONE);
    }

    /** Shows the bottom button with this text. */
    public void setLoadingBtnText(int textRes) {
        button.setText(textRes);
        buttonRow.setVisibility(VISIBLE);
    }

    public void setLoadingBtnClick(OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    void setLoading(boolean loading) {
        button.setEnabled(!loading);
        progress.setVisibility(loading ? VISIBLE : GONE);
    }

    void setCloseVisible(boolean visible) {
        close.setVisibility(visible ? VISIBLE : GONE);
    }
}
