package com.solnera.bhabhivideochat;

/**
 * Application injection entry point plus the Hilt component markers.
 */
public abstract class ApplicationComponentBase implements AppInjector, dagger.hilt.android.internal.managers.c.a, dagger.hilt.internal.a {
}
