package com.unity3d.mediation.waterfallservice;

import com.unity3d.mediation.errors.AdapterLoadError;

import java.util.concurrent.CountDownLatch;

/**
 * Where one line item's load reports back: the latch opens on the first outcome.
 */
public class AdLoadHandler
{
    /**
     * Count of one: the first outcome opens it, and later countDowns change nothing.
     */
    public final CountDownLatch latch = new CountDownLatch(1);
    public volatile boolean loaded;
    public volatile Object ad;
    public volatile AdapterLoadError error;
    public volatile String message;

    public void onLoadFailed(AdapterLoadError error, String message)
    {
        // Written before the countdown, so the thread released by the latch sees the error and
        // message.
        this.error = error;
        this.message = message;
        latch.countDown();
    }
}
