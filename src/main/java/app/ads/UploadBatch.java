/*
 * Mutable batch holder; only the token is set by a constructor, items start null.
 */
package app.ads;

import java.util.ArrayList;

public final class UploadBatch {
    public int count;
    public String message;
    public ArrayList items;
    public String token;

    public UploadBatch(String token) {
        this.token = token;
    }

    // do nothing
    public UploadBatch() {
    }
}
