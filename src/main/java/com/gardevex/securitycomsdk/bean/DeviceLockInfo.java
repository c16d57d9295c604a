/*
 * Holds two long timestamps, an expire time and an available time, and can be passed through an
 * Android Parcel. Android calls CREATOR to rebuild an instance from a Parcel or to size an array
 * of them. The values themselves are only stored and returned.
 */
package com.gardevex.securitycomsdk.bean;

public final class DeviceLockInfo implements android.os.Parcelable {
    public static final android.os.Parcelable.Creator<com.gardevex.securitycomsdk.bean.DeviceLockInfo> CREATOR = new android.os.Parcelable.Creator<com.gardevex.securitycomsdk.bean.DeviceLockInfo>() {
        @Override
        public com.gardevex.securitycomsdk.bean.DeviceLockInfo createFromParcel(android.os.Parcel parcel) {
            return new com.gardevex.securitycomsdk.bean.DeviceLockInfo(parcel);
        }

        @Override
        public com.gardevex.securitycomsdk.bean.DeviceLockInfo[] newArray(int size) {
            return new com.gardevex.securitycomsdk.bean.DeviceLockInfo[size];
        }
    };
    public long mAvailableTime;
    public long mExpireTime;

    /**
     * The arguments come in the order expireTime, availableTime, which is the reverse of the field
     * declaration order.
     */
    public DeviceLockInfo(long expireTime, long availableTime) {
        this.mExpireTime = expireTime;
        this.mAvailableTime = availableTime;
    }

    /**
     * The read order, expire then available, must match the write order in writeToParcel; swapping
     * either one would exchange the two values.
     */
    public DeviceLockInfo(android.os.Parcel parcel) {
        this.mExpireTime = parcel.readLong();
        this.mAvailableTime = parcel.readLong();
    }

    /**
     * A result of 0 marks no file descriptors in the flattened data.
     */
    public int describeContents() {
        return 0;
    }

    public long getAvailableTime() {
        return this.mAvailableTime;
    }

    public long getExpireTime() {
        return this.mExpireTime;
    }

    public java.lang.String toString() {
        return "ExpireTime: " + this.mExpireTime + ", AvailableTime : " + this.mAvailableTime;
    }

    public void writeToParcel(android.os.Parcel parcel, int i) {
        parcel.writeLong(this.mExpireTime);
        parcel.writeLong(this.mAvailableTime);
    }
}
