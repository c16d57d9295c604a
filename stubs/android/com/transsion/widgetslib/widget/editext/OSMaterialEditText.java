// Stand-in for the OS widget library's material edit text (no public artifact): an edit field
// with a clear button, an underline that turns red on error, an error tip and a length counter.
// Callers use its R8 member names.
package com.transsion.widgetslib.widget.editext;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OSMaterialEditText extends LinearLayout {
    /** The edit field. */
    public final ExtendedEditText e;
    /** The clear button. */
    public final TextView q;
    /** The error tip. */
    public final TextView s;
    /** The length counter, shown by callers. */
    public final TextView d0;
    /** The counter's limit. */
    public int e0;
    /** Whether the field has content (the last f call's first value). */
    public boolean j0;
    /** Whether the clear button shows while there is text. */
    public boolean l0 = true;
    /** Whether the field has a clear button at all. */
    public boolean r0 = true;

    private final View underline;
    private boolean error;
    private boolean dialogMode;

    public OSMaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        e = new ExtendedEditText(context);
        e.setBackground(null);
        q = new TextView(context);
        q.setText("\u2715");
        q.setVisibility(GONE);
        q.setOnClickListener(v -> e.setText(""));
        row.addView(e, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(q, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        underline = new View(context);
        addView(underline, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) getResources().getDisplayMetrics().density)));
        s = new TextView(context);
        s.setTextColor(Color.RED);
        s.setVisibility(GONE);
        d0 = new TextView(context);
        d0.setVisibility(GONE);
        addView(s);
        addView(d0);
        e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                q.setVisibility(r0 && l0 && text.length() > 0 ? VISIBLE : GONE);
                d0.setText(text.length() + "/" + e0);
            }
        });
        refresh();
    }

    public ExtendedEditText getEditText() {
        return e;
    }

    public LinearLayout getRootLayout() {
        return this;
    }

    /** In a dialog the underline is drawn without the error colour. */
    public void setDialogMode(boolean dialogMode) {
        this.dialogMode = dialogMode;
        refresh();
    }

    /** Sets whether the field has content and whether it shows an error. */
    public void f(boolean hasContent, boolean error) {
        j0 = hasContent;
        this.error = error;
        refresh();
    }

    /** Shows the error tip, or hides it for an empty text. */
    public void a(CharSequence tip) {
        s.setText(tip);
        s.setVisibility(tip == null || tip.length() == 0 ? GONE : VISIBLE);
    }

    private void refresh() {
        underline.setBackgroundColor(error && !dialogMode ? Color.RED : Color.LTGRAY);
    }
}
