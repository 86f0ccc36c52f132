/*
 * An interstitial-typed show listener that adds nothing to the generic events.
 */
package com.unity3d.mediation.mediationadapter.interstitial;

import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener;

public interface IMediationInterstitialShowListener extends IMediationAdShowListener
{
}
