package com.unity3d.mediation;

import com.unity3d.mediation.errors.SdkInitializationError;

/**
 * The publisher's listener for the end of SDK initialization.
 */
public interface IInitializationListener
{
    void onInitializationComplete();

    /**
     * The message is meant for people to read; branch on the error value.
     */
    void onInitializationFailed(SdkInitializationError error, String message);
}
