/*
 * Holds one ad request as public final fields and flattens it into an Android Parcel. The
 * constructor sets every field once and replaces a null argument with an empty container for
 * networkExtras, publisherExtras and targetingNames. equals and hashCode cover all fields except
 * versionInfo, so two requests that differ only there count as the same. writeToParcel writes the
 * fields in id order between beginObjectHeader and finishObjectHeader, and CREATOR provides the
 * reading side that the Parcelable framework uses.
 */
package ads.client;

import static parcelio.ParcelFieldWriter.beginObjectHeader;
import static parcelio.ParcelFieldWriter.finishObjectHeader;
import static parcelio.ParcelFieldWriter.writeBundle;
import static parcelio.ParcelFieldWriter.writeFieldHeader;
import static parcelio.ParcelFieldWriter.writeList;
import static parcelio.ParcelFieldWriter.writeParcelable;
import static parcelio.ParcelFieldWriter.writeString;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import adsutil.Logger2;
import common.ObjectUtils;
import safeparcel.SafeParcelableBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Immutable ad request sent across a binder. The field ids and sizes in writeToParcel are its wire
 * format. Renumbering a field, or changing its size, breaks any reader that expects the current
 * layout.
 */
public final class AdRequestParcel extends SafeParcelableBase {
    /**
     * Android finds this static field by name to rebuild an AdRequestParcel from a Parcel; it is a
     * LoadMallPopContinuation built with the argument 7, and what it reads has to line up with the
     * ids that writeToParcel emits.
     */
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new LoadMallPopContinuation(7);

    public final int version;
    public final long requestTime;
    /**
     * Never null once constructed, because a null argument is replaced with an empty Bundle, so
     * writeBundle at id 3 and the bundlesEqual check always receive an object.
     */
    public final Bundle networkExtras;
    public final int childDirected;
    /**
     * Stored exactly as passed, so it may be null; it goes out through writeList at id 5.
     */
    public final List testDevices;
    public final boolean manualImpressionsEnabled;
    public final int requestedOrientation;

    public final boolean designedForFamilies;
    public final String contentUrl;
    public final MessageParcel contentInfo;
    public final Location location;
    public final String requestAgent;
    public final Bundle publisherExtras;
    /**
     * Unlike networkExtras and publisherExtras, this Bundle keeps a null argument, so it can be
     * null when written at id 14 and when compared in equals.
     */
    public final Bundle pluginExtras;
    public final List keywords;
    public final String adContentSource;
    public final String customTargeting;
    public final String adUnitId;

    public final boolean immersiveMode;
    /**
     * Ignored by equals and hashCode, yet writeToParcel still sends it at id 19.
     */
    public final StringPairParcel versionInfo;
    public final int mobileAdsVersion;
    public final int pageSize;
    public final String adFormat;
    /**
     * Never null after construction; a null argument becomes an empty ArrayList, which is then
     * written at id 22.
     */
    public final List targetingNames;
    public final int requestFlags;
    public final long lastUpdateTime;
    public final long expiryTime;


    /**
     * The parameter order differs from the field order. customTargeting and adUnitId come before
     * immersiveMode, adContentSource follows mobileAdsVersion, and pageSize follows
     * targetingNames, so callers must pass arguments by position. A null networkExtras or
     * publisherExtras becomes an empty Bundle, and a null targetingNames becomes an empty
     * ArrayList. Every other argument, including null, is stored as given.
     */
    public AdRequestParcel(int version, long requestTime, Bundle networkExtras, int childDirected, List testDevices, boolean manualImpressionsEnabled, int requestedOrientation, boolean designedForFamilies, String contentUrl, MessageParcel contentInfo, Location location, String requestAgent, Bundle publisherExtras, Bundle pluginExtras, List keywords, String customTargeting, String adUnitId, boolean immersiveMode, StringPairParcel versionInfo, int mobileAdsVersion, String adContentSource, ArrayList targetingNames, int pageSize, String adFormat, int requestFlags, long lastUpdateTime, long expiryTime) {
        new Bundle();

        this.version = version;
        this.requestTime = requestTime;
        this.networkExtras = networkExtras == null ? new Bundle() : networkExtras;
        this.childDirected = childDirected;
        this.testDevices = testDevices;
        this.manualImpressionsEnabled = manualImpressionsEnabled;
        this.requestedOrientation = requestedOrientation;
        this.designedForFamilies = designedForFamilies;
        this.contentUrl = contentUrl;
        this.contentInfo = contentInfo;
        this.location = location;
        this.requestAgent = requestAgent;
        this.publisherExtras = publisherExtras == null ? new Bundle() : publisherExtras;
        this.pluginExtras = pluginExtras;
        this.keywords = keywords;
        this.customTargeting = customTargeting;
        this.adUnitId = adUnitId;
        this.immersiveMode = immersiveMode;
        this.versionInfo = versionInfo;
        this.mobileAdsVersion = mobileAdsVersion;
        this.adContentSource = adContentSource;
        // The parameter is typed ArrayList while the field is the wider List, so a caller holding
        // another List implementation has to copy it into an ArrayList first.
        this.targetingNames = targetingNames == null ? new ArrayList() : targetingNames;
        this.pageSize = pageSize;
        this.adFormat = adFormat;
        this.requestFlags = requestFlags;
        this.lastUpdateTime = lastUpdateTime;
        this.expiryTime = expiryTime;
    }

    /**
     * Bundles are compared through Logger2.bundlesEqual and the other reference fields through
     * ObjectUtils.equal. versionInfo takes no part in the comparison.
     */
    public final boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false without reading any field.
        if (!(other instanceof AdRequestParcel)) {
            return false;
        } else {
            AdRequestParcel adRequestParcel = (AdRequestParcel)other;
            // The && chain stops at the first mismatch, so the primitive checks on version and
            // requestTime run before any bundle or list comparison. For example, two requests
            // built from identical arguments except versionInfo pass every test here and are
            // equal.
            return this.version == adRequestParcel.version && this.requestTime == adRequestParcel.requestTime && Logger2.bundlesEqual(this.networkExtras, adRequestParcel.networkExtras) && this.childDirected == adRequestParcel.childDirected && ObjectUtils.equal(this.testDevices, adRequestParcel.testDevices) && this.manualImpressionsEnabled == adRequestParcel.manualImpressionsEnabled && this.requestedOrientation == adRequestParcel.requestedOrientation && this.designedForFamilies == adRequestParcel.designedForFamilies && ObjectUtils.equal(this.contentUrl, adRequestParcel.contentUrl) && ObjectUtils.equal(this.contentInfo, adRequestParcel.contentInfo) && ObjectUtils.equal(this.location, adRequestParcel.location) && ObjectUtils.equal(this.requestAgent, adRequestParcel.requestAgent) && Logger2.bundlesEqual(this.publisherExtras, adRequestParcel.publisherExtras) && Logger2.bundlesEqual(this.pluginExtras, adRequestParcel.pluginExtras) && ObjectUtils.equal(this.keywords, adRequestParcel.keywords) && ObjectUtils.equal(this.customTargeting, adRequestParcel.customTargeting) && ObjectUtils.equal(this.adUnitId, adRequestParcel.adUnitId) && this.immersiveMode == adRequestParcel.immersiveMode && this.mobileAdsVersion == adRequestParcel.mobileAdsVersion && ObjectUtils.equal(this.adContentSource, adRequestParcel.adContentSource) && ObjectUtils.equal(this.targetingNames, adRequestParcel.targetingNames) && this.pageSize == adRequestParcel.pageSize && ObjectUtils.equal(this.adFormat, adRequestParcel.adFormat) && this.requestFlags == adRequestParcel.requestFlags && this.lastUpdateTime == adRequestParcel.lastUpdateTime && this.expiryTime == adRequestParcel.expiryTime;
        }
    }

    /**
     * The 26 slots follow field order, and versionInfo is left out. Reordering the slots changes
     * the hash value but not equality.
     */
    public final int hashCode() {
        // The 26 slots hold the 27 fields minus versionInfo; a new field needs both a slot here
        // and a matching check in equals, so that equal objects keep equal hashes.
        Object[] values = new Object[26];
        int intValue = this.version;
        // Primitives are autoboxed into Integer, Long or Boolean, and their hashCode values are
        // what Arrays.hashCode folds in.
        values[0] = intValue;
        long requestTimeValue = this.requestTime;
        values[1] = requestTimeValue;
        Bundle bundle = this.networkExtras;
        values[2] = bundle;
        intValue = this.childDirected;
        values[3] = intValue;
        List list = this.testDevices;
        values[4] = list;
        boolean flag = this.manualImpressionsEnabled;
        values[5] = flag;
        intValue = this.requestedOrientation;
        values[6] = intValue;
        flag = this.designedForFamilies;
        values[7] = flag;
        String text = this.contentUrl;
        values[8] = text;
        MessageParcel info = this.contentInfo;
        values[9] = info;
        Location loc = this.location;
        values[10] = loc;
        text = this.requestAgent;
        values[11] = text;
        Bundle publisherBundle = this.publisherExtras;
        values[12] = publisherBundle;
        bundle = this.pluginExtras;
        values[13] = bundle;
        list = this.keywords;
        values[14] = list;
        text = this.customTargeting;
        values[15] = text;
        text = this.adUnitId;
        values[16] = text;
        flag = this.immersiveMode;
        values[17] = flag;
        intValue = this.mobileAdsVersion;
        values[18] = intValue;
        text = this.adContentSource;
        values[19] = text;
        list = this.targetingNames;
        values[20] = list;
        intValue = this.pageSize;
        values[21] = intValue;
        text = this.adFormat;
        values[22] = text;
        intValue = this.requestFlags;
        values[23] = intValue;
        long lastUpdate = this.lastUpdateTime;
        values[24] = lastUpdate;
        long expiry = this.expiryTime;
        values[25] = expiry;
        // Arrays.hashCode starts at 1 and folds each slot as 31 * h + slotHash, with a null slot
        // adding 0; for a two-slot array {1, null} that gives 31 * (31 * 1 + 1) + 0 = 992.
        return Arrays.hashCode(values);
    }

    /**
     * Every field goes out as an id-and-size header followed by its value. An int or a boolean
     * takes 4 bytes and a long takes 8. Ids run from 1 to 27, and the object opened at start is
     * closed by finishObjectHeader after the last field.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        // start holds the position returned here and must reach finishObjectHeader unchanged, so
        // every field written below lands inside this one object.
        int start = beginObjectHeader(parcel, 20293);
        int versionValue = this.version;
        // The size declared in each header has to match the bytes produced by the write right
        // after it, because the header is the only record of how long the value is.
        writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(versionValue);
        long requestTimeValue = this.requestTime;
        writeFieldHeader(parcel, 2, 8);
        parcel.writeLong(requestTimeValue);
        // The writeBundle, writeList, writeString and writeParcelable helpers take the field id
        // directly, in place of a separate writeFieldHeader call followed by a raw write.
        writeBundle(parcel, 3, this.networkExtras);
        int childDirectedValue = this.childDirected;
        writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(childDirectedValue);
        writeList(parcel, 5, this.testDevices);
        boolean manualImpressions = this.manualImpressionsEnabled;
        writeFieldHeader(parcel, 6, 4);
        // Booleans are encoded as the int 1 or 0.
        parcel.writeInt(manualImpressions ? 1 : 0);
        int orientation = this.requestedOrientation;
        writeFieldHeader(parcel, 7, 4);
        parcel.writeInt(orientation);
        boolean forFamilies = this.designedForFamilies;
        writeFieldHeader(parcel, 8, 4);
        // designedForFamilies uses the same 1 or 0 int encoding as manualImpressionsEnabled at id
        // 6.
        parcel.writeInt(forFamilies ? 1 : 0);
        writeString(parcel, 9, this.contentUrl);
        // The caller's flags are passed on to nested parcelables.
        writeParcelable(parcel, 10, this.contentInfo, flags);
        writeParcelable(parcel, 11, this.location, flags);
        writeString(parcel, 12, this.requestAgent);
        writeBundle(parcel, 13, this.publisherExtras);
        // pluginExtras can be null at this point, since the constructor keeps a null argument for
        // it.
        writeBundle(parcel, 14, this.pluginExtras);
        writeList(parcel, 15, this.keywords);
        writeString(parcel, 16, this.customTargeting);
        writeString(parcel, 17, this.adUnitId);
        boolean immersive = this.immersiveMode;
        writeFieldHeader(parcel, 18, 4);
        parcel.writeInt(immersive ? 1 : 0);
        writeParcelable(parcel, 19, this.versionInfo, flags);
        int mobileAdsVersionValue = this.mobileAdsVersion;
        writeFieldHeader(parcel, 20, 4);
        parcel.writeInt(mobileAdsVersionValue);
        // Ids follow the write order rather than the declaration order: adContentSource is
        // declared before customTargeting but goes out at 21, right after mobileAdsVersion at 20.
        writeString(parcel, 21, this.adContentSource);
        writeList(parcel, 22, this.targetingNames);
        int pageSizeValue = this.pageSize;
        writeFieldHeader(parcel, 23, 4);
        // pageSize is declared before adFormat and is written before it, at id 23, although the
        // constructor takes it after targetingNames.
        parcel.writeInt(pageSizeValue);
        writeString(parcel, 24, this.adFormat);
        int requestFlagsValue = this.requestFlags;
        writeFieldHeader(parcel, 25, 4);
        parcel.writeInt(requestFlagsValue);
        long lastUpdate = this.lastUpdateTime;
        writeFieldHeader(parcel, 26, 8);
        parcel.writeLong(lastUpdate);
        long expiry = this.expiryTime;
        writeFieldHeader(parcel, 27, 8);
        // expiryTime at id 27 is the final field; a new field would take id 28 and has to be
        // written before finishObjectHeader.
        parcel.writeLong(expiry);
        // Must come after the last field write, since it completes the object that
        // beginObjectHeader opened at the position held in start.
        finishObjectHeader(parcel, start);
    }

}
