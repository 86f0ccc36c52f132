/*
 * Translates Facebook interstitial callbacks into the shared ad events: display, dismissal and
 * errors each clear isFacebookBusy on the AdsManager and send Showing, Dismissed or Failed to its
 * viewModel, while load, click and impression callbacks do nothing.
 */
package com.app.ads

import android.util.Log
import com.app.ads.utils.AdEvents
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener

class FacebookInterstitialListener(val adsManager: AdsManager) : InterstitialAdListener {
    override fun onInterstitialDisplayed(ad: Ad) {
        adsManager.isFacebookBusy = false
        adsManager.viewModel.onAdEvent(AdEvents.Showing)
    }

    override fun onInterstitialDismissed(ad: Ad) {

        adsManager.isFacebookBusy = false
        // Dismissal is reported as Dismissed, the same event AdMob and Unity send when an ad ends.
        adsManager.viewModel.onAdEvent(AdEvents.Dismissed)

    }

    /**
     * Both parameters are nullable and ignored, so every error, with or without details, becomes
     * Failed.
     */
    override fun onError(ad: Ad?, adError: AdError?) {
        Log.d("DEEP", "failed facebook  interstialAd")
        adsManager.isFacebookBusy = false
        adsManager.viewModel.onAdEvent(AdEvents.Failed)
    }

    override fun onAdLoaded(ad: Ad) {
    }

    override fun onAdClicked(ad: Ad) {
    }

    override fun onLoggingImpression(ad: Ad) {
    }

}
