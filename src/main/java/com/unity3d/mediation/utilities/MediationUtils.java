package com.unity3d.mediation.utilities;

import android.os.SystemClock;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;

/**
 * Static helpers of the project's own code (the DI components and the mediation library).
 */
public final class MediationUtils {
    private MediationUtils() {
    }

    /** The ad network of a network name; an unknown name is an IllegalArgumentException. */
    public static AdNetwork toAdNetwork(Enums.AdNetworkName name) {
        return AdNetwork.valueOf(name.name());
    }

    /** The network's id in tracking events: its name in lower case. */
    public static String networkId(AdNetwork network) {
        // ENGLISH keeps the id the same in every locale: UNITY becomes unity, whereas a Turkish
        // default would give a dotless i.
        return network.name().toLowerCase(java.util.Locale.ENGLISH);
    }

    /** The version of the network's adapter; empty when the app has none. */
    public static String adapterVersion(Enums.AdNetworkName name) {
        IMediationInitializationAdapter adapter = adapterOrNull(name);
        return adapter == null ? "" : adapter.getAdapterVersion();
    }

    /** The version of the network's SDK; empty when the app has no adapter for it. */
    public static String networkSdkVersion(Enums.AdNetworkName name) {
        IMediationInitializationAdapter adapter = adapterOrNull(name);
        return adapter == null ? "" : adapter.getNetworkSdkVersion();
    }

    /**
     * A name with no AdNetwork constant and an adapter missing from the app both throw
     * IllegalArgumentException, and both give null here.
     */
    private static IMediationInitializationAdapter adapterOrNull(Enums.AdNetworkName name) {
        try {
            return MediationAdaptersManager.INSTANCE.getInitializationAdapterForAdNetwork(toAdNetwork(name));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The time for an event, in milliseconds since the epoch. */
    public static long eventTimeMillis() {
        // Wall-clock time, used for timestamps. Durations use elapsedSince, which clock changes
        // don't affect.
        return System.currentTimeMillis();
    }

    /** Milliseconds since an elapsedRealtime() start. */
    public static long elapsedSince(long startTimeMillis) {
        // start must be a SystemClock.elapsedRealtime() reading; a currentTimeMillis value gives a
        // meaningless result.
        return SystemClock.elapsedRealtime() - startTimeMillis;
    }

    /** Checks a map entry before it goes into an immutable map. */
    public static void checkEntryNotNull(Object key, Object value) {
        // The key is checked first, so an entry with both null reports the key.
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
