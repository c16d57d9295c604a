// Stand-in for the chat SDK's bottom web dialog (no public artifact): a bottom sheet, most of the
// screen high, holding a WebView that loads the url it is given; links open in the same view.
package com.github.dormetix.chat.otherui.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomWebDialog extends BottomSheetDialog {
    private final WebView webView;

    public BottomWebDialog(Context context) {
        super(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.8f);
        setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        getBehavior().setSkipCollapsed(true);
    }

    /** Loads url into the dialog's page. */
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
