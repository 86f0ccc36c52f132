/*
 * Reacts to Unity Ads initialization for an AdsManager. On success it loads the host's
 * interstitial placement with a UnityLoadListener, unless host.adLoaded is already true or
 * interstitialItem is null. On failure it reports through host.onAdLoadFailed.
 */
package com.app.ads

import android.util.Log
import com.app.ads.domain.models.AdsItem
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

class UnityInitListener(val host: AdsManager) : IUnityAdsInitializationListener {
         override fun onInitializationComplete() {
              if (host.adLoaded){
                  Log.d("DEEP","return to call from unityinterstial")

                  // otherwise the ad is not loaded yet and gets loaded
              }else{
                  val loadListener = UnityLoadListener(host)
                  val item: AdsItem? = host.interstitialItem
                  if (item != null) {
                      // The load result reaches host through UnityLoadListener, which either sets
                      // adLoaded or calls onAdLoadFailed.
                      UnityAds.load(item.interstitialAdKey, loadListener)
                  }
              }

         }

         override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?) {
             host.onAdLoadFailed()
             Log.d("DEEP","Unity initialization failed $message")

         }
     }
