/*
 * Forwards an interstitial close from the show listener to its own listener with its session,
 * packaged for posting.
 */
package com.unity3d.mediation;

public final class InterstitialClosedRunnable implements Runnable
{
    public final InterstitialShowListener target;

    public InterstitialClosedRunnable(InterstitialShowListener target)
    {
        this.target = target;
    }

    @Override
    public final void run()
    {
        target.listener.onInterstitialClosed(target.session);
    }
}
