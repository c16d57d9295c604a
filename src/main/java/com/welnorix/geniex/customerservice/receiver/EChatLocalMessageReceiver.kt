/*
 * Accepts broadcast intents and takes no action on any of them, as onReceive does nothing.
 */
package com.welnorix.geniex.customerservice.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class EChatLocalMessageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
}
