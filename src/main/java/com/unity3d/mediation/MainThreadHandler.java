package com.unity3d.mediation;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts the publisher's callbacks to the main thread.
 */
public class MainThreadHandler
{
    /**
     * Bound to the main looper, so posts run on the main thread whichever thread creates this.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
}
