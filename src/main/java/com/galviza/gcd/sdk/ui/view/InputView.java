/*
 * A text field wrapper whose behaviour is picked by an int type. initAttrs reads the type (default
 * email), hint, digit limit and date picker settings, then initViews inflates the layout, wires
 * the text watcher, focus and touch handlers, and builds one mode object for the type. Each mode's
 * constructor sets the eye button, input type and filters, and since the mode classes are inner
 * classes that use editText and eyeButton, they can only be built after initViews has found those
 * views. On each text change the watcher updates the clear button, re-applies the mode's filters
 * and, for the grouped type, rewrites the text into space-separated groups of four. get returns
 * the text with all spaces removed.
 */
package com.galviza.gcd.sdk.ui.view;


import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.galviza.gcd.sdk.BaseFrameLayout;
import com.galviza.gcd.sdk.DatePickerDialog;
import com.galviza.gcd.sdk.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class InputView extends BaseFrameLayout implements TextWatcher, View.OnFocusChangeListener {

    public static final int TYPE_PASSWORD = 1;
    public static final int TYPE_EMAIL = 2;
    public static final int TYPE_PHONE = 3;
    public static final int TYPE_DATE = 4;
    public static final int TYPE_NUMBER = 5;
    public static final int TYPE_NUMBER_PASSWORD = 6;
    public static final int TYPE_GROUPED_PASSWORD = 7;
    public static final int TYPE_DIGITS_TEXT = 8;

    /**
     * One of the TYPE_ constants; an unknown value leaves mode null, so no mode-specific setup or
     * filtering takes place.
     */
    public int type;

    public String hint;

    /**
     * Limit used by the length filters; zero or less adds no length filter at all.
     */
    public int digits;

    public String datePickerTitle;

    public int datePickerMode;
    public String dateFormat;
    public boolean hideClearButton;

    public FocusChangeListener focusChangeListener;

    public InputChangeListener inputChangeListener;

    public AppCompatEditText editText;

    public ImageView clearButton;
    public ImageView eyeButton;

    /**
     * Spaceless text captured before the latest user edit; it is not overwritten during the
     * grouped reformat pass.
     */
    public CharSequence beforeText;

    /**
     * Holds one mode inner-class instance, tested with instanceof in afterTextChanged to pick
     * which filters to re-apply.
     */
    public Object mode;
    public DatePickerDialog datePicker;
    public boolean passwordVisible;
    /**
     * True while afterTextChanged rewrites grouped text, so the nested watcher pass caused by its
     * setText skips both reformatting and the beforeText capture.
     */
    public boolean formatting = false;

    public InputView(Context context) {
        super(context);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Same shape as InputFilter.filter: an empty string rejects the whole inserted source, and
     * null keeps it. The entire source is tested, so pasting "12 a" drops all four characters.
     */
    public static CharSequence filterDigitsAndSpaces(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (!Pattern.matches("[\\d ]*", source)) {
            return "";
        }
        return null;
    }

    /**
     * An empty source also matches, so deletions always pass.
     */
    public static CharSequence filterDigits(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (!Pattern.matches("\\d*", source)) {
            return "";
        }
        return null;
    }

    /**
     * Allows ASCII letters, digits, hyphen and underscore; any other character rejects the whole
     * insert.
     */
    public static CharSequence filterAlphanumeric(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (!Pattern.matches("([a-zA-Z0-9]|-|_)*", source)) {
            return "";
        }
        return null;
    }

    @Override
    public void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InputView);
        type = ta.getInt(R.styleable.InputView_gcd_input_view_input_type, TYPE_EMAIL);
        hint = ta.getString(R.styleable.InputView_gcd_input_view_hint);
        digits = ta.getInt(R.styleable.InputView_gcd_input_view_number_digits, 0);
        datePickerTitle = ta.getString(R.styleable.InputView_gcd_input_view_date_picker_title);
        ta.getColor(R.styleable.InputView_gcd_input_view_date_picker_btn_color, 0xFF000000);
        // 1 shows day, month and year wheels, and 2 hides the day wheel (see openDatePicker).
        datePickerMode = ta.getInt(R.styleable.InputView_gcd_input_view_date_picker_mode, 1);
        dateFormat = ta.getString(R.styleable.InputView_gcd_input_view_date_result_format);
        hideClearButton = ta.getBoolean(R.styleable.InputView_gcd_input_view_hide_clear_btn, false);
        ta.recycle();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        inflate(getContext(), R.layout.gcd_input_view_layout, this);
        View container = findViewById(R.id.gcd_container);
        editText = findViewById(R.id.gcd_edit);
        clearButton = findViewById(R.id.gcd_clear);
        eyeButton = findViewById(R.id.gcd_eye);
        View errorModule = findViewById(R.id.gcd_error_module);
        TextView errorText = findViewById(R.id.gcd_error_text);
        editText.setHint(hint);
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);
        editText.setOnTouchListener(this::clearFocusOnTouch);
        clearButton.setOnClickListener(this::clearText);

        switch (this.type) {
            case TYPE_PHONE:
                mode = new PhoneMode();
                break;
            case TYPE_EMAIL:
                mode = new EmailMode();
                break;
            case TYPE_PASSWORD:
                mode = new PasswordMode();
                break;
            case TYPE_NUMBER:
                mode = new NumberMode();
                break;
            case TYPE_DATE:
                mode = new DateMode();
                break;
            case TYPE_NUMBER_PASSWORD:
                mode = new NumberPasswordMode();
                break;
            case TYPE_GROUPED_PASSWORD:
                mode = new GroupedMode();
                break;
            case TYPE_DIGITS_TEXT:
                mode = new DigitsTextMode();
                break;
        }
    }

    private void clearText(View v) {
        editText.setText("");
    }

    /**
     * The cap counts the spaces between groups of four: digits + (digits - 1) / 4. Example: 16
     * digits gives 16 + 15 / 4 = 19 characters, and 5 digits gives 6 for "1234 5".
     */
    public final void applyGroupedFilter() {
        InputFilter dispatcher = new InputFilterDispatcher(1);
        InputFilter[] filters = new InputFilter[digits > 0 ? 2 : 1];
        filters[0] = dispatcher;
        if (digits > 0) {
            int inputLength = digits;
            int length = inputLength + (inputLength - 1) / 4;
            filters[1] = new InputFilter.LengthFilter(length);
        }
        // Replaces the Editable's whole filter array, so the repeated calls from afterTextChanged
        // do not stack filters.
        editText.getEditableText().setFilters(filters);
    }

    public final void applyDigitsFilter() {
        InputFilter dispatcher = new InputFilterDispatcher(0);
        InputFilter[] filters = new InputFilter[digits > 0 ? 2 : 1];
        filters[0] = dispatcher;
        if (digits > 0) {
            filters[1] = new InputFilter.LengthFilter(digits);
        }
        editText.getEditableText().setFilters(filters);
    }

    public final void applyAlphanumericFilter() {
        InputFilter dispatcher = new InputFilterDispatcher(2);
        InputFilter[] filters = new InputFilter[digits > 0 ? 2 : 1];
        filters[0] = dispatcher;
        if (digits > 0) {
            filters[1] = new InputFilter.LengthFilter(digits);
        }
        editText.getEditableText().setFilters(filters);
    }

    /**
     * Strips every space, so grouped text "1234 5678" gives "12345678".
     */
    public String get() {
        return editText.getText().toString().replaceAll(" ", "");
    }

    public CharSequence getBefore() {
        return beforeText;
    }

    public int getDigit() {
        return digits;
    }

    public View getEdit() {
        return editText;
    }

    public Editable getEditable() {
        return editText.getText();
    }

    /**
     * Reports the inner EditText's focus, not this layout's.
     */
    @Override
    public boolean isFocused() {
        return editText.isFocused();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The clear button appears only while focused with text; with hideClearButton set it is
        // never touched here, and the focus listener is called either way.
        if (!hideClearButton) {
            if (hasFocus && editText.getText().length() > 0) {
                clearButton.setVisibility(VISIBLE);
            } else {
                clearButton.setVisibility(GONE);
            }
        }

        if (focusChangeListener != null) {
            focusChangeListener.onFocusChanged(hasFocus);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs for user edits and for every setText, including the reformat below, so each change
        // passes through filter re-application and the input listener.
        if (!hideClearButton) {
            if (s.length() == 0 || !editText.isFocused()) {
                clearButton.setVisibility(GONE);
            } else {
                clearButton.setVisibility(VISIBLE);
            }
        }

        if (mode != null) {
            if (mode instanceof NumberMode) {
                applyAlphanumericFilter();
            }

            if (mode instanceof NumberPasswordMode) {
                applyAlphanumericFilter();
            }

            // setText below re-enters this method at once with formatting true, and that nested
            // pass only resets the flag, so each user edit is reformatted once.
            if (mode instanceof GroupedMode) {
                applyGroupedFilter();
                if (formatting) {
                    formatting = false;
                } else {
                    formatting = true;
                    // format text
                    StringBuffer ret = new StringBuffer(s);
                    int cursorPosition = editText.getSelectionStart();
                    // Removes every space and inserts one wherever (i + 1) % 5 == 0, that is at 4,
                    // 9, 14, shifting the cursor for each change before it; i steps back after a
                    // deletion so the moved character is checked. Example: "12345" with cursor 5
                    // becomes "1234 5" with cursor 6.
                    for (int i = 0; i < ret.length(); i++) {
                        if (ret.charAt(i) == ' ') {
                            ret.delete(i, i + 1);
                            if (i < cursorPosition) {
                                cursorPosition -= 1;
                            }
                            i -= 1;
                        } else if ((i + 1) % 5 == 0) {
                            ret.insert(i, ' ');
                            if (i < cursorPosition) {
                                cursorPosition += 1;
                            }
                        }
                    }
                    // Drops a trailing space if one remains, so the text never ends with a
                    // separator.
                    if (ret.length() > 0 && ret.charAt(ret.length() - 1) == ' ') {
                        ret.delete(ret.length() - 1, ret.length());
                    }

                    editText.setText(ret);
                    // Clamped so the cursor stays within the rewritten text.
                    editText.setSelection(Math.min(ret.length(), cursorPosition));
                }
            }

            if (mode instanceof DigitsTextMode) {
                applyDigitsFilter();
            }
        }

        if (inputChangeListener != null) {
            inputChangeListener.onInputChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Skipped during the reformat pass, so beforeText keeps the spaceless text from before the
        // user's edit.
        if (!formatting) {
            beforeText = editText.getText().toString().replaceAll(" ", "");
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the EditText still handles it after focus is
     * cleared on press.
     */
    private boolean clearFocusOnTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            editText.clearFocus();
        }
        return false;
    }

    /**
     * Only the number, number-password and grouped types take the new limit and re-apply their
     * filter at once; other types ignore the call and keep digits as it was.
     */
    public void setDigit(int digit) {
        if (type == TYPE_NUMBER || type == TYPE_NUMBER_PASSWORD) {
            digits = digit;
            applyAlphanumericFilter();
        }

        if (type == TYPE_GROUPED_PASSWORD) {
            digits = digit;
            applyGroupedFilter();
        }
    }

    public void setHint(String hint) {
        this.hint = hint;
        editText.setHint(hint);
    }

    public void setOnInputChangeListener(InputChangeListener listener) {
        this.inputChangeListener = listener;
    }

    public void setOnInputFocusChangeListener(FocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    /**
     * text must not be null, since its length is read for the cursor, which lands at the length of
     * the string passed in.
     */
    public void setText(String text) {
        editText.setText(text);
        editText.setSelection(text.length());
    }

    // Switches between plain and masked text while keeping the current selection
    public static void togglePasswordVisibility(InputView view) {
        int selectionStart = view.editText.getSelectionStart();
        int selectionEnd = view.editText.getSelectionEnd();
        TextView edit = view.editText;
        boolean visible = view.passwordVisible;
        view.passwordVisible = !visible;
        // passwordVisible starts false, so the first toggle shows plain text and the open-eye
        // icon.
        edit.setTransformationMethod(!visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        view.editText.setSelection(selectionStart, selectionEnd);
        view.eyeButton.setImageResource(view.passwordVisible ? R.drawable.gcd_edit_eye_open : R.drawable.gcd_edit_eye_close);
    }

    public interface InputChangeListener {
        void onInputChanged();
    }

    public interface FocusChangeListener {
        void onFocusChanged(boolean focused);
    }

    /**
     * Text starts masked through the password input type, and the visible eye button switches
     * masking on each tap.
     */
    public class PasswordMode {
        public PasswordMode() {
            eyeButton.setVisibility(VISIBLE);
            eyeButton.setOnClickListener(this::togglePassword);
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }

        private void togglePassword(View v) {
            togglePasswordVisibility(InputView.this);
        }
    }

    public class EmailMode {
        public EmailMode() {
            eyeButton.setVisibility(GONE);
            eyeButton.setOnClickListener(null);
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
        }
    }

    public class PhoneMode {
        public PhoneMode() {
            eyeButton.setVisibility(GONE);
            eyeButton.setOnClickListener(null);
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        }
    }

    /**
     * Makes the field non-focusable so it cannot be typed into; taps on the field, the arrow
     * button or the whole view open the date picker instead.
     */
    public class DateMode {
        public DateMode() {
            eyeButton.setVisibility(VISIBLE);
            eyeButton.setOnClickListener(null);
            eyeButton.setImageResource(R.drawable.gcd_right_arrow3);
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setFocusable(false);
            editText.setOnClickListener(this::openDatePicker);
            eyeButton.setOnClickListener(this::openDatePicker);
            InputView.this.setOnClickListener(this::openDatePicker);
        }

        /**
         * The dialog is created once and reused, with formatDate as its result listener. Month
         * names go into the static DatePickerDialog field, so every picker shares them, and a mode
         * other than 1 or 2 leaves wheel visibility as it was. The start date is the Calendar
         * stored in the field's tag, or the current date if none is stored.
         */
        public final void openDatePicker(View view) {
            if (datePicker == null) {
                datePicker = new DatePickerDialog(getContext());
                datePicker.listener = this::formatDate;
            }

            DatePickerDialog dialog = datePicker;
            int pickerMode = datePickerMode;
            dialog.formatStyle = pickerMode;
            List<String> labels = DatePickerDialog.MonthNames.getMonthNames(pickerMode);
            DatePickerDialog.monthNames = labels.toArray(new String[0]);
            dialog.show();
            if (pickerMode != 1) {
                if (pickerMode == 2) {
                    dialog.dayWheel.setVisibility(GONE);
                    dialog.monthWheel.setVisibility(VISIBLE);
                    dialog.yearWheel.setVisibility(VISIBLE);
                }
            } else {
                dialog.dayWheel.setVisibility(VISIBLE);
                dialog.monthWheel.setVisibility(VISIBLE);
                dialog.yearWheel.setVisibility(VISIBLE);
            }

            Calendar tag = (Calendar) editText.getTag();
            Calendar calendar = tag == null ? Calendar.getInstance() : tag;
            datePicker.selectedDate.setDate(calendar);
            datePicker.titleView.setText(datePickerTitle);
        }

        /**
         * Stores the chosen Calendar in the tag so the next open starts there. A dateFormat
         * attribute wins; otherwise mode 2 gives "MM/yy" and any other mode "dd/MMM/yyyy", with
         * English month names.
         */
        public void formatDate(Calendar cal) {
            editText.setTag(cal);
            editText.setText(new SimpleDateFormat(dateFormat != null ? dateFormat : (datePicker.formatStyle != 2 ? "dd/MMM/yyyy" : "MM/yy"), Locale.ENGLISH).format(cal.getTime().getTime()));
        }
    }

    public class NumberMode {
        public NumberMode() {
            eyeButton.setVisibility(GONE);
            eyeButton.setOnClickListener(null);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            applyAlphanumericFilter();
        }
    }

    public class NumberPasswordMode {
        public NumberPasswordMode() {
            eyeButton.setVisibility(VISIBLE);
            eyeButton.setOnClickListener(this::togglePassword);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            applyAlphanumericFilter();
        }

        private void togglePassword(View v) {
            togglePasswordVisibility(InputView.this);
        }
    }

    /**
     * setRawInputType changes only the content type integer, so a numeric keyboard is requested
     * while the text input type set just before stays in place.
     */
    public class GroupedMode {
        public GroupedMode() {
            eyeButton.setVisibility(GONE);
            eyeButton.setOnClickListener(null);
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
            editText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            applyGroupedFilter();
        }
    }

    /**
     * Uses dispatcher variant 0 with a plain digit-count cap, not the grouped length formula.
     */
    public class DigitsTextMode {
        public DigitsTextMode() {
            eyeButton.setVisibility(GONE);
            eyeButton.setOnClickListener(null);
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
            applyDigitsFilter();
        }
    }
}
