package com.unity3d.mediation;

/**
 * A context of the SDK loaded and initialized.
 */
public interface SdkContext
{
}
