/*
 * Shows the session's ad through its show handler on the session's activity, packaged as a
 * Runnable for posting.
 */
package com.unity3d.mediation;

public final class SessionRunnable implements Runnable
{
    public final AdLoadSession session;

    public SessionRunnable(AdLoadSession session)
    {
        this.session = session;
    }

    @Override
    public final void run()
    {
        session.showHandler.show(session.activity);
    }
}
