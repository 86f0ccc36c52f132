package com.unity3d.mediation.waterfallservice;

import com.unity3d.mediation.mediationadapter.AdNetwork;

/**
 * Makes the loader of one kind of ad for a network; a network without an adapter is an
 * IllegalArgumentException.
 */
public interface AdFactory<A>
{
    /**
     * Throws rather than returning null; WaterfallTask catches this, skips the line item and
     * reports it as failed.
     */
    AdNetworkLoader<A> create(AdNetwork network) throws IllegalArgumentException;
}
