/*
 * Parcelable pair of strings in the safe-parcel layout: writeToParcel writes the key as field 1
 * and the value as field 2 inside an object header that is opened first and closed last. Reading
 * goes through CREATOR, a LoadMallPopContinuation built with 0.
 */
package ads.client;

import static parcelio.ParcelFieldWriter.beginObjectHeader;
import static parcelio.ParcelFieldWriter.finishObjectHeader;
import static parcelio.ParcelFieldWriter.writeString;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelableBase;

public final class StringPairParcel extends SafeParcelableBase {
    public static final Parcelable.Creator<StringPairParcel> CREATOR = new LoadMallPopContinuation(0);
    public final String key;
    public final String value;

    public StringPairParcel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position is needed by finishObjectHeader to close the header.
        int start = beginObjectHeader(parcel, 20293);
        writeString(parcel, 1, this.key);
        writeString(parcel, 2, this.value);
        finishObjectHeader(parcel, start);
    }

}
