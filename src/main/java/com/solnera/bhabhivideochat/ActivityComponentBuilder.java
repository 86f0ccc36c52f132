package com.solnera.bhabhivideochat;

import android.app.Activity;

/**
 * The activity field is never assigned here; only the two components are kept.
 */
public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.a {
    public Activity activity;
    public final ApplicationComponent applicationComponent;
    public final SingletonComponent singletonComponent;

    /**
     * The module argument is accepted but discarded.
     */
    public ActivityComponentBuilder(SingletonComponent singletonComponent, ApplicationComponent applicationComponent, ApplicationModule module) {
        this.singletonComponent = singletonComponent;
        this.applicationComponent = applicationComponent;
    }
}
