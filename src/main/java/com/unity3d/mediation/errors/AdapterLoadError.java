package com.unity3d.mediation.errors;

/** Why an ad network adapter did not load an ad. */
public enum AdapterLoadError
{
    /**
     * Reaches the waterfall through the handler's onLoadFailed.
     */
    NO_FILL,
    AD_NETWORK_ERROR
}
