/*
 * Static one-call wrappers over platform builders for precomputed text, text classification, job
 * scheduling and view shadows, so callers reach these APIs through one class.
 */
package app.overlay;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.View;
import android.view.textclassifier.TextClassification;

// Thin wrappers around newer platform APIs.
public abstract class ApiHelper {
   public static void buildPrecomputedParams(PrecomputedText.Params.Builder builder) {
      builder.build();
   }

   public static void doNothing() {
   }

   public static void markImportantWhileForeground(JobInfo.Builder builder) {
      builder.setImportantWhileForeground(true);
   }

   public static PrecomputedText.Params.Builder newPrecomputedParamsBuilder(TextPaint paint) {
      return new PrecomputedText.Params.Builder(paint);
   }

   public static TextClassification.Request.Builder newTextClassificationRequestBuilder(CharSequence text, int start, int end) {
      return new TextClassification.Request.Builder(text, start, end);
   }

   /**
    * Passes the request straight to the job builder; the caller still builds and schedules the
    * job.
    */
   public static void requireNetwork(JobInfo.Builder builder, NetworkRequest request) {
      builder.setRequiredNetwork(request);
   }

   public static void resetOutlineShadow(View view) {
      // Writes the int color value 0 as the view's spot shadow color.
      view.setOutlineSpotShadowColor(0);
   }
}
