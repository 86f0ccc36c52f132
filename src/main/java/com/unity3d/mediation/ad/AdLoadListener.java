package com.unity3d.mediation.ad;

import com.unity3d.mediation.errors.LoadError;

/**
 * The publisher's listener for a load, called on the UI thread.
 */
public interface AdLoadListener
{
    void onLoaded();

    /**
     * NETWORK_ERROR is what a failed configuration request gives.
     */
    void onFailed(LoadError error, String message);
}
