/*
 * Receives the AdMob interstitial load result for AdsManager. Success only stores the ad for later
 * display. Failure clears the stored ad and isAdmobBusy before posting Failed to the view model.
 */
package com.app.ads

import android.util.Log
import com.google.ads.mediation.facebook.FacebookMediationAdapter
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.app.ads.utils.AdEvents

/**
 * Only stores the loaded ad; it never clears isAdmobBusy on success.
 */
class InterstitialLoadCallback(val adManager: AdsManager) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Handle ad failed to load
        Log.i(FacebookMediationAdapter.TAG, loadAdError.message)
        Log.d("DEEP","Admob interstitalAd add load Failed second")

        adManager.interstitialAd = null
        // The busy flag is cleared before Failed is posted, so observers reacting to the event see
        // the manager idle.
        adManager.isAdmobBusy = false


        adManager.viewModel.onAdEvent(AdEvents.Failed)

    }

    override fun onAdLoaded(ad: InterstitialAd) {


        Log.d("DEEP","Admob interstitalAd add load Failed second")

        adManager.interstitialAd = ad
    }

}
