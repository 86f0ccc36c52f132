/*
 * Runnable that forwards the shown event to the publisher's rewarded listener with the show
 * listener's rewarded ad, deferred until the Runnable is run.
 */
package com.unity3d.mediation;

public final class RewardedShowedRunnable implements Runnable {
    public final RewardedAdShowListener showListener;

    @Override
    public final void run() {
        showListener.publisherListener.onRewardedShowed(showListener.rewardedAd);
    }

    public RewardedShowedRunnable(RewardedAdShowListener showListener) {
        this.showListener = showListener;
    }
}
