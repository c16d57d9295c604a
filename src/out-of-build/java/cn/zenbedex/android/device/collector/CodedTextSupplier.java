/*
 * Holds a numeric code and a Context so a caller can fetch a text through the ThrowingSupplier
 * interface: get delegates to text, which picks a DeviceInfo description by the code, and only
 * code 121 uses the Context.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Provides a text chosen by a code; unknown codes give an empty string.
 */
final class CodedTextSupplier implements ThrowingSupplier {

    private final Context context;

    private int code;

    private CodedTextSupplier(final Context context, int code) {
        this.context = context;
        this.code = code;
    }

    public static CodedTextSupplier of(Context context, int code) {
        return new CodedTextSupplier(context, code);
    }

    public String text() {
        switch (code) {
            case 308:
                return DeviceInfo.describeDefault();

            case 121:
                return DeviceInfo.describe(context);

            // Any code other than 308 or 121 yields an empty string instead of an exception.
            default:
                return "";
        }
    }

    @Override
    public Object get() throws Throwable {
        return text();
    }
}
