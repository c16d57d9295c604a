/*
 * Parcelable holding a single int in the safe-parcel layout. writeToParcel opens an object header,
 * writes field 2 and its value, then closes the header at the recorded start so the header covers
 * the payload. Reading goes through CREATOR, a LoadMallPopContinuation built with 1.
 */
package ads.client;

import static parcelio.ParcelFieldWriter.beginObjectHeader;
import static parcelio.ParcelFieldWriter.finishObjectHeader;
import static parcelio.ParcelFieldWriter.writeFieldHeader;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelableBase;

public final class IntegerParcel extends SafeParcelableBase {
    public static final Parcelable.Creator<IntegerParcel> CREATOR = new LoadMallPopContinuation(1);
    public final int intValue;

    public IntegerParcel(int intValue) {
        this.intValue = intValue;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        int start = beginObjectHeader(parcel, 20293);
        int value = this.intValue;
        // The size 4 matches the byte length of the int written next.
        writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(value);
        finishObjectHeader(parcel, start);
    }
}
