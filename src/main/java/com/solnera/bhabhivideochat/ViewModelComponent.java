/*
 * Per-view-model component that maps view-model class names to providers. ActivityComponent's
 * factory data lists the same two names, and the view-model factory looks them up in
 * getHiltViewModelMap and calls the matching provider. Each provider is a
 * ViewModelSwitchingProvider whose id picks the class, and both view models get a repository from
 * the root AppComponent.
 */
package com.solnera.bhabhivideochat;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.app.ads.AdsJavaViewModel;
import com.app.ads.AdsViewModel;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public final class ViewModelComponent extends ViewModelComponentBase {
    /**
     * Not cached: every get builds a new view model.
     */
    public javax.inject.Provider<AdsJavaViewModel> adsJavaViewModelProvider;
    public javax.inject.Provider<AdsViewModel> adsViewModelProvider;
    public final ApplicationComponent applicationComponent;
    public final AppComponent singletonComponent;
    public final ViewModelComponent viewModelComponent = this;

    public ViewModelComponent(AppComponent singletonComponent, ApplicationComponent applicationComponent,
                              SavedStateHandle savedStateHandle, ApplicationModule module) {
        this.singletonComponent = singletonComponent;
        this.applicationComponent = applicationComponent;
        // Id 0 selects AdsJavaViewModel and id 1 selects AdsViewModel in the provider's switch;
        // these ids must stay in step with its cases.
        this.adsJavaViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, applicationComponent, this, 0);
        this.adsViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, applicationComponent, this, 1);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // Local copies give the checks and the map the same provider references.
        javax.inject.Provider<AdsJavaViewModel> adsJavaViewModelProvider = this.adsJavaViewModelProvider;
        javax.inject.Provider<AdsViewModel> adsViewModelProvider = this.adsViewModelProvider;
        com.unity3d.mediation.utilities.MediationUtils.checkEntryNotNull("com.app.ads.AdsJavaViewModel", adsJavaViewModelProvider);
        com.unity3d.mediation.utilities.MediationUtils.checkEntryNotNull("com.app.ads.AdsViewModel", adsViewModelProvider);
        // Builds an immutable map of the two entries.
        return ImmutableMap.of("com.app.ads.AdsJavaViewModel", (javax.inject.Provider) adsJavaViewModelProvider,
                "com.app.ads.AdsViewModel", (javax.inject.Provider) adsViewModelProvider);
    }

    /**
     * One provider class serves several types, with the id choosing which type get constructs;
     * only the root component and the id are kept.
     */
    public static final class ViewModelSwitchingProvider<T> implements javax.inject.Provider<T> {
        public final AppComponent singletonComponent;
        public final int id;

        public ViewModelSwitchingProvider(AppComponent singletonComponent, ApplicationComponent applicationComponent,
                                          ViewModelComponent viewModelComponent, int id) {
            this.singletonComponent = singletonComponent;
            this.id = id;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            switch (this.id) {
                case 0:
                    // The repository is fetched from the root component's provider on each call,
                    // so whether view models share it depends on that provider.
                    return (T) new AdsJavaViewModel(this.singletonComponent.getDomainRepositoryProvider().get());
                case 1:
                    return (T) new AdsViewModel(this.singletonComponent.getDomainRepositoryProvider().get());
                default:
                    // Any id other than 0 or 1, such as 2, fails here, with the id carried in the
                    // error.
                    throw new AssertionError(this.id);
            }
        }
    }
}
