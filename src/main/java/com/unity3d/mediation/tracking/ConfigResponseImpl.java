/*
 * Gives tracking a ConfigResponse view of an SDK configuration response message. Each getter reads
 * the wrapped message when it is called rather than copying values up front.
 */
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

/**
 * A configuration response as tracking reads it.
 */
public class ConfigResponseImpl implements ConfigResponse
{
    public final Sdk.ConfigurationResponse response;

    public ConfigResponseImpl(Sdk.ConfigurationResponse response)
    {
        this.response = response;
    }

    @Override
    public String getResponseId()
    {
        return response.getResponseId();
    }

    @Override
    public String getConfigVersion()
    {
        return response.getConfigVersion();
    }

    @Override
    public String getConfigurationResponseInstanceId()
    {
        // The instance id comes from the message's own instance id field.
        return response.getInstanceId();
    }

    @Override
    public String getWaterfallId()
    {
        // The waterfall id sits two messages down, inside the ad unit's waterfall.
        return response.getAdUnit().getWaterfall().getWaterfallId();
    }

    @Override
    public String getAbVariantId()
    {
        return response.getAbVariantId();
    }
}
