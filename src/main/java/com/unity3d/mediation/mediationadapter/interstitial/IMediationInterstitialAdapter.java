/*
 * Marks an ad adapter as one that makes interstitials; it adds no methods.
 */
package com.unity3d.mediation.mediationadapter.interstitial;

import com.unity3d.mediation.mediationadapter.ad.IMediationAdAdapter;

public interface IMediationInterstitialAdapter extends IMediationAdAdapter
{
}
