package com.unity3d.mediation;

/**
 * Where an ad load session stands: a show is possible only while LOADED.
 */
public enum AdState
{
    /**
     * The start state; a close or a failed show returns here.
     */
    UNLOADED,
    LOADING,
    LOADED,
    SHOWING
}
