/*
 * Bundles the session id holder, the tracking store and the retry executor with the inherited
 * hostname, which stays null until it is assigned.
 */
package com.unity3d.mediation.s2s;

import com.unity3d.mediation.instantiationservice.SessionInfo;
import com.unity3d.mediation.retrymanager.RetryExecutor;
import com.unity3d.mediation.tracking.TrackingStore;

/**
 * The server-to-server settings of one SDK session.
 */
public class S2SConfig extends S2SConfigHolder
{
    public final SessionInfo sessionInfo;
    public final TrackingStore trackingStore;
    /**
     * The concrete type exposes the public maxRetries and firstDelayMillis fields.
     */
    public final RetryExecutor retryExecutor;

    public S2SConfig(SessionInfo sessionInfo, TrackingStore trackingStore, RetryExecutor retryExecutor)
    {
        this.sessionInfo = sessionInfo;
        this.trackingStore = trackingStore;
        this.retryExecutor = retryExecutor;
    }
}
