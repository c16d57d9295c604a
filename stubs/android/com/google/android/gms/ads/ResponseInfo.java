// Stand-in for Google Mobile Ads' ResponseInfo (play-services-ads is not served here): the id of
// one ad response.
package com.google.android.gms.ads;

import java.util.UUID;

public class ResponseInfo {
    private final String responseId = UUID.randomUUID().toString();

    public String getResponseId() {
        return responseId;
    }

    /** The stand-in serves its ads itself, through no mediation adapter. */
    public String getMediationAdapterClassName() {
        return null;
    }
}
