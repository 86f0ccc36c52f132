/*
 * Runnable that passes a reward to the publisher's rewarded listener together with the rewarded
 * ad. The reward is captured at construction so that it reaches the callback unchanged when it
 * runs later.
 */
package com.unity3d.mediation;

public final class UserRewardedRunnable implements Runnable {
    public final IReward reward;
    public final RewardedAdShowListener showListener;

    @Override
    public final void run() {
        showListener.publisherListener.onUserRewarded(showListener.rewardedAd, this.reward);
    }

    public UserRewardedRunnable(RewardedAdShowListener showListener, IReward reward) {
        this.showListener = showListener;
        this.reward = reward;
    }
}
