/*
 * A rewarded-typed load listener with no members beyond the generic one.
 */
package com.unity3d.mediation.mediationadapter.rewarded;

import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;

public interface IMediationRewardedLoadListener extends IMediationAdLoadListener
{
}
