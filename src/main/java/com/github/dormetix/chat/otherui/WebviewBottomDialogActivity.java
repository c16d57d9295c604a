/*
 * Hosts a bottom web dialog in a portrait activity. It reads a URL from the "extra_brower_url"
 * intent extra, shows the dialog loading that page, and finishes itself when the dialog is
 * dismissed, with transition animations suppressed.
 */
package com.github.dormetix.chat.otherui;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.github.dormetix.chat.otherui.widget.BottomWebDialog;

public class WebviewBottomDialogActivity extends AppCompatActivity {

    public BottomWebDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        String url = getIntent().getStringExtra("extra_brower_url");
        // With no URL there is nothing to show, so the activity closes before the dialog is
        // created and the field stays null.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        dialog = new BottomWebDialog(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                WebviewBottomDialogActivity.this.finish();
            }
        });
        dialog.loadUrl(url);
        dialog.show();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // Whatever animations are passed in, zero is used, so finish and every other transition
        // from this activity run without animation.
        super.overridePendingTransition(0, 0);
    }
}
