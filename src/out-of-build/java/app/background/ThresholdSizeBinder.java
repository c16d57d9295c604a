/*
 * Shows a stage threshold through NumberFormatter and treats a missing threshold as 0, so a null
 * threshold displays however NumberFormatter formats 0.
 */
package app.background;

import android.widget.TextView;

import app.util3.NumberFormatter;
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse;

public final class ThresholdSizeBinder implements StageTextBinder {
    @Override
    public final void bind(TextView textView, TrafficConsumeResponse.Task.StageInfo stageInfo) {
        Long l = stageInfo.threshold;
        textView.setText(NumberFormatter.format(l != null ? l.longValue() : 0L));
    }
}
