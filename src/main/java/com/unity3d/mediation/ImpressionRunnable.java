package com.unity3d.mediation;

/**
 * Publishes an impression with null impression data.
 */
public final class ImpressionRunnable implements Runnable
{
    public final InterstitialShowListener target;

    public ImpressionRunnable(InterstitialShowListener target)
    {
        this.target = target;
    }

    @Override
    public final void run()
    {
        // Null data here, unlike ImpressionDataRunnable, which passes the builder's data.
        ImpressionEventPublisher.publish(target.adUnitId, null);
    }
}
