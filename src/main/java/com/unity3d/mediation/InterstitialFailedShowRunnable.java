/*
 * Forwards a show failure to the show listener's own listener with its session. The error and
 * message are fixed at construction, so they survive posting to another thread.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.errors.ShowError;

public final class InterstitialFailedShowRunnable implements Runnable
{
    public final InterstitialShowListener target;
    public final ShowError error;
    public final String message;

    public InterstitialFailedShowRunnable(InterstitialShowListener target, ShowError error, String message)
    {
        this.target = target;
        this.error = error;
        this.message = message;
    }

    @Override
    public final void run()
    {
        target.listener.onInterstitialFailedShow(target.session, error, message);
    }
}
