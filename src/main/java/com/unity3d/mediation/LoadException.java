package com.unity3d.mediation;

import com.unity3d.mediation.errors.LoadError;

/**
 * Exception carrying the {@link LoadError} of a failed load.
 */
public class LoadException extends MediationSdkException {
    /**
     * The load failure cause, so callers can branch on it rather than on the message text.
     */
    public final LoadError loadError;

    public LoadException(String message, LoadError loadError) {
        super(message);
        this.loadError = loadError;
    }
}
