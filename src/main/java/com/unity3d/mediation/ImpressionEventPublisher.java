/*
 * Keeps one process-wide list of impression listeners and calls each of them, in the order they
 * subscribed, on whatever thread publishes.
 */
package com.unity3d.mediation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each impression to the subscribed listeners; data is null when impression reporting is off.
 */
public final class ImpressionEventPublisher
{
    public interface ImpressionListener
    {
        void onImpression(String adUnitId, ImpressionData impressionData);
    }

    /**
     * The copy-on-write list lets publish iterate over a snapshot while another thread subscribes.
     * A listener that subscribes twice is called twice.
     */
    private static final List<ImpressionListener> listeners = new CopyOnWriteArrayList<>();

    private ImpressionEventPublisher()
    {
    }

    public static void subscribe(ImpressionListener listener)
    {
        listeners.add(listener);
    }

    public static void publish(String adUnitId, ImpressionData impressionData)
    {
        for (ImpressionListener listener : listeners)
        {
            listener.onImpression(adUnitId, impressionData);
        }
    }
}
