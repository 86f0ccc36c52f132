package com.app.ads

import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.app.ads.domain.models.AdsItem
import com.app.ads.domain.models.AdsRoot
import com.app.ads.utils.AdEvents
import com.app.ads.utils.AdsResult
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.unity3d.ads.UnityAds
import kotlinx.coroutines.launch

/**
 * Base of the screens that show ads: reads the ad settings from its AdsViewModel, puts the banner
 * into the container the screen gives, and loads and shows interstitials through the network the
 * settings entry names. Every ad event goes to the view model, whose eventFlow the screen collects.
 */
abstract class AdsManager : AppCompatActivity() {
    /**
     * showAd uses the AdMob interstitial only while this is non-null.
     */
    var interstitialAd: InterstitialAd? = null
    var facebookInterstitial: com.facebook.ads.InterstitialAd? = null
    /**
     * showAd sets the flag of the network it shows; onAdLoadFailed clears only Unity's.
     */
    var isAdmobBusy = false
    var isFacebookBusy = false
    var isUnityBusy = false

    /** True once Unity Ads has an interstitial ready. */
    var adLoaded = false

    /** The settings entry for this screen, and the same entry when it asks for interstitials. */
    var adsItem: AdsItem? = null
    var interstitialItem: AdsItem? = null

    val viewModel: AdsViewModel by viewModels()

    /** The layout that takes the banner; null for no banner. */
    open fun getBannerContainer(): LinearLayout? = null

    /** Settings are applied once the screen has set its content, so its banner container exists. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Every Success the state emits is applied; Error leaves the screen without ads.
        lifecycleScope.launch {
            viewModel.state.collect {
                if (it is AdsResult.Success) applySettings(it.data)
            }
        }
    }

    private fun applySettings(root: AdsRoot) {
        val ads = root.data?.ads.orEmpty()
        // Nothing shows unless showAds is exactly true and some entry exists.
        if (root.data?.showAds != true || ads.isEmpty()) return
        // javaClass is the concrete screen, so ActivityBlockList matches screenName
        // "ActivityBlockList"; otherwise the first entry is used.
        val item = ads.firstOrNull { it.screenName == javaClass.simpleName } ?: ads.first()
        adsItem = item
        showBanner(item)
        // interAd must be exactly true; null loads no interstitial.
        if (item.interAd == true) {
            interstitialItem = item
            loadInterstitial(item)
        }
    }

    private fun showBanner(item: AdsItem) {
        val container = getBannerContainer() ?: return
        val key = item.bannerAdKey ?: return
        // Only AdMob and Facebook get a banner; Unity or any other name shows none.
        when (item.monetizerName) {
            ADMOB -> {
                val adView = AdView(this)
                adView.adUnitId = key
                container.addView(adView)
                adView.loadAd(AdRequest.Builder().build())
            }
            FACEBOOK -> {
                val adView = com.facebook.ads.AdView(this, key, com.facebook.ads.AdSize.BANNER_HEIGHT_50)
                container.addView(adView)
                adView.loadAd()
            }
        }
    }

    private fun loadInterstitial(item: AdsItem) {
        val key = item.interstitialAdKey ?: return
        // An unknown monetizerName loads nothing, so showAd answers Dismissed.
        when (item.monetizerName) {
            ADMOB -> InterstitialAd.load(
                this, key, AdRequest.Builder().build(), AdmobFullScreenCallback.AdmobAdLoadCallback(this)
            )
            FACEBOOK -> {
                val ad = com.facebook.ads.InterstitialAd(this, key)
                facebookInterstitial = ad
                ad.loadAd(ad.buildLoadAdConfig().withAdListener(FacebookInterstitialListener(this)).build())
            }
            // Unity only gets initialised here with adAppKey; its interstitial key is used when
            // showAd runs.
            UNITY -> UnityAds.initialize(applicationContext, item.adAppKey, false, UnityInitListener(this))
        }
    }

    fun onAdLoadFailed() {
        adLoaded = false
        isUnityBusy = false
    }

    /**
     * Shows the loaded interstitial; with none to show the screen hears Dismissed at once, so its
     * flow goes on.
     */
    fun showAd() {
        // Read into locals once so the checks below smart-cast; mutable properties would not.
        val item = interstitialItem
        val admobAd = interstitialAd
        val facebookAd = facebookInterstitial
        when {
            item?.monetizerName == ADMOB && admobAd != null -> {
                isAdmobBusy = true
                admobAd.fullScreenContentCallback = AdmobFullScreenCallback(this)
                admobAd.show(this)
            }
            item?.monetizerName == FACEBOOK && facebookAd != null && facebookAd.isAdLoaded -> {
                isFacebookBusy = true
                facebookAd.show()
            }
            item?.monetizerName == UNITY && adLoaded -> {
                isUnityBusy = true
                // Cleared before showing, so one loaded Unity ad is shown at most once.
                adLoaded = false
                UnityAds.show(this, item.interstitialAdKey, UnityAdsShowListener(this))
            }
            else -> viewModel.onAdEvent(AdEvents.Dismissed)
        }
    }

    companion object {
        const val ADMOB = "Admob"
        const val FACEBOOK = "Facebook"
        const val UNITY = "Unity"
    }
}
