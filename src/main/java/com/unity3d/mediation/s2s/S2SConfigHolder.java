package com.unity3d.mediation.s2s;

/**
 * The server-to-server host the initialization response names.
 */
public abstract class S2SConfigHolder
{
    /**
     * Null until set; there is no default host.
     */
    public String hostname;
}
