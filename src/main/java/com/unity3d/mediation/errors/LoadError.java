package com.unity3d.mediation.errors;

/** Why a load failed, as the publisher hears it. */
public enum LoadError
{
    SDK_NOT_INITIALIZED,
    /**
     * ConfigurationFetcherImpl gives this for any IOException during the configuration request.
     */
    NETWORK_ERROR,
    NO_FILL,
    INTERNAL_ERROR
}
