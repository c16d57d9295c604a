/*
 * Request that combines a points-mall item, given as a mall id and a SKU id, with free-text
 * recipient and delivery details, each copied from the constructor argument of the same name.
 */
package com.welnorix.geniex.core.api.request;

@SuppressWarnings("unused")
public final class PointSkuDetailRequest extends Request {
    private final long integralMallId;
    private final long integralSkuId;
    /**
     * The seven string fields below go through no check here, so null or empty values are kept as
     * they are.
     */
    private final String userName;
    private final String phoneNumber;
    private final String region;
    private final String city;
    private final String address;
    private final String whatsAppAccount;
    private final String remark;

    /**
     * The arguments are all positional, and the seven strings share one type, so swapping two of
     * them still compiles; callers must keep this order.
     */
    public PointSkuDetailRequest(long integralMallId,
                                 long integralSkuId,
                                 String userName,
                                 String phoneNumber,
                                 String region,
                                 String city,
                                 String address,
                                 String whatsAppAccount,
                                 String remark) {
        super(true);
        this.integralMallId = integralMallId;
        this.integralSkuId = integralSkuId;
        this.userName = userName;
        this.phoneNumber = phoneNumber;
        this.region = region;
        this.city = city;
        this.address = address;
        this.whatsAppAccount = whatsAppAccount;
        this.remark = remark;
    }
}
