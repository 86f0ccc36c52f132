/*
 * Forwards Facebook interstitial callbacks to AdsManager. Error, display and dismissal each clear
 * isFacebookBusy and then post Failed, Showing or Dismissed to the view model. Load, click and
 * impression callbacks do nothing.
 */
package com.app.ads

import android.util.Log
import com.app.ads.utils.AdEvents
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener

class FacebookInterstitialListener2(val adManager: AdsManager) : InterstitialAdListener {

    override fun onError(ad: Ad?, adError: AdError?) {


        Log.d( "DEEP", "failed facebook  interstialAd")

        adManager.isFacebookBusy = false
        adManager.viewModel.onAdEvent(AdEvents.Failed)

    }

    /**
     * Loading changes no state, so isFacebookBusy stays set until the ad is displayed or fails.
     */
    override fun onAdLoaded(ad: Ad) {


    }

    override fun onAdClicked(ad: Ad) {
    }

    override fun onLoggingImpression(ad: Ad) {
    }

    /**
     * Dismissal maps to Dismissed, matching the AdMob path.
     */
    override fun onInterstitialDismissed(ad: Ad) {
        adManager.isFacebookBusy = false
        adManager.viewModel.onAdEvent(AdEvents.Dismissed)

    }

    override fun onInterstitialDisplayed(ad: Ad) {

        adManager.isFacebookBusy = false
        adManager.viewModel.onAdEvent(AdEvents.Showing)

    }
}
