package com.unity3d.mediation.utilities;

/**
 * Small helpers the instantiation service asks for.
 */
public interface Utilities
{
    /** A new random id for a request. */
    String newRequestId();
}
