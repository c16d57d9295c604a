package bottomsheet;

import android.view.View;
import android.view.animation.PathInterpolator;

import com.transsion.widgetsbottomsheet.bottomsheet.OSBottomSheetPanel;

import t5.d_2;

/**
 * A slide listener that sets the alpha of the panel's view h to whatever panel.b returns for the
 * current offset.
 */
public final class SlideAlphaListener implements d_2 {
    public final OSBottomSheetPanel panel;

    public SlideAlphaListener(OSBottomSheetPanel ref) {
        this.panel = ref;
    }

    @Override
    public final void a(float offset) {
        PathInterpolator interpolator = OSBottomSheetPanel.S;
        View mask = panel.h;
        // Returning early while h is null means panel.b is not called for that offset.
        if (mask == null) { return; }

        float alpha = panel.b(offset);
        mask.setAlpha(alpha);
    }
}
