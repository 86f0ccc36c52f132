package com.unity3d.mediation;

/**
 * A target of the {@link AdLoadSession}.
 */
public interface AdTarget<A>
{
}
