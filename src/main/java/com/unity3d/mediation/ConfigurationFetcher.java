package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.HeaderBiddingTokenResult;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

import java.util.ArrayList;

/**
 * A component which fetches a configuration based on the given ad load parameters.
 */
public interface ConfigurationFetcher
{
    /**
     * Fetches the configuration for an ad unit, sending the collected tokens. Failures surface as
     * LoadException.
     */
    Sdk.ConfigurationResponse fetchConfiguration(AdLoadSession session, String adUnitId, ArrayList<HeaderBiddingTokenResult> headerBiddingTokenResults, String installationId) throws LoadException;
}
