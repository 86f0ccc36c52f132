package com.solnera.bhabhivideochat;

/**
 * Combines the component-manager interfaces the application-level component is looked up through.
 */
public abstract class HiltComponentBase implements dagger.hilt.android.components.a, dagger.hilt.android.internal.managers.a.a_2,
        dagger.hilt.android.internal.managers.c.c_2, dagger.hilt.internal.a {
}
