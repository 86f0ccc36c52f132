package com.solnera.bhabhivideochat;

import androidx.lifecycle.SavedStateHandle;

public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public SavedStateHandle viewModelStore;
    public final ApplicationComponent applicationComponent;
    public final AppComponent singletonComponent;

    public ViewModelComponentBuilder(AppComponent singletonComponent, ApplicationComponent applicationComponent, ApplicationModule module) {
        this.singletonComponent = singletonComponent;
        this.applicationComponent = applicationComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.viewModelStore = handle;
        return this;
    }

    @Override
    public ViewModelComponent build() {
        return new ViewModelComponent(singletonComponent, applicationComponent, viewModelStore, null);
    }
}
