package com.solnera.bhabhivideochat;

/**
 * Only the singleton component is kept; the module argument is ignored.
 */
public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.b {
    public final SingletonComponent singletonComponent;

    public ServiceComponentBuilder(SingletonComponent singletonComponent, ApplicationModule module) {
        this.singletonComponent = singletonComponent;
    }
}
