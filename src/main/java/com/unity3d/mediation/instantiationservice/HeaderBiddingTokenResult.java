/*
 * An immutable holder for one network's bid token, its init parameters and its version strings.
 * InstantiationService.fetchConfiguration sends only the network name and the token.
 */
package com.unity3d.mediation.instantiationservice;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;

import java.util.Map;

/**
 * One ad network's header bidding token, sent with a configuration request.
 */
public class HeaderBiddingTokenResult
{
    public final Enums.AdNetworkName adNetworkName;
    public final String token;
    /**
     * The map is stored as given, without a copy, unlike InitializationConfiguration's options.
     */
    public final Map<String, String> initParameters;
    public final String adapterVersion;
    public final String sdkVersion;

    public HeaderBiddingTokenResult(Enums.AdNetworkName adNetworkName, String token, Map<String, String> initParameters, String adapterVersion, String sdkVersion)
    {
        this.adNetworkName = adNetworkName;
        this.token = token;
        this.initParameters = initParameters;
        this.adapterVersion = adapterVersion;
        this.sdkVersion = sdkVersion;
    }
}
