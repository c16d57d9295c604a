/*
 * Holds one reference to a bottom sheet dialog, fixed at construction.
 */
package bottomsheet;

import com.transsion.widgetsbottomsheet.bottomsheet.OSBaseBottomSheetDialog;

public final class DialogHolder {
    public final OSBaseBottomSheetDialog dialog;

    public DialogHolder(OSBaseBottomSheetDialog ref) {
        this.dialog = ref;
    }
}
