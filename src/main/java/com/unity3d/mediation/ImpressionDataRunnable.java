package com.unity3d.mediation;

/**
 * Publishes an impression with the data the builder holds at run time.
 */
public final class ImpressionDataRunnable implements Runnable
{
    public final InterstitialShowListener target;

    public ImpressionDataRunnable(InterstitialShowListener target)
    {
        this.target = target;
    }

    @Override
    public final void run()
    {
        // The data is built when this runs, not when the runnable is created.
        ImpressionEventPublisher.publish(target.adUnitId, target.impressionBuilder.build());
    }
}
