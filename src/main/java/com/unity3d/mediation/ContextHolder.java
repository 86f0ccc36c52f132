package com.unity3d.mediation;

import android.content.Context;

/**
 * Holds the context handed to the ad network adapters.
 */
public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
