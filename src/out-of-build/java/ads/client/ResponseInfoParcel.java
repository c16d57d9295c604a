package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import app.preview.ResponseInfoData;
import app.preview.ResponseInfoWrapper;
import app.util3.RectFactory;
import errors.AdError;
import safeparcel.AbstractSafeParcelable;

/**
 * Parcelable description of an ad response or error. It holds a code, a name and an id, an
 * optional nested cause of the same type, and an optional binder for a remote ResponseInfo. It
 * converts to an AdError or to a ResponseInfoData with a wrapped ResponseInfo. It is written as a
 * header-framed record with five numbered fields.
 */
public final class ResponseInfoParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResponseInfoParcel> CREATOR = new LoadMallPopContinuation(2);
    /**
     * Only one level of cause is converted. Both conversions copy this cause's code, name and id
     * but pass null as its own cause, so a chain A to B to C becomes A with cause B.
     */
    public final ResponseInfoParcel cause;
    public final int code;
    public final String id;
    public final String name;
    /**
     * Binder of a remote ResponseInfo. When it is null, toResponseInfo passes no wrapper.
     */
    public final IBinder responseBinder;

    public ResponseInfoParcel(int i, String str, String str2, ResponseInfoParcel responseInfoParcel, IBinder iBinder) {
        this.code = i;
        this.name = str;
        this.id = str2;
        this.cause = responseInfoParcel;
        this.responseBinder = iBinder;
    }

    public final AdError toAdapterResponseInfo() {
        AdError adError;
        ResponseInfoParcel responseInfoParcel = this.cause;
        if (responseInfoParcel == null) {
            adError = null;
        } else {
            adError = new AdError(responseInfoParcel.code, responseInfoParcel.name, responseInfoParcel.id, null);
        }
        // Example: code 3 with a cause of code 0 gives AdError(3, name, id, AdError(0, causeName,
        // causeId, null)).
        return new AdError(this.code, this.name, this.id, adError);
    }

    /**
     * Builds the cause the same way as toAdapterResponseInfo, then adds the ResponseInfo taken
     * from the binder.
     */
    public final ResponseInfoData toResponseInfo() {
        AdError adError;
        ResponseInfo responseInfo;
        ResponseInfoWrapper responseInfoWrapper;
        ResponseInfoParcel responseInfoParcel = this.cause;
        if (responseInfoParcel == null) {
            adError = null;
        } else {
            adError = new AdError(responseInfoParcel.code, responseInfoParcel.name, responseInfoParcel.id, null);
        }
        IBinder iBinder = this.responseBinder;
        if (iBinder == null) {
            responseInfo = null;
        } else {
            // An in-process ResponseInfo is used directly; otherwise the binder is wrapped in a
            // ResponseInfoProxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
            if (queryLocalInterface instanceof ResponseInfo) {
                responseInfo = (ResponseInfo) queryLocalInterface;
            } else {
                responseInfo = new ResponseInfoProxy(iBinder);
            }
        }
        if (responseInfo != null) {
            responseInfoWrapper = new ResponseInfoWrapper(responseInfo);
        } else {
            responseInfoWrapper = null;
        }
        return new ResponseInfoData(this.code, this.name, this.id, adError, responseInfoWrapper);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = RectFactory.beginHeader(parcel, 20293);
        RectFactory.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        RectFactory.writeString(parcel, 2, this.name);
        RectFactory.writeString(parcel, 3, this.id);
        // The cause is written as a nested parcelable under field 4 with the caller's flags.
        RectFactory.writeParcelable(parcel, 4, this.cause, i);
        // Field 5 carries the binder itself, so a reader can rebuild the ResponseInfo handle.
        RectFactory.writeBinder(parcel, 5, this.responseBinder);
        RectFactory.finishHeader(parcel, beginHeader);
    }
}
