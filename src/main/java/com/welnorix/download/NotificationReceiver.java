/*
 * Receives a broadcast carrying a "tag" extra, logs it, and, when the tag is non-empty,
 * rebroadcasts the upgrade cancel action with the same tag to this app's own package only.
 */
package com.welnorix.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.fetch.HttpLog;
import app.security.KeyStoreNotifier;

/*
 * Receiver to handle notification cancel action.
 */
public final class NotificationReceiver extends BroadcastReceiver {

    public static final KeyStoreNotifier logger = new KeyStoreNotifier();

    @Override
    public final void onReceive(Context context, Intent intent) {
        final String tag;
        if (intent != null) {
            // A null intent leaves the tag null, so the checks below end the method without
            // throwing.
            tag = intent.getStringExtra("tag");
        } else {
            tag = null;
        }
        // Logging comes before the checks, so an empty or missing tag is still recorded, for
        // example as "cancel null".
        HttpLog.log(this, "cancel " + tag);
        if (context == null) {
            return;
        }
        if (tag == null) {
            return;
        }
        if (tag.length() == 0) {
            return;
        }
        // Forward the cancel request to the upgrade component inside this app
        final Intent cancelAction = new Intent("com.welnorix.upgrade.CANCEL_ACTION");
        // Setting the package limits delivery to receivers inside this app.
        cancelAction.setPackage(context.getPackageName());
        cancelAction.putExtra("tag", tag);
        // A failure to send is swallowed, so onReceive returns normally instead of crashing the
        // receiver.
        try {
            context.sendBroadcast(cancelAction);
        } catch (Exception e) {
            // Ignore exception
        }
    }

}
