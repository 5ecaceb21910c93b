// Stand-in for the Google Mobile Ads SDK, which cannot reach its ad network from here: it serves a plain placeholder ad.
package com.google.android.gms.ads.nativead;

/**
 * Holds no ad assets, unlike the real one.
 */
public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
