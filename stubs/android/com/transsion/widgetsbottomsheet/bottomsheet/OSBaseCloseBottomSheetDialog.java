// Stand-in for the OS bottom-sheet library's sheet activity with a close button (no public
// artifact). Besides the base's R8 names, its callers use the names below for the same members.
package com.transsion.widgetsbottomsheet.bottomsheet;

import android.view.View;
import android.widget.Toast;

public abstract class OSBaseCloseBottomSheetDialog extends OSBaseBottomSheetDialog {

    /** The pages get a close button. */
    @Override
    protected void initView() {
        setCloseable(true);
    }

    public boolean getViewInitialized() {
        return b;
    }

    public void setViewInitialized(boolean value) {
        b = value;
    }

    public boolean getPageLoadMore() {
        return b;
    }

    public void setPageLoadMore(boolean value) {
        b = value;
    }

    public void setDraggable(boolean draggable) {
        o(draggable);
    }

    public void showReloadButton(boolean draggable) {
        o(draggable);
    }

    public void setupBehavior() {
        g();
    }

    public OSPageView createPageView(View content) {
        return i(content);
    }

    public OSPageView initComposeView(View content) {
        return i(content);
    }

    public OSBottomSheetPanel getRootBinding() {
        return l();
    }

    public OSBottomSheetPanel getBottomSheetInternal() {
        return l();
    }

    /** Shows or hides the spinner on the current page's bottom button. */
    public void showVerifyBtnLoading(boolean loading) {
        OSPageView page = currentPage();
        if (page != null) {
            page.setLoading(loading);
        }
    }

    public void showSnackBar(CharSequence message) {
        if (message != null && message.length() > 0) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
