/*
 * Contract for writing one field of a stage's info into a TextView.
 */
package app.background;

import android.widget.TextView;

import com.welnorix.geniex.core.api.response.TrafficConsumeResponse;

public interface StageTextBinder {

    void bind(
            TextView textView,
            TrafficConsumeResponse.Task.StageInfo stageInfo);
}
