/*
 * Adds the reward callback to the generic show events, for rewarded ads only.
 */
package com.unity3d.mediation.mediationadapter.rewarded;

import com.unity3d.mediation.IReward;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener;

public interface IMediationRewardedShowListener extends IMediationAdShowListener
{
    void onUserRewarded(IReward reward);
}
