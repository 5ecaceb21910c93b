// Stand-in for the Google Mobile Ads SDK, which cannot reach its ad network from here: it serves a plain placeholder ad.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // An inline banner as wide as asked for, 50 dp high
    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        // Here the height never varies, unlike the real adaptive sizes.
        return new AdSize(width, 50);
    }

    public int getWidthInPixels(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
