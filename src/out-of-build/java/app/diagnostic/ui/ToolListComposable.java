/*
 * Renders the network detection tool list as a Compose content lambda for a stored context and
 * ConnectionStatusViewModel, with index picking the content. Index 0, set only by the two-argument
 * constructor, builds a layout node inline. It then adds four StatusItem rows for connection,
 * signal strength, DNS check and redirect check, each taking its state and text from the view
 * model. Index 1 shows ScreenComposablesKt.NetworkDetect and any other index
 * NetworkStatusScreens.NetworkDetectPanel, both with 1 in place of the incoming flags.
 */
package app.diagnostic.ui;

import android.content.Context;

import app.ui.dispatch.r;

import com.welnorix.geniex.R;

import app.detection.ConnectionStatusViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l0.w_2;
import l0.x_2;

import app.runtime.changes.l1_2;

public final class ToolListComposable implements Function2 {
    // Selects which composable content this lambda renders.
    public final int index;
    public final Context context;
    public final ConnectionStatusViewModel viewModel;

    public ToolListComposable(ConnectionStatusViewModel connectionStatusViewModel, Context context) {
        this.index = 0;
        this.viewModel = connectionStatusViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.index) {
            case 0:
                m1.q composer = (m1.q) composerArg;
                int intValue = (Integer) changedArg;
                // The second argument is false only when the low two bits of changed equal 2, for
                // example 2 or 6. Then R is called and none of the four rows are drawn.
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    x_2 measurePolicy = w_2.a(l0.j_2.c, b2.d_2.m, composer, 0);
                    int keyHash = Long.hashCode(composer.T);
                    l1_2 locals = composer.l();
                    r materialized = b2.a_2.c(b2.o_2.b, composer);
                    a3.f_2 nodeFactory = a3.g_2.b;
                    // Emits the layout node and sets its measure policy, locals, key hash and modifier.
                    composer.a0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.k0();
                    }
                    m1.r.A(measurePolicy, composer, a3.g_2.f);
                    m1.r.A(locals, composer, a3.g_2.e);
                    m1.r.s(composer, keyHash, a3.g_2.g);
                    m1.r.w(composer, a3.g_2.h);
                    m1.r.A(materialized, composer, a3.g_2.d);
                    // Every pass through this branch calls the view model's state and text
                    // getters, and each text getter receives the stored context. The first three
                    // rows pass flags 0 and defaults 16, and all four pass false for the divider
                    // flag.
                    ScreenComposablesKt.StatusItem(R.drawable.tb_ic_connect, R.string.tb_connect_g, this.viewModel.getConnectState(), this.viewModel.getConnectText(this.context), false, composer, 0, 16);
                    ScreenComposablesKt.StatusItem(R.drawable.tb_ic_signal, R.string.tb_signal_strength, this.viewModel.getSignalState(), this.viewModel.getSignalText(this.context), false, composer, 0, 16);
                    ScreenComposablesKt.StatusItem(R.drawable.tb_ic_dns, R.string.tb_dns_check, this.viewModel.getDnsState(), this.viewModel.getDnsText(this.context), false, composer, 0, 16);
                    // The redirect-check row takes the view model's ping state and text. Unlike
                    // the rows above, it passes flags 24576 and defaults 0.
                    ScreenComposablesKt.StatusItem(R.drawable.tb_ic_redirect, R.string.tb_jump_check, this.viewModel.getPingState(), this.viewModel.getPingText(this.context), false, composer, 24576, 0);
                    composer.p(true);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            case 1:
                m1.q detectComposer = (m1.q) composerArg;
                ScreenComposablesKt.NetworkDetect(this.context, this.viewModel, detectComposer, m1.r.D(1));
                break;
            default:
                m1.q panelComposer = (m1.q) composerArg;
                NetworkStatusScreens.NetworkDetectPanel(this.context, this.viewModel, panelComposer, m1.r.D(1));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * The int before index is not stored. This constructor is the only way to reach indexes 1 and
     * above.
     */
    public ToolListComposable(Context context, ConnectionStatusViewModel connectionStatusViewModel, int ignored, int index) {
        this.index = index;
        this.context = context;
        this.viewModel = connectionStatusViewModel;
    }
}
