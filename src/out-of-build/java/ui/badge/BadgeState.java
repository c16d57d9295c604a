/*
 * Holds badge display settings as public fields and writes them to a Parcel in a fixed order, with
 * CREATOR built from a BadgeStateCreator. Nullable boxed fields go through writeSerializable, so a
 * null value is recorded, while the two CharSequence fields are flattened to plain strings. The
 * no-argument constructor sets alpha to 255, the two offsets and maxCharacterCount to -2, and
 * visible to true.
 */
package ui.badge;

import android.os.Parcel;
import android.os.Parcelable;

import ads.client2.BadgeStateCreator;

import java.util.Locale;

public final class BadgeState implements Parcelable {
    public static final Parcelable.Creator<BadgeState> CREATOR = new BadgeStateCreator(29);
    public Integer shapeRes;
    public Integer textAppearanceOverrideRes;
    public int alpha;
    public Integer backgroundColor;
    public Integer bottomPadding;
    public Boolean clickable;
    public CharSequence contentDescription;
    public Integer contentMargin;
    public Integer endPadding;
    public Integer horizontalInset;
    public int horizontalOffset;
    public String label;
    public Locale locale;
    public int maxCharacterCount;
    public Integer number;
    public int numberWidth;
    // Not written to the parcel.
    public int extraValue;
    public int resId;
    public Integer shapeAppearanceRes;
    public Integer startPadding;
    public Integer topPadding;
    public Integer strokeColor;
    public CharSequence tooltip;
    public Integer borderColor;
    public Integer verticalInset;
    public int verticalOffset;
    public Boolean visible;
    public Integer gravity;
    public Integer textAppearanceRes;
    public Integer textColor;

    public BadgeState() {
        // 255 is the top of the 0 to 255 alpha range, so a new badge starts fully opaque.
        this.alpha = 255;
        this.horizontalOffset = -2;
        this.verticalOffset = -2;
        this.maxCharacterCount = -2;
        this.visible = true;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written by writeToParcel, so no content flags are reported.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // This write order is the parcel format: a reader must take values in exactly this
        // sequence, and moving or adding a write shifts every later value.
        parcel.writeInt(this.resId);
        parcel.writeSerializable(this.backgroundColor);
        parcel.writeSerializable(this.textColor);
        parcel.writeSerializable(this.borderColor);
        parcel.writeSerializable(this.strokeColor);
        parcel.writeSerializable(this.textAppearanceRes);
        parcel.writeSerializable(this.gravity);
        parcel.writeSerializable(this.number);
        parcel.writeInt(this.alpha);
        parcel.writeString(this.label);
        parcel.writeInt(this.horizontalOffset);
        parcel.writeInt(this.verticalOffset);
        parcel.writeInt(this.maxCharacterCount);
        CharSequence charSequence = this.contentDescription;
        // Only the plain text is kept, so any spans are dropped, and a null description is written
        // as a null string.
        parcel.writeString(charSequence != null ? charSequence.toString() : null);
        CharSequence charSequence2 = this.tooltip;
        parcel.writeString(charSequence2 != null ? charSequence2.toString() : null);
        parcel.writeInt(this.numberWidth);
        parcel.writeSerializable(this.startPadding);
        parcel.writeSerializable(this.topPadding);
        parcel.writeSerializable(this.bottomPadding);
        parcel.writeSerializable(this.endPadding);
        parcel.writeSerializable(this.horizontalInset);
        parcel.writeSerializable(this.verticalInset);
        parcel.writeSerializable(this.shapeRes);
        parcel.writeSerializable(this.contentMargin);
        parcel.writeSerializable(this.shapeAppearanceRes);
        parcel.writeSerializable(this.textAppearanceOverrideRes);
        // Writing the Boolean and Locale as serialized objects lets a null visible stay distinct
        // from false.
        parcel.writeSerializable(this.visible);
        parcel.writeSerializable(this.locale);
        parcel.writeSerializable(this.clickable);
    }

    // Leaves every field at its Java default.
    public BadgeState(int i) {
    }
}
