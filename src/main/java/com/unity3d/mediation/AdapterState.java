package com.unity3d.mediation;

/**
 * Represents the initialization state of a mediation adapter.
 */
public enum AdapterState
{
    /**
     * UNINITIALIZED also covers adapters whose initialization failed; token collection reports
     * them as FAILED_TO_INITIALIZE.
     */
    UNINITIALIZED,
    INITIALIZING,
    INITIALIZED
}
