/*
 * Forwards an interstitial being shown to the show listener's own listener with its session,
 * packaged for posting.
 */
package com.unity3d.mediation;

public final class InterstitialShownRunnable implements Runnable
{
    public final InterstitialShowListener target;

    public InterstitialShownRunnable(InterstitialShowListener target)
    {
        this.target = target;
    }

    @Override
    public final void run()
    {
        target.listener.onInterstitialShowed(target.session);
    }
}
