package com.solnera.bhabhivideochat;

import androidx.lifecycle.n0;

/**
 * The view-model store field is never assigned by this builder.
 */
public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.c {
    public n0 viewModelStore;
    public final ApplicationComponent applicationComponent;
    public final SingletonComponent singletonComponent;

    public ViewModelComponentBuilder(SingletonComponent singletonComponent, ApplicationComponent applicationComponent, ApplicationModule module) {
        this.singletonComponent = singletonComponent;
        this.applicationComponent = applicationComponent;
    }
}
