package bottomsheet;

import android.view.MotionEvent;
import android.view.View;

import com.transsion.widgetsbottomsheet.bottomsheet.OSBaseBottomSheetDialog;

/**
 * A touch listener that marks every event as handled, so touches stop at the view it is attached
 * to.
 */
public final class TouchConsumer implements View.OnTouchListener {

    // Consumes every touch event.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // This static read does not affect the returned value.
        int ignored = OSBaseBottomSheetDialog.g;
        return true;
    }
}
