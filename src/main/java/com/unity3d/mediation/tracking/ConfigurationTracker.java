package com.unity3d.mediation.tracking;

import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

/**
 * The configuration response of one load, kept on its session for the load's later events.
 */
public class ConfigurationTracker extends ConfigResponseImpl
{
    /**
     * Adds nothing to ConfigResponseImpl; the type marks the response a load keeps.
     */
    public ConfigurationTracker(Sdk.ConfigurationResponse response)
    {
        super(response);
    }
}
