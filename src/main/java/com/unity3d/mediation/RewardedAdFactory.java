/*
 * Creates a rewarded ad loader for a requested ad network. It looks up that network's rewarded
 * adapter in the shared MediationAdaptersManager and pairs it with this factory, whose activity
 * the loader can then reach.
 */
package com.unity3d.mediation;

import android.app.Activity;

import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;
import com.unity3d.mediation.waterfallservice.AdFactory;
import com.unity3d.mediation.waterfallservice.AdNetworkLoader;

/**
 * Creates rewarded ad loaders for ad networks.
 */
public class RewardedAdFactory implements AdFactory<IMediationRewardedAd> {
    public final Activity activity;

    public RewardedAdFactory(Activity activity) {
        this.activity = activity;
    }

    @Override
    public AdNetworkLoader<IMediationRewardedAd> create(AdNetwork network) throws IllegalArgumentException {
        IMediationRewardedAdapter adapter = MediationAdaptersManager.INSTANCE.getRewardedAdAdapterForAdNetwork(network);

        return new RewardedAdLoader(this, adapter);
    }
}
