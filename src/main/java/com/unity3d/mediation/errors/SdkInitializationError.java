package com.unity3d.mediation.errors;

/** Why the SDK did not initialize. */
public enum SdkInitializationError
{
    /**
     * Passed to onInitializationFailed together with a readable message.
     */
    NETWORK_ERROR,
    INTERNAL_ERROR
}
