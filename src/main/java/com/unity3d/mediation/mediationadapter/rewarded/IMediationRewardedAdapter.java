/*
 * Marks an ad adapter as one that makes rewarded ads; it adds no methods.
 */
package com.unity3d.mediation.mediationadapter.rewarded;

import com.unity3d.mediation.mediationadapter.ad.IMediationAdAdapter;

public interface IMediationRewardedAdapter extends IMediationAdAdapter
{
}
