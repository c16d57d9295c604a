/*
 * Wraps a single AccountScreenState reference in a final field that the constructor sets once.
 */
package app.download;

import app.ui.compose.AccountScreenState;

public final class DownloadRequestHolder {

    public final AccountScreenState request;

    public DownloadRequestHolder(AccountScreenState request) {
        this.request = request;
    }
}
