package com.galviza.gcd.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galviza.gcd.sdk.ui._page.OcProtocolActivity;

/**
 * Entry to the Flexi (OK card) application flow.
 */
public class FlexiUtils {

    public static void jumpToOcProtocolActivity(Context context) {
        Intent intent = new Intent(context, OcProtocolActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
