// Stand-in for Google Mobile Ads' older formats.MediaView (play-services-ads is not served here):
// an empty media slot.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
