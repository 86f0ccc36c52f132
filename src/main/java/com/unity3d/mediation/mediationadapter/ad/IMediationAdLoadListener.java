/*
 * Receives one ad load outcome from an adapter: loaded, or an error with a message.
 */
package com.unity3d.mediation.mediationadapter.ad;

import com.unity3d.mediation.errors.AdapterLoadError;

public interface IMediationAdLoadListener
{
    void onLoaded();

    void onFailed(AdapterLoadError error, String message);
}
