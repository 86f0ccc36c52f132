/*
 * What token collection reads from an adapter: its network, initialization state and init
 * parameters, plus a token fetch bounded by a time limit.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener;

import java.util.Map;

public interface AdapterWrapper
{
    void fetchHeaderBiddingToken(IHeaderBiddingTokenFetchListener listener, long timeLimitMillis);
    Enums.AdNetworkName getAdNetworkName();
    AdapterState getState();
    Map<String, String> getInitParameters();
}
