/*
 * Draws one of three analyzer composables as a Compose content lambda that takes the composer and
 * its changed flags. Index 0, which only the two-argument constructor sets, draws the top bar. Its
 * title is the view model's lastNetwork value, or the analyzer title string resource when that
 * value is null or empty. Index 1 draws ScreenComposablesKt.AnalyzerScreen and any other index
 * NetworkStatusScreens.StatusScreen, both given the stored activity and view model with 1 passed
 * in place of the incoming flags.
 */
package app.diagnostic.ui;

import android.app.Activity;

import com.welnorix.geniex.R;

import app.compose.lambdas.CommonComponents;
import composeutil.ComposeStrings;
import app.detection.ConnectionStatusViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.runtime.changes.r;

public final class AnalyzerContent implements Function2 {
    // Selects which composable content this lambda renders.
    public final int index;
    public final Activity activity;
    public final ConnectionStatusViewModel viewModel;

    public AnalyzerContent(ConnectionStatusViewModel connectionStatusViewModel, Activity activity) {
        this.index = 0;
        this.viewModel = connectionStatusViewModel;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int intValue;
        String network;
        String title;
        switch (this.index) {
            case 0:
                m1.q composer = (m1.q) composerArg;
                intValue = (Integer) changedArg;
                // The second argument is false only when the low two bits of changed equal 2. For
                // example, 2 or 6 give false while 0, 1 or 3 give true, and when O reports false
                // the branch calls R instead of drawing.
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    network = (String) this.viewModel.lastNetwork.getValue();
                    if (network == null || network.length() == 0) {
                        title = ComposeStrings.stringInGroup(composer, -1920620047, R.string.tb_tool_analyzer_title, composer, false);
                    } else {
                        composer.X(-1920617400);
                        composer.p(false);
                        // lastNetwork is read a second time here rather than reusing network, so
                        // the title is whatever the value holds at this second read.
                        title = (String) this.viewModel.lastNetwork.getValue();
                    }
                    CommonComponents.TopBar(null, title, null, 0L, this.activity, null, composer, 0, 45);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            case 1:
                ScreenComposablesKt.AnalyzerScreen(this.activity, this.viewModel, (m1.q) composerArg, r.D(1));
                break;
            default:
                NetworkStatusScreens.StatusScreen(this.activity, this.viewModel, (m1.q) composerArg, r.D(1));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * The int before index is not stored. This constructor is the only way to reach indexes 1 and
     * above, because the other constructor always sets 0.
     */
    public AnalyzerContent(Activity activity, ConnectionStatusViewModel connectionStatusViewModel, int ignored, int index) {
        this.index = index;
        this.activity = activity;
        this.viewModel = connectionStatusViewModel;
    }
}
