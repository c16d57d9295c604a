/*
 * Writes a stage's threshold into a TextView as a price in the stage's currency, using
 * PriceFormatter.
 */
package app.background;

import android.widget.TextView;

import app.util3.PriceFormatter;
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse;

public final class CurrencyThresholdBinder implements StageTextBinder {
    @Override
    public final void bind(TextView textView, TrafficConsumeResponse.Task.StageInfo stageInfo) {
        String currency = stageInfo.currency;
        if (currency == null) {
            currency = "";
        }
        Long threshold = stageInfo.threshold;
        // A null currency or a null threshold each becomes an empty string, so a stage with
        // threshold 500 and no currency is formatted from ("", "500").
        String thresholdText = threshold != null ? String.valueOf(threshold.longValue()) : null;
        if (thresholdText == null) {
            thresholdText = "";
        }
        textView.setText(PriceFormatter.format(currency, thresholdText));
    }
}
