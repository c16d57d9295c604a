/*
 * Shows a stage threshold as plain digits. String.valueOf on the boxed Long turns a null threshold
 * into the text "null".
 */
package app.background;

import android.widget.TextView;

import com.welnorix.geniex.core.api.response.TrafficConsumeResponse;

public final class ThresholdPlainBinder implements StageTextBinder {
    @Override
    public final void bind(TextView textView, TrafficConsumeResponse.Task.StageInfo stageInfo) {
        textView.setText(String.valueOf(stageInfo.threshold));
    }
}
