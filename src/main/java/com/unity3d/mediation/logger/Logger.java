/*
 * Static wrappers that forward each message, at a fixed level, to one java.util.logging logger.
 */
package com.unity3d.mediation.logger;

/**
 * The SDK's log, under the logger name "UnityMediation".
 */
public final class Logger
{
    /**
     * Whether fine messages appear depends on this logger's level, which by default is inherited
     * from its parent loggers.
     */
    private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("UnityMediation");

    private Logger()
    {
    }

    public static void fine(String message)
    {
        LOG.fine(message);
    }

    public static void info(String message)
    {
        LOG.info(message);
    }

    public static void warning(String message)
    {
        LOG.warning(message);
    }

    public static void severe(String message)
    {
        LOG.severe(message);
    }
}
