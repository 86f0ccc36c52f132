/*
 * Acts as the interstitial AdFactory: for each ad network it looks up that network's interstitial
 * adapter and pairs it with this request in a new InterstitialAdLoader.
 */
package com.unity3d.mediation;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.waterfallservice.AdFactory;
import com.unity3d.mediation.waterfallservice.AdNetworkLoader;

/**
 * Creates interstitial ad loaders for ad networks.
 */
public class InterstitialAdRequest implements AdFactory<IMediationInterstitialAd>
{
    public final Context context;

    public InterstitialAdRequest(Context context)
    {
        this.context = context;
    }

    @Override
    public AdNetworkLoader<IMediationInterstitialAd> create(AdNetwork network) throws IllegalArgumentException
    {
        // A network whose adapter is missing from the app surfaces as the IllegalArgumentException
        // from MediationAdaptersManager. Each call makes a new loader, while the adapter itself is
        // cached and shared.
        return new InterstitialAdLoader(this, MediationAdaptersManager.INSTANCE.getInterstitialAdAdapterForAdNetwork(network));
    }
}
