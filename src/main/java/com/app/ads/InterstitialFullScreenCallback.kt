package com.app.ads

import android.util.Log
import com.app.ads.utils.AdEvents
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Bridges AdMob full-screen events into AdsManager's state flags and event stream; each terminal
 * event clears the loading flag so a new load can start.
 */
class InterstitialFullScreenCallback (val adManager: AdsManager) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        adManager.interstitialAd = null
        adManager.isAdmobBusy = false
        // Dismissal is reported as Dismissed, so listeners resume.
        adManager.viewModel.onAdEvent(AdEvents.Dismissed)

        Log.d("DEEP", "The ad was dismissed.")

        // Preload the next interstitial when an ad key is configured
        val adRequest = AdRequest.Builder().build()
        // No reload happens when adsItem or its interstitial key is null; the next interstitial
        // then stays null.
        adManager.adsItem?.interstitialAdKey?.let { interstitialAdKey ->
            InterstitialAd.load(
                adManager,
                interstitialAdKey,
                adRequest,
                InterstitialLoadCallback(adManager)
            )
        }

    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Called when fullscreen content failed to show.

        Log.d("DEEP", "The ad failed to show.")
        // interstitialAd is left set here, so the same loaded ad can be tried again.
        adManager.isAdmobBusy = false
        adManager.viewModel.onAdEvent(AdEvents.Failed)
    }

    /**
     * The ad is cleared on show, so a second show call finds null instead of reusing a consumed
     * ad.
     */
    override fun onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        // Make sure to set your reference to null so you don't
        // show it a second time.
        adManager.interstitialAd = null
        adManager.isAdmobBusy = false
        adManager.viewModel.onAdEvent(AdEvents.Showing)

        Log.d("DEEP", "Admob interstitalAd add showing")

        Log.d("TAG", "The ad was shown.")
    }

}
