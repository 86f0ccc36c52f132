/*
 * Bridges one interstitial adapter's load callbacks to a waterfall AdLoadHandler. Success is
 * recorded on the handler's fields, and failure is handed to the handler.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.waterfallservice.AdLoadHandler;

/**
 * Reports an interstitial's load to its waterfall's handler, as RewardedLoadListener does.
 */
public class InterstitialLoadListener implements IMediationInterstitialLoadListener
{
    public final AdLoadHandler handler;
    public final IMediationInterstitialAd ad;

    public InterstitialLoadListener(AdLoadHandler handler, IMediationInterstitialAd ad)
    {
        this.handler = handler;
        this.ad = ad;
    }

    @Override
    public void onLoaded()
    {
        // Both fields are set before the latch counts down, so a thread returning from await on
        // that latch sees the loaded flag and the ad.
        handler.loaded = true;
        handler.ad = ad;
        handler.latch.countDown();
    }

    @Override
    public void onFailed(AdapterLoadError error, String message)
    {
        handler.onLoadFailed(error, message);
    }
}
