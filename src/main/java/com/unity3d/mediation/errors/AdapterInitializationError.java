package com.unity3d.mediation.errors;

/** Why an ad network adapter did not initialize. */
public enum AdapterInitializationError
{
    /**
     * Either value comes with a message, and either one leaves the adapter UNINITIALIZED.
     */
    ADAPTER_NOT_FOUND,
    AD_NETWORK_ERROR
}
