package com.unity3d.mediation.mediationadapter;

import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out each ad network's adapter: the class AdNetwork names, made once. A network whose
 * adapter is not in the app, or does not serve the kind asked for, is an IllegalArgumentException.
 */
public enum MediationAdaptersManager
{
    INSTANCE;

    private final ConcurrentHashMap<AdNetwork, Object> adapters = new ConcurrentHashMap<>();

    private <T> T adapter(AdNetwork network, Class<T> kind)
    {
        Object adapter = adapters.computeIfAbsent(network, n -> {
            try
            {
                return Class.forName(n.adapterClassName).getDeclaredConstructor().newInstance();
            }
            catch (ReflectiveOperationException e)
            {
                throw new IllegalArgumentException("No adapter for " + n + ": " + e);
            }
        });
        if (!kind.isInstance(adapter))
        {
            throw new IllegalArgumentException(network + " has no " + kind.getSimpleName());
        }
        return kind.cast(adapter);
    }

    public IMediationInitializationAdapter getInitializationAdapterForAdNetwork(AdNetwork network)
    {
        return adapter(network, IMediationInitializationAdapter.class);
    }

    public IMediationInterstitialAdapter getInterstitialAdAdapterForAdNetwork(AdNetwork network)
    {
        return adapter(network, IMediationInterstitialAdapter.class);
    }

    public IMediationRewardedAdapter getRewardedAdAdapterForAdNetwork(AdNetwork network)
    {
        return adapter(network, IMediationRewardedAdapter.class);
    }
}
