package com.unity3d.mediation.waterfallservice;

import java.util.Map;

/**
 * Loads one ad of one network for a line item; the outcome goes to the handler.
 */
public interface AdNetworkLoader<A>
{
    /**
     * The outcome must reach the handler's latch, or the waterfall waits out all of its remaining
     * time.
     */
    void loadAd(AdLoadHandler loadHandler, Map<String, String> parameters);
}
