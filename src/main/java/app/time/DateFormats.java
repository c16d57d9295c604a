package app.time;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DateFormats {

    public static final int FLAG_DEFAULT = 0;

    // The formatters are built once at class load; the instances are not kept.
    static {
        // Each constructor validates its pattern, so a malformed pattern fails class
        // initialization.
        new SimpleDateFormat("MMM d, yyyy, h:mm a", Locale.ENGLISH);
        new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
        new SimpleDateFormat("MMM, yyyy", Locale.ENGLISH);
    }

}
