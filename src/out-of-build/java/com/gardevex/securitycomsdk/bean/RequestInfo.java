/*
 * Bundles the values one request needs: a URL, a RequestPayload body, an AES key, an AES IV and a
 * public key. All of them are set together in the constructor and read back through getters.
 */
package com.gardevex.securitycomsdk.bean;

import net.RequestPayload;

public class RequestInfo {
    public String mAesIvKey = null;
    public String mAesKey = null;
    public RequestPayload mRequestBody = null;
    public String mRasPubKey = null;
    public String mUrl = null;

    public RequestInfo(String url, RequestPayload requestBody, String aesKey, String aesIvKey, String pubKey) {
        this.mUrl = url;
        this.mRequestBody = requestBody;
        this.mAesKey = aesKey;
        this.mAesIvKey = aesIvKey;
        this.mRasPubKey = pubKey;
    }

    public String getAesIvKey() {
        return this.mAesIvKey;
    }

    public String getAesKey() {
        return this.mAesKey;
    }

    /**
     * Returns mRasPubKey, the fifth constructor argument.
     */
    public String getPubKey() {
        return this.mRasPubKey;
    }

    public RequestPayload getRequestBody() {
        return this.mRequestBody;
    }

    public String getUrl() {
        return this.mUrl;
    }
}
