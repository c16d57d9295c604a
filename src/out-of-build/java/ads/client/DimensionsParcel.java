/*
 * Parcelable pair of width and height. It is written as a header-framed record with two int
 * fields, width as field 1 and height as field 2, each tagged with size 4.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import app.util3.RectFactory;
import safeparcel.AbstractSafeParcelable;

public final class DimensionsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DimensionsParcel> CREATOR = new LoadMallPopContinuation(4);
    public final int height;
    public final int width;

    /**
     * The constructor takes width first, then height, and writeToParcel emits them in that same
     * order.
     */
    public DimensionsParcel(int i, int i2) {
        this.width = i;
        this.height = i2;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = RectFactory.beginHeader(parcel, 20293);
        RectFactory.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.width);
        RectFactory.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.height);
        // The value returned by beginHeader must be passed back here to close the record.
        RectFactory.finishHeader(parcel, beginHeader);
    }
}
