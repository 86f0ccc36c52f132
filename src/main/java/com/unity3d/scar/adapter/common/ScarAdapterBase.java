/*
 * Holds the shared state of a SCAR adapter: the callback given at construction, the current ad and
 * signals, and the loaded ads in a ConcurrentHashMap keyed by string.
 */
package com.unity3d.scar.adapter.common;

import com.unity3d.scar.adapter.common.scarads.ScarAd;
import com.unity3d.scar.adapter.common.signals.ScarSignals;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ScarAdapterBase implements ScarAdapter {
    public Map<String, ScarAd> loadedAds = new ConcurrentHashMap<>();
    public ScarAdapterCallback callback;
    public ScarAd currentAd;
    public ScarSignals signals;

    public ScarAdapterBase(ScarAdapterCallback callback) {
        this.callback = callback;
    }
}
