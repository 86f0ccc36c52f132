/*
 * Receives an adapter's show events for one ad, or a show failure with a message.
 */
package com.unity3d.mediation.mediationadapter.ad;

import com.unity3d.mediation.errors.ShowError;

public interface IMediationAdShowListener
{
    void onShown();

    void onImpression();

    void onClicked();

    void onClosed();

    void onFailed(ShowError error, String message);
}
