package com.unity3d.mediation.waterfallservice;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;

/**
 * Hears each line item's outcome while a waterfall runs.
 */
public interface WaterfallListener<A>
{
    /**
     * Called for every line item before its load starts, even one whose network has no adapter.
     */
    void onAdRequested(String adNetworkInstanceId, AdNetwork network, Enums.UsageType usageType);

    void onAdLoaded(Object ad, String adNetworkInstanceId, AdNetwork network, LineItem lineItem, Enums.UsageType usageType);

    /**
     * Also called on a timeout or a skipped network; the waterfall then moves on to the next item.
     */
    void onLoadFailed(String adNetworkInstanceId, AdNetwork network, Enums.UsageType usageType);

    /** No line item filled. */
    void onNoFill(String message);
}
