// Stand-in for Facebook Audience Network: the served SDK (5.8.0) does not initialize under
// Robolectric (isInitialized stays false and loads never answer), so the app runs on this one.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
