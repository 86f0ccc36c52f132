/*
 * Runnable that forwards a close to the publisher's rewarded listener with the show listener's
 * rewarded ad, deferred until the Runnable is run.
 */
package com.unity3d.mediation;

public final class RewardedClosedRunnable implements Runnable {
    public final RewardedAdShowListener showListener;

    @Override
    public final void run() {
        showListener.publisherListener.onRewardedClosed(showListener.rewardedAd);
    }

    public RewardedClosedRunnable(RewardedAdShowListener showListener) {
        this.showListener = showListener;
    }
}
