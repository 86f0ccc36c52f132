package com.unity3d.mediation.tracking;

/**
 * The parts of a configuration response that tracking events carry.
 */
public interface ConfigResponse
{
    String getResponseId();

    String getConfigVersion();

    String getConfigurationResponseInstanceId();

    /**
     * There is one waterfall per response, taken from its ad unit.
     */
    String getWaterfallId();

    String getAbVariantId();
}
