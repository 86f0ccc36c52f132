/*
 * Runnable that builds impression data from the show listener's builder when it runs and publishes
 * it under that listener's ad unit id. Any builder fields set before it runs are therefore
 * included.
 */
package com.unity3d.mediation;

public final class ImpressionPublishRunnable implements Runnable {
    public final RewardedAdShowListener showListener;

    @Override
    public final void run() {
        ImpressionEventPublisher.publish(showListener.adUnitId, showListener.impressionDataBuilder.build());
    }

    public ImpressionPublishRunnable(RewardedAdShowListener showListener) {
        this.showListener = showListener;
    }
}
