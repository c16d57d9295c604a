package app.background;

import android.widget.TextView;

import app.util3.PriceFormatter;
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse;

public final class CurrencyThresholdBinder implements StageTextBinder {
    @Override
    public final void bind(TextView textView, TrafficConsumeResponse.Task.StageInfo stageInfo) {
        String str = stageInfo.currency;
        if (str == null) {
            str = "";
        }
        // A null currency or threshold becomes "" before formatting; for example, null currency
        // and threshold 500 call format("", "500").
        Long l = stageInfo.threshold;
        String strValueOf = l != null ? String.valueOf(l.longValue()) : null;
        if (strValueOf == null) {
            strValueOf = "";
        }
        textView.setText(PriceFormatter.format(str, strValueOf));
    }
}
