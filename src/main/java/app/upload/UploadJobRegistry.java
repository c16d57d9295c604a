/*
 * A single shared concurrent map of upload jobs; UploadJobCanceller removes entries from it by
 * boxed integer job id.
 */
package app.upload;

import java.util.concurrent.ConcurrentHashMap;

public final class UploadJobRegistry {

    public static final UploadJobRegistry INSTANCE = new UploadJobRegistry();
    public final ConcurrentHashMap jobs = new ConcurrentHashMap();

}
