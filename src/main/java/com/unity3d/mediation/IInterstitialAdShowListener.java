package com.unity3d.mediation;

import com.unity3d.mediation.errors.ShowError;

/**
 * The publisher's listener for an interstitial's show, called on the UI thread.
 */
public interface IInterstitialAdShowListener
{
    void onInterstitialShowed(InterstitialAd ad);

    void onInterstitialClicked(InterstitialAd ad);

    void onInterstitialClosed(InterstitialAd ad);

    /**
     * InterstitialAd.show sends AD_NOT_LOADED here when nothing is loaded; no other callback
     * follows.
     */
    void onInterstitialFailedShow(InterstitialAd ad, ShowError error, String message);
}
