// Stand-in for Google Mobile Ads (not served): the callbacks of a full-screen ad.
package com.google.android.gms.ads;

/**
 * Unlike the SDK's class, this one has no onAdClicked or onAdImpression.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
