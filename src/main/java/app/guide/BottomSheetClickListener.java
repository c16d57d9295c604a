/*
 * Click listener bound to one BottomSheet that calls the sheet's j method on each click. The mode
 * given at construction picks a switch branch, but every branch makes that same call, so listeners
 * built with different modes act alike.
 */
package app.guide;

import android.view.View;

import com.welnorix.geniex.widget.BottomSheet;

public final class BottomSheetClickListener implements View.OnClickListener {

    public final int mode;
    public final BottomSheet sheet;

    /**
     * The sheet is not checked for null here, so a null sheet only fails when a click arrives.
     */
    public BottomSheetClickListener(BottomSheet sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0 to 5 and default are identical, so a negative or larger mode needs no special
        // handling.
        switch (mode) {
            case 0: {
                final int DEFAULT_MODE = BottomSheet.DEFAULT_INDEX;
                sheet.j();
                break;
            }
            case 1: {
                final int DEFAULT_MODE = BottomSheet.DEFAULT_INDEX;
                sheet.j();
                break;
            }
            case 2: {
                final int DEFAULT_MODE = BottomSheet.DEFAULT_INDEX;
                sheet.j();
                break;
            }
            case 3: {
                final int DEFAULT_MODE = BottomSheet.DEFAULT_INDEX;
                sheet.j();
                break;
            }
            case 4: {
                final int DEFAULT_MODE = BottomSheet.DEFAULT_INDEX;
                sheet.j();
                break;
            }
            case 5: {
                final int DEFAULT_MODE = BottomSheet.DEFAULT_INDEX;
                sheet.j();
                break;
            }
            default: {
                final int DEFAULT_MODE = BottomSheet.DEFAULT_INDEX;
                sheet.j();
                break;
            }
        }
    }
}
