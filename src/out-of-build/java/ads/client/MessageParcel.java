/*
 * Parcelable holding one string, written as a header-framed record whose only field is that string
 * under field number 15.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import app.util3.RectFactory;
import safeparcel.AbstractSafeParcelable;

public final class MessageParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MessageParcel> CREATOR = new LoadMallPopContinuation(5);
    public final String value;

    public MessageParcel(String str) {
        this.value = str;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = RectFactory.beginHeader(parcel, 20293);
        // A reader must look for field number 15. The record carries no other field numbers.
        RectFactory.writeString(parcel, 15, this.value);
        RectFactory.finishHeader(parcel, beginHeader);
    }
}
