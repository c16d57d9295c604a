/*
 * One-argument callback for ActivityDetailViewModel, chosen by switching_field. Case 0 splits a
 * Long duration with splitDuration and stores the parts in priceInfo. Any other value fills a
 * footer View's tv_footer_content with the current activity description, parsed as HTML.
 */
package app.activity;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.dispatch2.CouponUtilsKt;
import app.dispatch2.DurationParts;

import com.welnorix.geniex.R;

public final class FooterBindingLambda implements pp.c_2 {
    public final int switching_field;
    public final ActivityDetailViewModel ui;

    public FooterBindingLambda(ActivityDetailViewModel activityDetailViewModel, int i) {
        this.switching_field = i;
        this.ui = activityDetailViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        int i = this.switching_field;
        switch (i) {
            case 0:
                // obj must be a Long. The stored parts are what PriceFieldGetter later reads, days
                // through millis.
                DurationParts durationParts = CouponUtilsKt.splitDuration((Long) obj);
                this.ui.priceInfo.setValue(durationParts);
                return ap.q.a;
            default:
                TextView textView = (TextView) ((View) obj).findViewById(R.id.tv_footer_content);
                ActivityDetailedUiState activityDetailedUiState = (ActivityDetailedUiState) this.ui.uiState.getValue();
                // A null uiState sets the footer text to null instead of parsing anything.
                textView.setText(activityDetailedUiState == null ? null : Html.fromHtml(activityDetailedUiState.activityDescription, 63, null, null));
                return ap.q.a;
        }
    }
}
