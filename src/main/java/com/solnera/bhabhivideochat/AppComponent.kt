/*
 * Builds the ads dependency graph by hand: a Retrofit-backed AdsApi, an AdsRepository built on it,
 * and that repository also exposed as AdsDomainRepository. Each provider is a ProviderFactory that
 * chooses what to build by its integer id. DoubleCheck wrappers cache the first result, so later
 * get() calls reuse it. Nothing is built until some provider's get() is first called.
 */
package com.solnera.bhabhivideochat

import com.app.ads.data.remote.AdsApi
import com.app.ads.data.repository.AdsRepository
import com.app.ads.domain.repository.AdsDomainRepository
import com.google.gson.Gson
import dagger.internal.DoubleCheck
import java.util.Objects
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AppComponent(applicationModuleBuilder: ApplicationModule) : ApplicationComponentBase() {


    val selfReference: AppComponent
    /**
     * Not cached, so every get() builds a new AdsRepository; only domainRepositoryProvider keeps a
     * single instance.
     */
    var repositoryProvider: Provider<AdsRepository>?
    var domainRepositoryProvider: Provider<AdsDomainRepository>?
    var remoteServiceProvider: Provider<AdsApi>?
    init {
        selfReference = this


        // Wrapped in DoubleCheck so one AdsApi, with its one Retrofit, serves every repository
        // built later; it must be set before any repository get(), which reads it with !!.
        remoteServiceProvider = DoubleCheck.provider(
            ProviderFactory(
                selfReference,
                AppComponent.Companion.REMOTESERVICEPROVIDER
            )
        )
        repositoryProvider = ProviderFactory(
            selfReference,
            AppComponent.Companion.REPOSITORYPROVIDER
        )
        // The domain repository is served by the same repository provider, cached once
        @Suppress("UNCHECKED_CAST")
        domainRepositoryProvider = DoubleCheck.provider(
            repositoryProvider as Provider<AdsDomainRepository>
        )
    }

    companion object {
        private const val REMOTESERVICEPROVIDER = 1
    /**
     * Read once, when the companion is initialized; setting the ads.url system property overrides
     * the default base URL.
     */
    private val BASE_URL = System.getProperty("ads.url", "https://ads-config.example/Ads/")
        private const val REPOSITORYPROVIDER = 0
    }

    override fun inject(application: ApplicationBase?) {
        // Nothing is injected into the application.
    }

    override fun retainedComponentBuilder(): dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        return ServiceComponentBuilder(selfReference, null)
    }

    class ProviderFactory<T>(val component: AppComponent, val providerId: Int) : Provider<T> {
        override fun get(): T {
            return when (providerId) {

                // Takes the cached AdsApi, so even a freshly built repository shares the same
                // remote service.
                REPOSITORYPROVIDER -> AdsRepository(component.remoteServiceProvider!!.get()) as T

                REMOTESERVICEPROVIDER -> {
                    val retrofitBuilder = Retrofit.Builder()
                        .baseUrl(BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create(Gson()))
                        .build()
                    Objects.requireNonNull(retrofitBuilder.create(AdsApi::class.java), "Cannot return null from a non-@Nullable @Provides method") as T
                }
                else -> throw AssertionError(providerId)
            }
        }
    }
}
