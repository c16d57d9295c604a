/*
 * Holds the URL returned for an upload.
 */
package com.welnorix.geniex.core.api.response;

public final class UploadResponse {
    public String url;
}
