// Stand-in for Google Mobile Ads' MediaContent (play-services-ads is not served here): the media
// of a native ad, shown by MediaView.
package com.google.android.gms.ads;

public interface MediaContent {
}
