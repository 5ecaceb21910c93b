// Stand-in for the Google Mobile Ads SDK, which cannot reach its ad network from here: it serves a plain placeholder ad.
package com.google.android.gms.ads.rewarded;

/**
 * Has no amount or type, unlike the real one.
 */
public class RewardItem {
}
