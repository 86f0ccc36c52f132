/*
 * Runnable that forwards a failed show to the publisher's rewarded listener. The error and message
 * are captured at construction, so the callback gets the values from the moment of failure even
 * though it runs later.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.errors.ShowError;

public final class RewardedFailedShowRunnable implements Runnable {
    public final ShowError error;
    public final RewardedAdShowListener showListener;
    public final String message;

    @Override
    public final void run() {
        showListener.publisherListener.onRewardedFailedShow(showListener.rewardedAd, this.error, this.message);
    }

    public RewardedFailedShowRunnable(RewardedAdShowListener showListener, ShowError error, String message) {
        this.showListener = showListener;
        this.error = error;
        this.message = message;
    }
}
