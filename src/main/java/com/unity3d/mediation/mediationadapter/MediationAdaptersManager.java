/*
 * Creates each adapter by reflection, from the network's package joined to a fixed class name. It
 * caches the instance under that name and checks it against the requested interface before
 * returning it. The three public getters differ only in class name and interface.
 */
package com.unity3d.mediation.mediationadapter;

import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out each ad network's adapters, made once: InitializationAdapter, InterstitialAdapter and
 * RewardedAdapter in the network's adapter package. A network without that adapter in the app is an
 * IllegalArgumentException.
 */
public enum MediationAdaptersManager
{
    INSTANCE;

    private final ConcurrentHashMap<String, Object> adapters = new ConcurrentHashMap<>();

    private <T> T adapter(AdNetwork network, String className, Class<T> kind)
    {
        // computeIfAbsent runs the constructor at most once per name, even with concurrent
        // callers, and a thrown exception caches nothing, so a later call tries again. For
        // example, UNITY with InterstitialAdapter gives
        // com.unity3d.mediation.unityadapter.InterstitialAdapter.
        Object adapter = adapters.computeIfAbsent(network.adapterPackage + "." + className, name -> {
            try
            {
                // The class needs an accessible no-argument constructor. A missing one, or a
                // constructor that throws, is a ReflectiveOperationException.
                return Class.forName(name).getDeclaredConstructor().newInstance();
            }
            catch (ReflectiveOperationException e)
            {
                throw new IllegalArgumentException("No " + className + " for " + network + ": " + e);
            }
        });
        // An object of the wrong type stays cached, so every later call for that name fails here
        // too.
        if (!kind.isInstance(adapter))
        {
            throw new IllegalArgumentException(network + "'s " + className + " is no " + kind.getSimpleName());
        }
        return kind.cast(adapter);
    }

    public IMediationInitializationAdapter getInitializationAdapterForAdNetwork(AdNetwork network)
    {
        return adapter(network, "InitializationAdapter", IMediationInitializationAdapter.class);
    }

    public IMediationInterstitialAdapter getInterstitialAdAdapterForAdNetwork(AdNetwork network)
    {
        return adapter(network, "InterstitialAdapter", IMediationInterstitialAdapter.class);
    }

    public IMediationRewardedAdapter getRewardedAdAdapterForAdNetwork(AdNetwork network)
    {
        return adapter(network, "RewardedAdapter", IMediationRewardedAdapter.class);
    }
}
