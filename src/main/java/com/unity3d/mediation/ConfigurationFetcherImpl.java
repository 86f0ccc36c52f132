/*
 * Wraps InstantiationClient's configuration call in lifecycle tracking: one event before the
 * request and one for its success or failure. Every event carries the session's SDK id and session
 * id.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.instantiationservice.HeaderBiddingTokenResult;
import com.unity3d.mediation.instantiationservice.InstantiationClient;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.tracking.LifecycleTracker;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Asks the instantiation service for an ad unit's configuration, tracking the request and its
 * outcome; a failed request is a LoadException with NETWORK_ERROR.
 */
public class ConfigurationFetcherImpl implements ConfigurationFetcher
{
    public final InstantiationClient instantiationClient;
    public final LifecycleTracker lifecycleTracker;

    public ConfigurationFetcherImpl(InstantiationClient instantiationClient, LifecycleTracker lifecycleTracker)
    {
        this.instantiationClient = instantiationClient;
        this.lifecycleTracker = lifecycleTracker;
    }

    @Override
    public Sdk.ConfigurationResponse fetchConfiguration(AdLoadSession session, String adUnitId, ArrayList<HeaderBiddingTokenResult> headerBiddingTokenResults, String installationId) throws LoadException
    {
        // Read once, so the three tracking calls and the request all carry the same SDK id.
        String sdkId = session.sdk.getSdkId();
        lifecycleTracker.onAdUnitConfigRequested(sdkId, adUnitId, session.sessionId, installationId);
        try
        {
            // installationId comes from the caller, not from session.sdk.
            Sdk.ConfigurationResponse response = instantiationClient.fetchConfiguration(sdkId, adUnitId, headerBiddingTokenResults, installationId);
            lifecycleTracker.onAdUnitConfigRequestSucceeded(sdkId, adUnitId, session.sessionId, installationId);
            return response;
        }
        catch (IOException e)
        {
            // Only an IOException is tracked as a failure and converted; other exceptions leave
            // with no failure event.
            lifecycleTracker.onAdUnitConfigRequestFailed(sdkId, adUnitId, session.sessionId, installationId);
            // The message keeps the cause's text: an IOException saying "timeout" gives
            // "Configuration request failed: timeout".
            throw new LoadException("Configuration request failed: " + e.getMessage(), LoadError.NETWORK_ERROR);
        }
    }
}
