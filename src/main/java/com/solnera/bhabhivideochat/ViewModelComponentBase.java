package com.solnera.bhabhivideochat;

/**
 * Marker base for the view-model component that supplies view-model providers by key.
 */
public abstract class ViewModelComponentBase implements dagger.hilt.android.internal.lifecycle.c.b, dagger.hilt.internal.a {
}
