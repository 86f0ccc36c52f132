/*
 * Collects header bidding tokens from adapters registered by name, for one SDK id and placement,
 * within a configurable time limit.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.HeaderBiddingTokenResult;

import java.util.ArrayList;

public interface HeaderBiddingTokenProvider
{
    void setTimeoutMillis(long timeout);
    void registerAdapter(String adapterName, AdapterWrapper adapter);
    ArrayList<HeaderBiddingTokenResult> collectTokens(String sdkId, String placementId);
}
