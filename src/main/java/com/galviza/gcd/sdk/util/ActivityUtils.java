package com.galviza.gcd.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galviza.gcd.sdk.ActivityStack;
import com.galviza.gcd.sdk.ui.base.BaseActivity;

import java.util.List;

/**
 * Activity helpers over the SDK's own ActivityStack.
 */
public class ActivityUtils {

    public static Activity getTopActivity() {
        List<BaseActivity> activities = ActivityStack.getInstance().activities;
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static void startActivity(Intent intent) {
        Context context = getTopActivity();
        if (context == null) {
            context = SdkUtils.getApp();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean isValidActivityContext(Context context) {
        return SdkUtils.isValidActivityContext(context);
    }

    public static void finishAllActivities() {
        ActivityStack.getInstance().finishAll();
    }
}
