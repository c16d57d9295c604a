/*
 * Holds one coupon record from server replies and implements Parcelable so it can move between
 * Android components. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, one read per write. If a field is added, removed or moved in one method, the other
 * must change the same way, or every later field will be read from the wrong slot. Booleans go
 * into the parcel as single bytes.
 */
package com.galviza.gcd.sdk.http.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponItem implements Parcelable {
    public String id;
    public String couponType;
    public long nominaValue;//金额，单位是分
    public long limitAmt;
    public String couponName;
    public long createTime;
    public long updateTime;
    public long startTime;
    public long endTime;
    public int appSource;
    public String actName;
    public String actNo;
    public int busRes;
    public long consumeAmt;
    public long consumeTime;
    public String couponCode;
    public long couponId;
    public String couponSubhead;//优惠券副标题
    public String createId;
    public String limtType;
    public String orderNo;
    public String reqSn;
    public String spreaderId;
    public String spuCode;
    public String status;
    public String transType;
    public String updateId;
    /**
     * Defaults to false. It is written to the parcel, so its value survives being passed between
     * components.
     */
    public boolean layoutExpand = false;

    public String limitStores;//优惠券使用门店
    public String couponDesc;//优惠券描述
    public int useLimitType;
    public String qrCode;//二维码地址
    public String useAccountType;//优惠券使用的支付工具类型
    public String androidLinkUrl;
    public boolean showOnlyMeErrors;
    public String couponIcon;
    public int preferentialDays;
    public int discountRate;//折扣
    public String remark;
    public long systemTime;

    /**
     * isUsable is neither written nor read by the parcel code, so any copy made through CREATOR
     * always has its default of true. In contrast, available is carried over.
     */
    public boolean isUsable = true;
    public boolean available = true;

    public String unavailableReason;

    ///////////////////////////////////////////////////////////////////////////
    // Coupon type
    ///////////////////////////////////////////////////////////////////////////

    /** CASH coupon */
    public static final String COUPON_TYPE_CASH  = "CASH";
    /** Gift coupon */
    public static final String COUPON_TYPE_GIFT = "GIFT";
    /** Recharge coupon */
    public static final String COUPON_TYPE_RECHARGE = "RECHARGE";
    /** Common coupon */
    public static final String COUPON_TYPE_COMMON = "COMMON";
    /** Discount coupon */
    public static final String COUPON_TYPE_DISCOUNT = "DISCOUNT";
    /** Goods Prize coupon */
    public static final String COUPON_TYPE_GOODS = "PRIZE";
    /** Preferential days coupon */
    public static final String COUPON_TYPE_DAYS = "DAYS";

    /**
     * Used when the object is filled field by field. All primitives start at zero and strings at
     * null, except layoutExpand (false) and isUsable and available (true).
     */
    public CouponItem(){}


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Rebuilds a coupon from a Parcel that writeToParcel filled, reading values back in the same
     * sequence. For example, the first two reads are strings (id, then couponType), followed by
     * two longs.
     */
    public CouponItem(Parcel in) {
        id = in.readString();
        couponType = in.readString();
        nominaValue = in.readLong();
        limitAmt = in.readLong();
        couponName = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        startTime = in.readLong();
        endTime = in.readLong();
        appSource = in.readInt();
        actName = in.readString();
        actNo = in.readString();
        busRes = in.readInt();
        consumeAmt = in.readLong();
        consumeTime = in.readLong();
        couponCode = in.readString();
        couponId = in.readLong();
        couponSubhead = in.readString();
        createId = in.readString();
        limtType = in.readString();
        orderNo = in.readString();
        reqSn = in.readString();
        spreaderId = in.readString();
        spuCode = in.readString();
        status = in.readString();
        transType = in.readString();
        updateId = in.readString();
        // A boolean is read back as true for any nonzero byte. writeToParcel only ever writes 1 or
        // 0.
        layoutExpand = in.readByte() != 0;
        limitStores = in.readString();
        couponDesc = in.readString();
        useLimitType = in.readInt();
        qrCode = in.readString();
        useAccountType = in.readString();
        androidLinkUrl = in.readString();
        showOnlyMeErrors = in.readByte() != 0;
        couponIcon = in.readString();
        preferentialDays = in.readInt();
        discountRate = in.readInt();
        remark = in.readString();
        systemTime = in.readLong();
        available = in.readByte() != 0;
        unavailableReason = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(couponType);
        dest.writeLong(nominaValue);
        dest.writeLong(limitAmt);
        dest.writeString(couponName);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(appSource);
        dest.writeString(actName);
        dest.writeString(actNo);
        dest.writeInt(busRes);
        dest.writeLong(consumeAmt);
        dest.writeLong(consumeTime);
        dest.writeString(couponCode);
        dest.writeLong(couponId);
        dest.writeString(couponSubhead);
        dest.writeString(createId);
        dest.writeString(limtType);
        dest.writeString(orderNo);
        dest.writeString(reqSn);
        dest.writeString(spreaderId);
        dest.writeString(spuCode);
        dest.writeString(status);
        dest.writeString(transType);
        dest.writeString(updateId);
        dest.writeByte((byte) (layoutExpand ? 1 : 0));
        dest.writeString(limitStores);
        dest.writeString(couponDesc);
        dest.writeInt(useLimitType);
        dest.writeString(qrCode);
        dest.writeString(useAccountType);
        dest.writeString(androidLinkUrl);
        dest.writeByte((byte) (showOnlyMeErrors ? 1 : 0));
        dest.writeString(couponIcon);
        dest.writeInt(preferentialDays);
        dest.writeInt(discountRate);
        dest.writeString(remark);
        dest.writeLong(systemTime);
        dest.writeByte((byte) (available ? 1 : 0));
        dest.writeString(unavailableReason);
    }

    /**
     * Android needs this static CREATOR to rebuild coupons from a Parcel. newArray only allocates
     * an array of nulls for typed-array reads.
     */
    public static final Creator<CouponItem> CREATOR = new Creator<CouponItem>() {
        @Override
        public CouponItem createFromParcel(Parcel in) {
            return new CouponItem(in);
        }

        @Override
        public CouponItem[] newArray(int size) {
            return new CouponItem[size];
        }
    };
}
