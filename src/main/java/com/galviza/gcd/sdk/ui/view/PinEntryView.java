/*
 * Draws a row of PIN boxes backed by one hidden EditText that holds the real input. Touching the
 * view focuses that transparent, cursorless EditText and opens the soft keyboard. After every
 * edit, its TextWatcher copies each character or the mask into the matching box, moves the box
 * accent and reports a complete PIN. Boxes are the children at indexes 0 to digits - 1 and the
 * EditText is the last child, an order that onMeasure, onLayout and the watcher rely on. Every box
 * reads mode and showError when drawing.
 */
package com.galviza.gcd.sdk.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.galviza.gcd.sdk.R;

public class PinEntryView extends ViewGroup {
    /**
     * Number of boxes and also the EditText's maximum length. It is read once from attributes and
     * defaults to 4.
     */
    public final int digits;
    public final int inputType;
    public final int digitWidth;
    public final int digitHeight;
    public final int digitStrokeColor;
    public final int digitSelectStrokeColor;
    public final int digitStrokeWidth;
    public final int digitBackground;
    public final int digitSpacing;
    public final int digitTextSize;
    public final int digitTextColor;
    public final int digitRadius;
    /**
     * Set as each box's elevation and also reserved as extra room: onMeasure adds it twice to both
     * width and height, and onLayout shifts boxes by it.
     */
    public int digitElevation;
    public final int accentColor;
    public final int accentWidth;
    /**
     * A value of 1 marks every box selected while focused. A value of 2 marks only the box for the
     * next character, or the last box once full. Any other value selects none.
     */
    public final int accentType;
    public final boolean accentRequiresFocus;
    /**
     * Shown in each filled box instead of the real character. An empty mask attribute makes the
     * boxes show the characters themselves, while a missing attribute keeps "*".
     */
    public String mask = "*";
    public EditText editText;
    public PinEnteredListener pinEnteredListener;
    public OnFocusChangeListener focusChangeListener;
    /**
     * When true, mode-1 boxes draw their stroke in the failure color. The next edit that leaves
     * text in the input clears it.
     */
    public boolean showError;
    /**
     * Mode 1 draws rectangular or rounded boxes with text, and mode 2 draws circles without text.
     * Any other value draws nothing in the boxes.
     */
    public int mode = 1;

    public PinEntryView(Context context) {
        this(context, null);
    }

    public PinEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // When an attribute is absent, the defaults are 4 digits, numeric input, 50dp square
        // boxes, 20dp spacing, 15sp text and 3dp accent width, with no radius, elevation or stroke
        // width.
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.GCDPinEntryView);

        digits = arr.getInt(R.styleable.GCDPinEntryView_gcd_numDigits, 4);
        inputType = arr.getInt(R.styleable.GCDPinEntryView_gcd_pinInputType, InputType.TYPE_CLASS_NUMBER);
        accentType = arr.getInt(R.styleable.GCDPinEntryView_gcd_accentType, 0);

        DisplayMetrics m = getResources().getDisplayMetrics();

        digitWidth = arr.getDimensionPixelSize(R.styleable.GCDPinEntryView_gcd_digitWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, m));
        digitHeight = arr.getDimensionPixelSize(R.styleable.GCDPinEntryView_gcd_digitHeight, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, m));
        digitSpacing = arr.getDimensionPixelSize(R.styleable.GCDPinEntryView_gcd_digitSpacing, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, m));
        digitTextSize = arr.getDimensionPixelSize(R.styleable.GCDPinEntryView_gcd_digitTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, m));
        accentWidth = arr.getDimensionPixelSize(R.styleable.GCDPinEntryView_gcd_accentWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, m));
        digitRadius = arr.getDimensionPixelSize(R.styleable.GCDPinEntryView_gcd_digitRadius, 0);
        digitElevation = arr.getDimensionPixelSize(R.styleable.GCDPinEntryView_gcd_digitElevation, 0);

        Resources.Theme theme = getContext().getTheme();
        TypedValue tv = new TypedValue();
        theme.resolveAttribute(android.R.attr.windowBackground, tv, true);
        digitBackground = arr.getColor(R.styleable.GCDPinEntryView_gcd_digitBackground, Color.TRANSPARENT);
        theme.resolveAttribute(android.R.attr.textColorPrimary, tv, true);
        digitTextColor = arr.getColor(R.styleable.GCDPinEntryView_gcd_digitTextColor, Color.BLACK);

        digitStrokeColor = arr.getColor(R.styleable.GCDPinEntryView_gcd_digitStrokeColor, Color.BLACK);
        digitSelectStrokeColor = arr.getColor(R.styleable.GCDPinEntryView_gcd_digitSelectStrokeColor, Color.BLUE);

        digitStrokeWidth = arr.getDimensionPixelSize(R.styleable.GCDPinEntryView_gcd_digitStrokeWidth, 0);
        accentColor = arr.getColor(R.styleable.GCDPinEntryView_gcd_pinAccentColor, Color.parseColor("#202046"));

        String m1 = arr.getString(R.styleable.GCDPinEntryView_gcd_mask);
        if (m1 != null) {
            mask = m1;
        }
        accentRequiresFocus = arr.getBoolean(R.styleable.GCDPinEntryView_gcd_accentRequiresFocus, true);
        // The array is recycled after the last read. The boxes and EditText are built only
        // afterwards because initViews uses these values.
        arr.recycle();

        initViews();
    }

    public int getAccentColor() {
        return accentColor;
    }

    public boolean getAccentRequiresFocus() {
        return accentRequiresFocus;
    }

    public int getAccentType() {
        return accentType;
    }

    public int getAccentWidth() {
        return accentWidth;
    }

    public int getDigitBackground() {
        return digitBackground;
    }

    public int getDigitElevation() {
        return digitElevation;
    }

    public int getDigitHeight() {
        return digitHeight;
    }

    public int getDigitSpacing() {
        return digitSpacing;
    }

    public int getDigitTextColor() {
        return digitTextColor;
    }

    public int getDigitTextSize() {
        return digitTextSize;
    }

    public int getDigitWidth() {
        return digitWidth;
    }

    public int getDigits() {
        return digits;
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Scans the children instead of returning the field. The first EditText found is the hidden
     * input, because the boxes are text views but not EditTexts. Returns null if no EditText
     * exists.
     */
    public EditText getEditTextView() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof EditText) {
                return (EditText) view;
            }
        }
        return null;
    }

    public int getInputType() {
        return inputType;
    }

    public String getMask() {
        return mask;
    }

    @Override
    public OnFocusChangeListener getOnFocusChangeListener() {
        return focusChangeListener;
    }

    /**
     * Stored here rather than on this ViewGroup. updateFocus calls it, with this view as the
     * source, whenever the hidden EditText gains or loses focus.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        focusChangeListener = onFocusChangeListener;
    }

    public PinEnteredListener getOnPinEnteredListener() {
        return pinEnteredListener;
    }

    public void setOnPinEnteredListener(PinEnteredListener listener) {
        pinEnteredListener = listener;
    }

    /**
     * Returns the live Editable of the hidden input, so edits made through it pass through the
     * same watcher.
     */
    public Editable getText() {
        return editText.getText();
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    /**
     * Box i is placed at left padding + elevation + i × (digitWidth + digitSpacing), lowered by
     * half the elevation. For example, width 100, spacing 40 and no padding or elevation put box 2
     * from 280 to 380.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < digits; i++) {
            View childView = getChildAt(i);
            int leftMargin = 0;
            if (i > 0) {
                leftMargin = digitSpacing * i;
            }
            childView.layout(
                    (digitWidth * i) + leftMargin + getPaddingLeft() + digitElevation, getPaddingTop() + digitElevation / 2,
                    (digitWidth * i) + leftMargin + getPaddingLeft() + digitWidth + digitElevation, getPaddingTop() + digitElevation / 2 + digitHeight
            );
        }

        // Child index digits is the hidden EditText. It is laid out as a 1-pixel-wide strip at the
        // left edge, so it can hold focus and input without taking space.
        View lastdigit = getChildAt(digits);
        lastdigit.layout(0, 0, 1, getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 4 digits of width 100 and spacing 40, the content width is 400 + 120 = 520, before
        // adding padding and twice the elevation. The incoming specs are ignored, so the view
        // always takes exactly this size.
        int contentWidth = (digits * digitWidth) + ((digits - 1) * digitSpacing);
        int widthSize = contentWidth + getPaddingLeft() + getPaddingRight() + digitElevation * 2;
        int heightSize = digitHeight + getPaddingTop() + getPaddingBottom() + digitElevation * 2;
        setMeasuredDimension(widthSize, heightSize);

        // Every child, boxes and EditText alike, is measured at the full view height. onLayout
        // then places the boxes at digitWidth by digitHeight.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // the content width is passed as is, without a measure mode
            child.measure(contentWidth, childHeightSpec);
        }
    }

    /**
     * Only the boxes are redrawn, since they are the AppCompatTextView children. Their onDraw
     * reads mode directly.
     */
    public void setMode(int newMode) {
        mode = newMode;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof AppCompatTextView) {
                view.invalidate();
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the SavedState built by onSaveInstanceState. Setting the text runs the
        // watcher, so the boxes refill and a full PIN is reported again. Any exception is logged
        // instead of thrown.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        try {
            editText.setText(ss.text);
            editText.setSelection(ss.text.length());
        } catch (Exception e) {
            Log.e("PinEntryView", "onRestoreInstanceState: ", e);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        // Only the entered text is saved alongside the superclass state.
        ss.text = editText.getText().toString();
        return ss;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press on an enabled view is consumed here: the hidden input takes focus and the soft
        // keyboard is asked to show, so tapping any box starts entry.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isEnabled()) {
            if (editText != null) {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof AppCompatTextView) {
                view.invalidate();
            }
        }
    }

    public void setText(CharSequence text) {
        // Text longer than the box count keeps only its leading part; for example, "123456" with 4
        // digits becomes "1234". Setting it runs the watcher, which fills the boxes and reports a
        // full PIN.
        if (!TextUtils.isEmpty(text) && text.length() > digits) {
            text = text.subSequence(0, digits);
        }
        editText.setText(text);
    }

    /**
     * Runs through the watcher, so every box empties. When focused with accentType 2, the accent
     * returns to the first box.
     */
    public void clear() {
        editText.setText("");
    }

    /**
     * Recomputes the accent from the current length. With accentType 2 and 4 digits, length 2
     * selects box 2 and length 4 selects box 3, the last box. Losing focus deselects every box.
     * The cursor is kept at the end so typing always appends.
     */
    private void updateFocus(View view, boolean hasFocus) {
        int pos = editText.getText().length();
        for (int i = 0; i < digits; i++) {
            View v = getChildAt(i);
            v.setSelected(hasFocus && (accentType == 1 || accentType == 2 && (i == pos || (i == digits - 1 && pos == digits))));
        }
        editText.setSelection(pos);
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(this, hasFocus);
        }
    }

    /**
     * Adds the boxes first and the EditText last. That order makes getChildAt(i) a box for every i
     * below digits and getChildAt(digits) the input.
     */
    public final void initViews() {
        for (int i = 0; i < digits; i++) {
            PinDigitView pinDigitView = new PinDigitView(getContext(), null);
            pinDigitView.setWidth(digitWidth);
            pinDigitView.setHeight(digitHeight);
            pinDigitView.setTextColor(digitTextColor);
            pinDigitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, digitTextSize);
            pinDigitView.setGravity(Gravity.CENTER);

            pinDigitView.setElevation(digitElevation);
            addView(pinDigitView);
        }

        // The input is hidden by a transparent background, transparent text and no cursor. The
        // length filter stops it from holding more characters than there are boxes.
        editText = new EditText(getContext());
        editText.setEnabled(isEnabled());
        editText.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        editText.setTextColor(getResources().getColor(android.R.color.transparent));
        editText.setCursorVisible(false);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(digits)});
        editText.setInputType(inputType);
        // Asks the keyboard not to switch to a full-screen extract editor, and sets Done as its
        // action key.
        editText.setImeOptions(
                EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE
        );

        editText.setOnFocusChangeListener((v, hasFocus) -> updateFocus(v, hasFocus));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // elapsed is the number of entered characters. The first such edit after an error
                // resets showError and redraws the boxes.
                int elapsed = s.length();
                if (showError && elapsed > 0) {
                    setShowError(false);
                }

                // Box i shows the mask if at least i + 1 characters exist, or the i-th character
                // when the mask is empty, and is blank otherwise. For example, "12" in 4 boxes
                // gives *, *, blank, blank.
                for (int i = 0; i < digits; i++) {
                    if (s.length() > i) {
                        String text;
                        if (mask != null && mask.length() != 0) {
                            text = mask;
                        } else {
                            text = String.valueOf(s.charAt(i));
                        }
                        ((TextView) getChildAt(i)).setText(text);
                    } else {
                        ((TextView) getChildAt(i)).setText("");
                    }

                    // The accent changes only while the input has focus, using the same rule as
                    // updateFocus.
                    if (editText.hasFocus()) {
                        View v = getChildAt(i);
                        v.setSelected(accentType == 1 || accentType == 2 && (i == elapsed || (i == digits - 1 && elapsed == digits)));
                    }
                }

                // Fires on each edit that leaves the text exactly full, so setting an already full
                // text again reports the PIN again.
                if (elapsed == digits && pinEnteredListener != null) {
                    pinEnteredListener.onPinEntered(s.toString());
                }
            }
        });
        addView(editText);
    }

    public interface PinEnteredListener {
        void onPinEntered(String pin);
    }

    /**
     * The parcel holds the superclass state followed by the text, and CREATOR reads them back in
     * that order.
     */
    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public String text;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            text = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(text);
        }
    }

    /**
     * Reads the enclosing view's fields at draw time, so mode, showError, colors and sizes are
     * shared by all boxes.
     */
    public class PinDigitView extends AppCompatTextView {

        public final Paint strokePaint;

        /**
         * Always delegates with a null attribute set, so boxes never take XML attributes.
         */
        public PinDigitView(Context context, AttributeSet attributeSet) {
            this(context, null, 0);
        }

        public PinDigitView(Context context, AttributeSet attributeSet, int defStyleAttr) {
            super(context, attributeSet, defStyleAttr);

            Paint bgPaint = new Paint();
            bgPaint.setStyle(Paint.Style.FILL);
            bgPaint.setColor(accentColor);

            // Reused across draws. Its color is reset on every mode-1 draw from the error and fill
            // state.
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(digitStrokeWidth);
            strokePaint.setColor(digitStrokeColor);

            // In layout previews, a filled dot is shown so the box is visible without input.
            if (isInEditMode()) {
                setText("●");
            }

            setLayerType(View.LAYER_TYPE_NONE, null);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // The stroke uses the failure color while showError is set. Otherwise it uses the
            // select color if the box has text or is selected, and the normal stroke color if not.
            if (mode == 1) {
                if (showError) {
                    strokePaint.setColor(getResources().getColor(R.color.gcd_color_fail));
                } else {
                    int color = digitStrokeColor;
                    if (!TextUtils.isEmpty(getText()) || isSelected()) {
                        color = digitSelectStrokeColor;
                    }
                    strokePaint.setColor(color);
                }

                // The rect is inset by half the stroke width so the stroke, which is centred on
                // the edge, stays inside the view. For example, stroke 4 in a 100-wide box spans 2
                // to 98.
                if (digitRadius > 0) {
                    RectF digitRectF = new RectF(digitStrokeWidth / 2f, digitStrokeWidth / 2f,
                            getWidth() - digitStrokeWidth / 2f, getHeight() - digitStrokeWidth / 2f);

                    Paint bgPaint = new Paint();
                    bgPaint.setColor(digitBackground);
                    bgPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRoundRect(digitRectF, digitRadius, digitRadius, bgPaint);
                    canvas.drawRoundRect(digitRectF, digitRadius, digitRadius, strokePaint);
                } else {
                    Paint bgPaint = new Paint();
                    bgPaint.setColor(digitBackground);
                    bgPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(new Rect(0, 0, getWidth(), getHeight()), bgPaint);
                    canvas.drawRect(new Rect(0, 0, getWidth(), getHeight()), strokePaint);
                }
                // Text is drawn last, on top of the fill and stroke.
                super.onDraw(canvas);
            }

            // Circle mode never calls super.onDraw, so neither the mask nor characters appear, and
            // a filled box shows only as an inner disc. With height 150, the ring has radius 50
            // and the disc 37.5.
            if (mode == 2) {
                float xPos = (getWidth() / 2f);
                float yPos = (getHeight() / 2f);
                float radius = getHeight() / 3f;
                float backRadius = getHeight() / 4f;

                Paint circlePaint = new Paint();
                circlePaint.setStyle(Paint.Style.STROKE);
                circlePaint.setStrokeWidth(2);

                Paint innerPaint = new Paint();
                innerPaint.setStyle(Paint.Style.FILL);

                int grey = Color.parseColor("#858A8F");
                int blue = Color.parseColor("#202046");
                // A box with text gets a ring and disc in the color named blue. An empty, selected
                // box gets only the ring in that color, and any other box gets a grey ring.
                if (!TextUtils.isEmpty(getText())) {
                    circlePaint.setColor(blue);
                    innerPaint.setColor(blue);
                    canvas.drawCircle(xPos, yPos, radius, circlePaint);
                    canvas.drawCircle(xPos, yPos, backRadius, innerPaint);
                } else if (isSelected()) {
                    circlePaint.setColor(blue);
                    canvas.drawCircle(xPos, yPos, radius, circlePaint);
                } else {
                    circlePaint.setColor(grey);
                    canvas.drawCircle(xPos, yPos, radius, circlePaint);
                }
            }
        }
    }
}
