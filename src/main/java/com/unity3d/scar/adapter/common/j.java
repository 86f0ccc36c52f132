package com.unity3d.scar.adapter.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class j implements e {
    /**
     * Keyed by string; the concurrent map allows reads and writes from different threads without
     * external locking.
     */
    public Map<String, com.unity3d.scar.adapter.common.scarads.a> b = new ConcurrentHashMap<>();
    public d d;
    public com.unity3d.scar.adapter.common.scarads.a c;
    public com.unity3d.scar.adapter.common.signals.a a_5;

    /**
     * The callback is kept as given; no null check is made here.
     */
    public j(d callback) {
        this.d = callback;
    }
}
