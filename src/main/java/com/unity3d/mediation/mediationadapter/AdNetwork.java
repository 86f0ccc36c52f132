package com.unity3d.mediation.mediationadapter;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;

/**
 * The ad networks the SDK mediates, each with the package of its adapters (see
 * MediationAdaptersManager).
 */
public enum AdNetwork
{
    UNITY("com.unity3d.mediation.unityadapter"),
    ADMOB("com.unity3d.mediation.admobadapter"),
    FACEBOOK("com.unity3d.mediation.facebookadapter");

    /**
     * MediationAdaptersManager looks up this network's adapter classes in this package.
     */
    public final String adapterPackage;

    AdNetwork(String adapterPackage)
    {
        this.adapterPackage = adapterPackage;
    }

    public Enums.AdNetworkName asInitializationAdNetworkEnum()
    {
        // The constant is matched by name, so a proto enum without the same name throws
        // IllegalArgumentException.
        return Enums.AdNetworkName.valueOf(name());
    }
}
