package com.unity3d.mediation.mediationadapter;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;

/**
 * The ad networks the SDK mediates, each with the class name of its adapter.
 */
public enum AdNetwork
{
    UNITY("com.unity3d.mediation.unityadapter.UnityAdapter"),
    ADMOB("com.unity3d.mediation.admobadapter.AdmobAdapter"),
    FACEBOOK("com.unity3d.mediation.facebookadapter.FacebookAdapter");

    public final String adapterClassName;

    AdNetwork(String adapterClassName)
    {
        this.adapterClassName = adapterClassName;
    }

    public Enums.AdNetworkName asInitializationAdNetworkEnum()
    {
        return Enums.AdNetworkName.valueOf(name());
    }
}
