/*
 * Advertisement response that also serves as a DescribedType. Its description is a fixed label,
 * its canonical type name is the ad image URL, and its type is always ad_popup.
 */
package com.welnorix.velmevia.api.response;

import app.lifecycle.util.DescribedType;

public final class Advertisement implements DescribedType {

    /**
     * id
     */
    public Long id;

    /**
     * 广告名称
     */
    public String advertisementName;

    /**
     * 营销位图片
     */
    public String adImageUrl;

    /**
     * 落地页类型
     */
    public String landingPageType;

    /**
     * 广告落地页地址
     */
    public String landingPageUrl;

    /**
     * 营销位类型id
     */
    public Long marketingPositionId;

    /**
     * 描述
     */
    public String description;

    /**
     * 展示频率
     */
    public Integer displayFrequency;

    /**
     * 展示频率类型
     */
    public String displayFrequencyType;

    public String frequencyUnit;

    /**
     * Returns the same constant label for every advertisement, whatever its fields hold.
     */
    @Override
    public String getDescription() {
        return "coil_load_image_ad_popup";
    }

    /**
     * Returns the image URL as the canonical name, so the result is null when adImageUrl is null.
     */
    @Override
    public String getCanonicalTypeName() {
        return adImageUrl;
    }

    /**
     * Constant type for every instance.
     */
    @Override
    public String type() {
        return "ad_popup";
    }
}
