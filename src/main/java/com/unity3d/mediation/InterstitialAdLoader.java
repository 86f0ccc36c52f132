package com.unity3d.mediation;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdAdapter;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.waterfallservice.AdLoadHandler;
import com.unity3d.mediation.waterfallservice.AdNetworkLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * This class connects the waterfall service to the loading mechanism implemented by the interstitial ad.
 */
public final class InterstitialAdLoader implements AdNetworkLoader<IMediationInterstitialAd>
{
    public final IMediationInterstitialAdapter adapter;
    public final InterstitialAdRequest request;

    public InterstitialAdLoader(InterstitialAdRequest request, IMediationInterstitialAdapter adapter)
    {
        this.request = request;
        this.adapter = adapter;
    }

    @Override
    public final void loadAd(AdLoadHandler loadHandler, Map parameters)
    {
        // The configuration is built on every load, so the consent statuses are read at load time.
        // Copies the waterfall parameters so the adapter gets its own map.
        HashMap adapterParameters = new HashMap<>(parameters);
        Map<DataPrivacyLaw, ConsentStatus> consentStatuses = DataPrivacy.getConsentStatuses(request.context);
        MediationAdapterConfiguration configuration = new MediationAdapterConfiguration(adapterParameters, consentStatuses);
        // Assumes an interstitial adapter creates an IMediationInterstitialAd; any other type
        // throws ClassCastException.
        IMediationInterstitialAd ad = (IMediationInterstitialAd) adapter.createAd(request.context, configuration);
        ad.load(new InterstitialLoadListener(loadHandler, ad));
    }
}
