package com.unity3d.mediation;

/**
 * The SDK's initialization state.
 */
public enum InitializationState
{
    UNINITIALIZED,
    INITIALIZING,
    /**
     * Only in this state does load() go ahead.
     */
    INITIALIZED
}
