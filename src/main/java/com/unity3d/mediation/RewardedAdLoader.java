package com.unity3d.mediation;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdAdapter;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;
import com.unity3d.mediation.waterfallservice.AdLoadHandler;
import com.unity3d.mediation.waterfallservice.AdNetworkLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * This class connects the waterfall service to the loading mechanism implemented by the rewarded ad.
 */
public final class RewardedAdLoader implements AdNetworkLoader<IMediationRewardedAd>
{
    public final IMediationRewardedAdapter adapter;
    public final RewardedAdFactory request;

    public RewardedAdLoader(RewardedAdFactory request, IMediationRewardedAdapter adapter)
    {
        this.request = request;
        this.adapter = adapter;
    }

    @Override
    public final void loadAd(AdLoadHandler loadHandler, Map parameters)
    {
        // Builds the adapter configuration fresh on every waterfall load, so the consent statuses
        // are read at load time rather than at construction.
        // Copies the waterfall parameters into a new map, so the map handed to the adapter is not
        // the caller's map.
        HashMap adapterParameters = new HashMap<>(parameters);
        Map<DataPrivacyLaw, ConsentStatus> consentStatuses = DataPrivacy.getConsentStatuses(request.activity);
        MediationAdapterConfiguration configuration = new MediationAdapterConfiguration(adapterParameters, consentStatuses);
        // The cast assumes a rewarded adapter's createAd returns an IMediationRewardedAd; any
        // other type throws ClassCastException here.
        IMediationRewardedAd ad = (IMediationRewardedAd) adapter.createAd(request.activity, configuration);
        // The listener keeps the ad so that load results can be reported against this particular
        // instance.
        ad.load(new RewardedLoadListener(loadHandler, ad));
    }

}
