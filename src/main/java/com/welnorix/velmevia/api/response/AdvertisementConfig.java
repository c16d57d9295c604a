/*
 * Response pairing a marketing position with its list of advertisements, which may be null.
 */
package com.welnorix.velmevia.api.response;

import java.util.List;

public final class AdvertisementConfig {
    /** 营销位 */
    public Position position;

    /** 广告列表 */
    public List<Advertisement> advertisementList;
}
