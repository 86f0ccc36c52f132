/*
 * Runnable that publishes an impression event under the show listener's ad unit id with null data
 * in place of built impression data.
 */
package com.unity3d.mediation;

public final class ImpressionNullRunnable implements Runnable {
    public final RewardedAdShowListener showListener;

    public ImpressionNullRunnable(RewardedAdShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public final void run() {
        ImpressionEventPublisher.publish(showListener.adUnitId, null);
    }
}
