/*
 * Relays AdMob interstitial callbacks into the shared AdsManager: each show outcome clears
 * isAdmobBusy and sends Showing, Failed or Dismissed to adsManager.viewModel. On dismissal a fresh
 * load starts, and its AdmobAdLoadCallback either stores the new ad in adsManager.interstitialAd
 * or reports Failed. The stored ad is nulled once it shows, so each loaded ad is used once.
 */
package com.app.ads

import android.util.Log
import com.app.ads.utils.AdEvents
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.ads.mediation.facebook.FacebookMediationAdapter

class AdmobFullScreenCallback(
    val adsManager: AdsManager
) : FullScreenContentCallback() {
    /**
     * On dismissal the used ad is dropped and a new interstitial is loaded for the next show. The
     * viewModel gets Dismissed, the same event the other end-of-ad paths send.
     */
    override fun onAdDismissedFullScreenContent() {
        adsManager.interstitialAd = null
        adsManager.isAdmobBusy = false
        adsManager.viewModel.onAdEvent(AdEvents.Dismissed)
        Log.d("DEEP", "The ad was dismissed.")
        val adRequest = AdRequest.Builder().build()
        // No reload starts when adsItem or its interstitialAdKey is null, and the AdsManager
        // itself serves as the Context for the load.
        adsManager.adsItem?.interstitialAdKey?.let {
            InterstitialAd.load(
                adsManager,
                it,
                adRequest,
                AdmobAdLoadCallback(adsManager)
            )
        }
    }

    /**
     * Unlike showing and dismissal, a show failure leaves interstitialAd in place.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.d("DEEP", "The ad failed to show.")
        adsManager.isAdmobBusy = false
        adsManager.viewModel.onAdEvent(AdEvents.Failed)
    }

    override fun onAdShowedFullScreenContent() {
        // The ad is cleared when it starts showing, so only the reload begun on dismissal fills
        // the field again.
        adsManager.interstitialAd = null
        adsManager.isAdmobBusy = false
        adsManager.viewModel.onAdEvent(AdEvents.Showing)
        Log.d("DEEP", "Admob interstitalAd add showing")
        Log.d("TAG", "The ad was shown.")
    }

    /**
     * Receives the result of the reload begun on dismissal; success only stores the ad, sending no
     * event and leaving isAdmobBusy alone.
     */
    class AdmobAdLoadCallback(
        val adsManager: AdsManager
    ) :
        InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            Log.i(FacebookMediationAdapter.TAG, loadAdError.message)
            Log.d("DEEP", "Admob interstitalAd add load Failed second")
            adsManager.interstitialAd = null
            adsManager.isAdmobBusy = false
            adsManager.viewModel.onAdEvent(AdEvents.Failed)
        }

        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            Log.d("DEEP", "Admob interstitalAd add load Failed second")
            adsManager.interstitialAd = interstitialAd
        }
    }
}
