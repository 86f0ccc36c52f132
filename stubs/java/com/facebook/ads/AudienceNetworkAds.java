// Stand-in for Facebook Audience Network: the served SDK (5.8.0) does not initialize under
// Robolectric (isInitialized stays false and loads never answer), so the app runs on this one.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /** The stand-in needs no start-up. */
    public static void initialize(Context context) {
    }
}
