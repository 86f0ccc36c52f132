package com.unity3d.mediation;

import com.unity3d.mediation.errors.ShowError;

/**
 * The publisher's listener for a rewarded ad's show, called on the UI thread.
 */
public interface IRewardedAdShowListener
{
    void onRewardedShowed(RewardedAd ad);

    void onRewardedClicked(RewardedAd ad);

    void onRewardedClosed(RewardedAd ad);

    void onRewardedFailedShow(RewardedAd ad, ShowError error, String message);

    /**
     * A separate event from onRewardedClosed, forwarded whenever the adapter reports it.
     */
    void onUserRewarded(RewardedAd ad, IReward reward);
}
