/*
 * Runs one waterfall on the calling thread, trying line items in list order and waiting on each
 * AdLoadHandler's latch until it opens or the deadline passes. One deadline, timeoutMillis after
 * run() starts, covers all items, so time spent on early items shortens the wait left for later
 * ones. Each item tried gets onAdRequested, then either onAdLoaded, which ends the run, or
 * onLoadFailed. When the list runs out, the listener gets onNoFill.
 */
package com.unity3d.mediation.waterfallservice;

import android.os.SystemClock;

import com.unity3d.mediation.logger.Logger;

import java.util.concurrent.TimeUnit;

/**
 * Asks the line items in order, each until it answers or the waterfall's time is up; the first ad
 * that loads ends the waterfall.
 */
public class WaterfallTask<A> implements Runnable
{
    public final WaterfallServiceImpl service;
    public final WaterfallListener<A> listener;
    public final AdFactory<A> factory;
    public final WaterfallRequest request;
    public final String instanceId;
    public final String sdkInstanceId;
    public final String adUnitId;
    public final long timeoutMillis;

    public WaterfallTask(WaterfallServiceImpl service, WaterfallListener<A> listener, AdFactory<A> factory, WaterfallRequest request,
                         String instanceId, String sdkInstanceId, String adUnitId, long timeoutMillis)
    {
        this.service = service;
        this.listener = listener;
        this.factory = factory;
        this.request = request;
        this.instanceId = instanceId;
        this.sdkInstanceId = sdkInstanceId;
        this.adUnitId = adUnitId;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run()
    {
        // Example: timeoutMillis 3000 at elapsedRealtime 10000 sets end to 13000; if the first
        // item takes 2500, the next waits at most 500.
        long end = SystemClock.elapsedRealtime() + timeoutMillis;
        for (LineItem lineItem : request.lineItems)
        {
            AdLoadHandler handler = new AdLoadHandler();
            listener.onAdRequested(lineItem.lineItemId, lineItem.adNetwork, lineItem.lineItemUsageType);
            try
            {
                factory.create(lineItem.adNetwork).loadAd(handler, lineItem.itemParameters);
                // Past the deadline the wait is clamped to zero, so remaining items are still
                // asked but count only if they have already loaded.
                handler.latch.await(Math.max(0, end - SystemClock.elapsedRealtime()), TimeUnit.MILLISECONDS);
            }
            catch (IllegalArgumentException e)
            {
                Logger.info("Line item " + lineItem.lineItemId + " skipped: " + e.getMessage());
            }
            catch (InterruptedException e)
            {
                // Restores the interrupt flag and stops without calling the listener again.
                Thread.currentThread().interrupt();
                return;
            }
            if (handler.loaded)
            {
                listener.onAdLoaded(handler.ad, lineItem.lineItemId, lineItem.adNetwork, lineItem, lineItem.lineItemUsageType);
                return;
            }
            listener.onLoadFailed(lineItem.lineItemId, lineItem.adNetwork, lineItem.lineItemUsageType);
        }
        String message = "No line item of waterfall " + request.waterfallId + " filled ad unit " + adUnitId;
        Logger.info(message);
        listener.onNoFill(message);
    }
}
