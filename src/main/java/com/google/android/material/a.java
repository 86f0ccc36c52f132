package com.google.android.material;

import android.os.SystemClock;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;

/**
 * Static helpers of the project's own code (the DI components and the mediation library), kept
 * under the short name their callers use.
 */
public final class a {
    private a() {
    }

    /** The ad network of a network name; an unknown name is an IllegalArgumentException. */
    public static AdNetwork o(Enums.AdNetworkName name) {
        return AdNetwork.valueOf(name.name());
    }

    /** The network's id in tracking events: its name in lower case. */
    public static String d(AdNetwork network) {
        return network.name().toLowerCase(java.util.Locale.ENGLISH);
    }

    /** The version of the network's adapter; empty when the app has none. */
    public static String c(Enums.AdNetworkName name) {
        IMediationInitializationAdapter adapter = adapterOrNull(name);
        return adapter == null ? "" : adapter.getAdapterVersion();
    }

    /** The version of the network's SDK; empty when the app has no adapter for it. */
    public static String m(Enums.AdNetworkName name) {
        IMediationInitializationAdapter adapter = adapterOrNull(name);
        return adapter == null ? "" : adapter.getNetworkSdkVersion();
    }

    private static IMediationInitializationAdapter adapterOrNull(Enums.AdNetworkName name) {
        try {
            return MediationAdaptersManager.INSTANCE.getInitializationAdapterForAdNetwork(o(name));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The time for an event, in milliseconds since the epoch. */
    public static long b() {
        return System.currentTimeMillis();
    }

    /** Milliseconds since an elapsedRealtime() start. */
    public static long a(long startTimeMillis) {
        return SystemClock.elapsedRealtime() - startTimeMillis;
    }

    /** Checks a map entry before it goes into an immutable map. */
    public static void u(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
