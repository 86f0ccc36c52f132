/*
 * Runnable that forwards a click to the publisher's rewarded listener, passing the show listener's
 * rewarded ad, so the callback can run on whatever thread it is posted to.
 */
package com.unity3d.mediation;

public final class RewardedClickedRunnable implements Runnable {
    public final RewardedAdShowListener showListener;

    @Override
    public final void run() {
        showListener.publisherListener.onRewardedClicked(showListener.rewardedAd);
    }

    public RewardedClickedRunnable(RewardedAdShowListener showListener) {
        this.showListener = showListener;
    }
}
