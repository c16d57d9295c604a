/*
 * Lottery prize record as received, with prize, delivery and exchange-code fields; toRedeemDetail
 * copies every field into a new RedeemDetail and fills defaults where id or category is missing.
 */
package com.welnorix.geniex.core.api.response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LotteryRecordDetailResponse {
    @Nullable
    public Long id;
    @Nullable
    public String prizeName;
    @Nullable
    public String pictureUrl;
    @Nullable
    public String integralSkuDetail;
    @Nullable
    public String timeLines;
    @Nullable
    public Integer integralCount;
    @Nullable
    public String lotteryTime;
    @Nullable
    public Integer category;
    @Nullable
    public Integer subCategory;
    @Nullable
    public String userName;
    @Nullable
    public String phoneNumber;
    @Nullable
    public String region;
    @Nullable
    public String city;
    @Nullable
    public String address;
    @Nullable
    public String remark;
    @Nullable
    public String whatsAppAccount;
    @Nullable
    public String exchangeCode;
    @Nullable
    public String bannerImg;
    @Nullable
    public String bannerJumpUrl;
    @Nullable
    public Integer couponStatus;
    @Nullable
    public Boolean bannerJumpOuterFlag;
    @Nullable
    public String exchangeCodeJumpUrl;
    @Nullable
    public Boolean exchangeCodeJumpOuterFlag;
    @Nullable
    public String velmeviaExchangeCodeType;
    @Nullable
    public Integer exchangeStatus;

    // Missing id and category become -1
    @NotNull
    public final RedeemDetail toRedeemDetail() {
        Long recordId = this.id;
        // Example: a null id gives -1, and an id of 42 gives 42.
        long idValue = recordId != null ? recordId.longValue() : -1L;
        Integer categoryCode = this.category;
        int categoryValue = categoryCode != null ? categoryCode.intValue() : -1;
        // Arguments are positional, so their order must match RedeemDetail's constructor; the
        // constant 2 and the four trailing nulls are the same for every record, and the other
        // nullable fields pass through unchanged, so a null prizeName stays null.
        return new RedeemDetail(idValue, this.prizeName, this.pictureUrl, this.integralSkuDetail, this.timeLines,
                this.integralCount, this.lotteryTime, categoryValue, this.subCategory, this.userName,
                this.phoneNumber, this.region, this.city, this.address, this.remark, this.whatsAppAccount,
                this.exchangeCode, this.bannerImg, this.bannerJumpUrl, this.couponStatus, this.bannerJumpOuterFlag,
                this.exchangeCodeJumpUrl, this.exchangeCodeJumpOuterFlag, this.velmeviaExchangeCodeType,
                this.exchangeStatus, 2, null, null, null, null);
    }

}
