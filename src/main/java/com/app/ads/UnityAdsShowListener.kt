/*
 * Maps Unity Ads show callbacks onto the shared AdsManager state: failure and completion clear
 * isUnityBusy and send Failed or Dismissed to the viewModel, while show start only sends Showing
 * and a click only clears the flag.
 */
package com.app.ads

import android.util.Log
import com.app.ads.utils.AdEvents
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

class UnityAdsShowListener(val adsManager: AdsManager) : IUnityAdsShowListener {
    override fun onUnityAdsShowFailure(
        placementId: String?,
        error: UnityAds.UnityAdsShowError?,
        message: String?
    ) {
        adsManager.isUnityBusy = false
        // The nullable placement, error and message are formatted with %s, which prints null for
        // any missing value.
        Log.d(
            "UnityAdsExample", String.format(
                "Unity Ads failed to show ad for %s with error: [%s] %s",
                placementId, error, message
            )
        )
        adsManager.viewModel.onAdEvent(AdEvents.Failed)
    }

    /**
     * Start leaves isUnityBusy set; a later click, completion or failure clears it.
     */
    override fun onUnityAdsShowStart(placementId: String?) {
        Log.d("UnityAdsExample", "onUnityAdsShowStart: " + placementId)
        adsManager.viewModel.onAdEvent(AdEvents.Showing)
    }

    override fun onUnityAdsShowClick(placementId: String?) {
        adsManager.isUnityBusy = false
        Log.d("UnityAdsExample", "onUnityAdsShowClick: " + placementId)
    }

    override fun onUnityAdsShowComplete(
        placementId: String?,
        state: UnityAds.UnityAdsShowCompletionState?
    ) {
        adsManager.isUnityBusy = false
        Log.d("UnityAdsExample", "onUnityAdsShowComplete: " + placementId)
        // Completion is reported as Dismissed whatever the completion state, the same event the other
        // networks send on dismissal.
        adsManager.viewModel.onAdEvent(AdEvents.Dismissed)
    }
}
