/*
 * Touch listener that asks the prompt dialog controller to dismiss its dialog when a touch lands
 * outside the window. It acts only while the controller is both cancelable and canceled on outside
 * touch. Rather than dismissing directly, it posts message 1 carrying the dialog to the
 * controller's handler, and it consumes every event.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Context context;
    public final PromptDialogController host;

    public OutsideTouchListener(PromptDialogController controller, Context context) {
        this.host = controller;
        this.context = context;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PromptDialogController controller = this.host;
        if (controller.cancelable && controller.canceledOnTouchOutside) {
            boolean isUp = motionEvent.getAction() == MotionEvent.ACTION_UP;
            View decorView = controller.window.getDecorView();
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            int scaledWindowTouchSlop = ViewConfiguration.get(this.context).getScaledWindowTouchSlop();
            // Slop widens the window bounds: with slop 8 and width 400, x = -5 or x = 405 counts
            // as inside, while x = 409 is outside.
            boolean isOutside = (x < (-scaledWindowTouchSlop) || y < (-scaledWindowTouchSlop) || x > decorView.getWidth() + scaledWindowTouchSlop || y > decorView.getHeight() + scaledWindowTouchSlop);
            boolean isActionOutside = motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE;
            // Fires on an up event past the slop, or on any ACTION_OUTSIDE event whatever its
            // coordinates.
            if ((isOutside && isUp) || isActionOutside) {
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
            }
        }
        return true;
    }
}
