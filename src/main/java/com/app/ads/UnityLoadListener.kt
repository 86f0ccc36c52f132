/*
 * Reports the result of a Unity Ads load to an AdsManager. On success it sets the adLoaded flag;
 * on failure it logs the placement, error and message, then calls onAdLoadFailed.
 */
package com.app.ads

import android.util.Log
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds

class UnityLoadListener(private val host:AdsManager):IUnityAdsLoadListener {
    override fun onUnityAdsAdLoaded(placementId: String?) {
        host.adLoaded = true
    }
    override fun onUnityAdsFailedToLoad(
        placementId: String?,
        error: UnityAds.UnityAdsLoadError?,
        message: String?
    ) {
        Log.e(
            "UnityAdsExample",
            "Unity Ads failed to load ad for $placementId with error: [$error] $message"
        )
        host.onAdLoadFailed()
    }
}
