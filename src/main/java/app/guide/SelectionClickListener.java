/*
 * Click listener for a SimSelectDialog that records which SIM was picked and redraws the dialog's
 * backgrounds.
 */
package app.guide;

import android.view.View;

public final class SelectionClickListener implements View.OnClickListener {

    public final int mode;
    public final SimSelectDialog owner;

    public SelectionClickListener(SimSelectDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 selects SIM index 1, and every other mode selects 0. The field is set before
        // refreshBackgrounds, so the redraw sees the new choice.
        switch (mode) {
            case 0: {
                owner.selectedSim = 1;
                owner.refreshBackgrounds();
                break;
            }
            default: {
                owner.selectedSim = 0;
                owner.refreshBackgrounds();
                break;
            }
        }
    }
}
